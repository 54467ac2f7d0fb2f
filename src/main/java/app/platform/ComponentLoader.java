/*
 * Probes at runtime for Android support pieces and builds the PlatformComponents holder from them.
 * PlatformComponents calls isMainLooperAvailable first and calls createAndroidComponents only when
 * that returns true.
 */
package app.platform;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.android.AndroidComponents;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public class ComponentLoader {

    public static boolean isAndroidComponentsPresent() {
        try {
            // Keeps the ClassNotFoundException catch below valid
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Class<?> implClass = AndroidComponentsImpl.class;
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds the implementation through its public no-arg constructor and copies its main-thread
     * support and logger into an anonymous PlatformComponents; any Throwable gives null.
     */
    public static PlatformComponents createAndroidComponents() {
        try {
            AndroidComponents components = AndroidComponentsImpl.class.getConstructor().newInstance();
            return new PlatformComponents(components.defaultMainThreadSupport, components.logger) { };
        } catch (Throwable e) {
            // Could not find Android components, ignore
            return null;
        }
    }

    /**
     * Looks up Looper by name and calls getMainLooper reflectively; a missing class or method, an
     * access failure, a throwing call or a null looper all give false.
     */
    public static boolean isMainLooperAvailable() {
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Object mainLooper = looperClass.getDeclaredMethod("getMainLooper").invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return false;
    }
}
