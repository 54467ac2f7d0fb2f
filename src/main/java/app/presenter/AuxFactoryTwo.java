/*
 * Static factory that returns a new AuxPresenterTwo on every create call.
 */
package app.presenter;

import inject.InstanceFactory;

public final class AuxFactoryTwo implements InstanceFactory {
  public static AuxPresenterTwo create() {
    return new AuxPresenterTwo();
  }
}
