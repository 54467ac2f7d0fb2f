/*
 * Every post path ends in EventBus.getDefault().post. Subscribers registered on the default bus
 * therefore receive events whichever entry point the caller uses.
 */
package eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events on the default EventBus; post, postEvent, send and sendEvent do the same.
 */
public final class EventBusHelper {
    /**
     * A stateless, eagerly built instance; getInstance() always returns this same object.
     */
    private static final EventBusHelper INSTANCE = new EventBusHelper();

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void postEvent(Object event) {
        post(event);
    }

    public void send(Object event) {
        post(event);
    }

    public void sendEvent(Object event) {
        post(event);
    }
}
