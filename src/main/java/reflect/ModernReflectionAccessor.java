/*
 * Opens a reflected member, wrapping any runtime exception from setAccessible in an
 * IllegalStateException that names the member and keeps the cause.
 */
package reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Accessor for versions 9 and later, where a module may refuse access.
 */
final class ModernReflectionAccessor extends ReflectionAccessor {
  @Override
  public void setAccessible(AccessibleObject memberObj) {
    try {
      memberObj.setAccessible(true);
    } catch (RuntimeException e) {
      throw new IllegalStateException("Cannot open " + memberObj + " for reflection", e);
    }
  }
}
