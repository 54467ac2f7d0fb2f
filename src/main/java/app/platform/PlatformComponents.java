package app.platform;

import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Logger;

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

    public final MainThreadSupport threadSupport;
    public final Logger logger;

    public PlatformComponents(MainThreadSupport threadSupport, Logger logger) {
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
