/*
 * Static factory that returns a new AuxPresenterThree on every create call.
 */
package app.presenter;

import inject.InstanceFactory;

public final class AuxFactoryThree implements InstanceFactory {
  public static AuxPresenterThree create() {
    return new AuxPresenterThree();
  }
}
