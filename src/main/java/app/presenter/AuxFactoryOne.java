/*
 * Static factory that returns a new AuxPresenterOne on every create call.
 */
package app.presenter;

import inject.InstanceFactory;

public final class AuxFactoryOne implements InstanceFactory {
  public static AuxPresenterOne create() {
    return new AuxPresenterOne();
  }
}
