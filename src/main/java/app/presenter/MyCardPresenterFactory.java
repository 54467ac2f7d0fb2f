package app.presenter;

import inject.InstanceFactory;

/**
 * Builds a new MyCardPresenter on every call; nothing is cached.
 */
public final class MyCardPresenterFactory implements InstanceFactory {
  public static MyCardPresenter create() {
    return new MyCardPresenter();
  }
}
