package app.presenter;

import inject.InstanceFactory;

/**
 * Builds a new KillerPresenter on every call; nothing is cached.
 */
public final class KillerPresenterFactory implements InstanceFactory {
  public static KillerPresenter create() {
    return new KillerPresenter();
  }
}
