/*
 * Opens a reflected member by calling setAccessible(true) directly, so any runtime exception
 * propagates unchanged.
 */
package reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Accessor for versions below 9, where setAccessible is enough.
 */
final class LegacyReflectionAccessor extends ReflectionAccessor {
  @Override
  public void setAccessible(AccessibleObject memberObj) {
    memberObj.setAccessible(true);
  }
}
