package reflect;

import java.lang.reflect.AccessibleObject;
import com.google.gson.internal.JavaVersion;

/**
 * Provides control over reflection.
 */
public abstract class ReflectionAccessor {
  // Versions from 9 on need a different way to open up members.
  public static final ReflectionAccessor instance =
      JavaVersion.getMajorJavaVersion() < 9
          ? new LegacyReflectionAccessor()
          : new ModernReflectionAccessor();

  /**
   * Returns the accessor chosen once at class load, so every call gets the same version-specific
   * object.
   */
  public static ReflectionAccessor getInstance() {
    return instance;
  }

  /** Changes the accessible flag of the given field or method. */
  public abstract void setAccessible(AccessibleObject memberObj);
}
