package app.presenter;

import inject.InstanceFactory;

/**
 * Builds a new SecPresenter on every call; nothing is cached.
 */
public final class SecPresenterFactory implements InstanceFactory {
  public static SecPresenter create() {
    return new SecPresenter();
  }
}
