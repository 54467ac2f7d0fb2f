package app.platform;

import q5.f_2;
import q5.g_2;

/**
 * Instance is null when no Android main looper is found or AndroidComponentsImpl cannot be
 * constructed, so check isAvailable() before use.
 */
public abstract class PlatformComponents {

    /**
     * The single instance. May be {@code null} if no end-user components could be found; use
     * {@link #isAvailable()} to check.
     */
    public static final PlatformComponents instance = ComponentLoader.isMainLooperAvailable()
            ? ComponentLoader.createAndroidComponents() : null;

    public final f_2 threadSupport;
    public final g_2 logger;

    public PlatformComponents(f_2 threadSupport, g_2 logger) {
        this.threadSupport = threadSupport;
        this.logger = logger;
    }

    /** Checks if end-user components are available. */
    public static boolean isAvailable() {
        return instance != null;
    }

    public static PlatformComponents getInstance() {
        return instance;
    }


}
