package app.dialog;

/**
 * EventBus event with no data, posted when the user logs out.
 */
public class LogoutEvent {
}
