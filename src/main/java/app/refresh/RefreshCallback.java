/*
 * Single-method generic interface; T is whatever type the job produces.
 */
package app.refresh;

/**
 * Receives the result of a background job, e.g. the local path of a downloaded file.
 */
public interface RefreshCallback<T> {
    void onResult(T result);
}
