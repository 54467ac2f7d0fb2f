/*
 * Holds a group of RxJava disposables that can all be disposed together exactly once. add, remove
 * and dispose share a lazily created list and a volatile flag. Each of them checks the flag before
 * taking the lock on this container and again inside it. After dispose the list is dropped, later
 * adds dispose their argument immediately, and removes return false.
 */
package app.rx.disposable;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.disposables.Disposable;
import rx.DisposableGroup;

public final class DisposableContainer implements Disposable, DisposableGroup {
    /**
     * Created on the first successful add, and null before that and after dispose. As a LinkedList
     * it can hold the same disposable twice, and remove drops one occurrence.
     */
    public List<Disposable> disposables;

    public volatile boolean disposed;

    @Override
    public boolean add(Disposable d) {
        Objects.requireNonNull(d, "d is null");
        // This fast unlocked check is repeated under the lock, because dispose may set the flag
        // between the two checks.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> set = disposables;
                    if (set == null) {
                        set = new LinkedList<>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only once the container is disposed: the incoming item is disposed at once and
        // false is returned instead of storing it.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        Objects.requireNonNull(d, "Disposable item is null");

        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> set = disposables;
            // Returns false when nothing was ever added or d is not in the list. remove itself
            // never disposes d; removeAndDispose does.
            if (set == null || !set.remove(d)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public boolean removeAndDispose(Disposable d) {
        if (remove(d)) {
            d.dispose();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Disposes every item even when earlier ones throw. Fatal errors are rethrown at once by
     * throwIfFatal, and other errors are collected. A single error is rethrown through
     * wrapOrThrow; for example, three failures become one CompositeException holding three causes.
     */
    public void disposeAll(List<Disposable> disposables) {
        if (disposables == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Disposable d : disposables) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set and the list detached under the lock, but the items are disposed
            // after the lock is released. Their dispose calls therefore never run while this
            // container is locked.
            disposed = true;
            set = disposables;
            disposables = null;
        }
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
