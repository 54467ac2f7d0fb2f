/*
 * Keeps one ClickThrottle per channel, created on first use. Each one rejects calls that come
 * within an interval of its last accepted call.
 */
package app.dialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Click throttle per channel: ClickThrottle.of(1).isBlocked(500) is true within 500 ms of the
 * last accepted call on channel 1.
 */
public class ClickThrottle {
    private static final Map<Integer, ClickThrottle> THROTTLES = new HashMap<>();

    private long lastTime;

    public static synchronized ClickThrottle of(int channel) {
        ClickThrottle throttle = THROTTLES.get(channel);
        if (throttle == null) {
            throttle = new ClickThrottle();
            THROTTLES.put(channel, throttle);
        }
        return throttle;
    }

    public synchronized boolean isBlocked(long interval) {
        long now = System.currentTimeMillis();
        // Blocked calls leave lastTime unchanged. So with 500 ms, calls at 0, 300 and 600 ms pass,
        // block and pass. lastTime starts at 0, so a first call always passes.
        if (now - lastTime < interval) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
