/*
 * Static factory that returns a new AccountPresenter on every create call.
 */
package app.presenter;

import inject.InstanceFactory;

public final class AccountPresenterFactory implements InstanceFactory {
  public static AccountPresenter create() {
    return new AccountPresenter();
  }
}
