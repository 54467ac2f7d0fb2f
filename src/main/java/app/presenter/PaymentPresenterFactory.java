package app.presenter;

import inject.InstanceFactory;

/**
 * Builds a new PaymentPresenter on every call; nothing is cached.
 */
public final class PaymentPresenterFactory implements InstanceFactory {
  public static PaymentPresenter create() {
    return new PaymentPresenter();
  }
}
