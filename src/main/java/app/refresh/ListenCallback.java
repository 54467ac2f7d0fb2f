/*
 * Single-method interface, so callers can pass a lambda or a method reference.
 */
package app.refresh;

/**
 * Fired when a watched step has happened, e.g. an image finished loading or a dialog closed.
 */
public interface ListenCallback {
    void onListen();
}
