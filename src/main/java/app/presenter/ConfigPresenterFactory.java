/*
 * Lets code that works with InstanceFactory get a ConfigPresenter through the static create
 * method.
 */
package app.presenter;

import inject.InstanceFactory;

/**
 * Builds a new ConfigPresenter on every call; nothing is cached.
 */
public final class ConfigPresenterFactory implements InstanceFactory {
  public static ConfigPresenter create() {
    return new ConfigPresenter();
  }
}
