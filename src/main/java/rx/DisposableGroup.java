/*
 * Declares add and the two removal operations, each returning a boolean result to the caller.
 */
package rx;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A group of disposables: remove only takes one out, removeAndDispose also disposes it.
 */
public interface DisposableGroup {
    boolean add(Disposable d);

    boolean remove(Disposable d);

    boolean removeAndDispose(Disposable d);
}
