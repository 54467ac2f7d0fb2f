package api;

import s4.a_2;

public final class ApiServiceFactory implements a_2 {
  public final a_2<ApiService> provider;

  public ApiServiceFactory(a_2<ApiService> provider) {
    this.provider = provider;
  }

  @Override
  public ApiServiceImpl get() {
    return createService(provider.get());
  }

  public static ApiServiceFactory create(a_2<ApiService> provider) {
    return new ApiServiceFactory(provider);
  }

  public static ApiServiceImpl createService(ApiService apiService) {
    return new ApiServiceImpl(apiService);
  }
}
