/*
 * Supplies ApiServiceImpl instances to javax.inject: get() pulls an ApiService from the wrapped
 * provider and wraps it in a new ApiServiceImpl on every call.
 */
package api;

import javax.inject.Provider;

public final class ApiServiceFactory implements Provider {
  public final Provider<ApiService> provider;

  public ApiServiceFactory(Provider<ApiService> provider) {
    this.provider = provider;
  }

  @Override
  public ApiServiceImpl get() {
    return createService(provider.get());
  }

  public static ApiServiceFactory create(Provider<ApiService> provider) {
    return new ApiServiceFactory(provider);
  }

  public static ApiServiceImpl createService(ApiService apiService) {
    return new ApiServiceImpl(apiService);
  }
}
