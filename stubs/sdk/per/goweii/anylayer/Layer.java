// Stand-in for the AnyLayer SDK base layer (per.goweii.anylayer.Layer): shows a view tree over the activity's decor view.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class Layer {
    private final SparseArray<OnClickListener> clicks = new SparseArray<>();
    private DataBinder dataBinder;
    private OnVisibleChangeListener onVisibleChangeListener;
    private ViewGroup parent;
    private boolean showing;
    private boolean dismissing;

    /** The whole view tree the layer adds to its parent; built on first need. */
    protected abstract View getChild();

    /** The parent the child is added to when shown. */
    protected abstract ViewGroup getParent();

    protected abstract Animator createInAnimator();

    protected abstract Animator createOutAnimator();

    public Layer bindData(DataBinder dataBinder) {
        // This replaces any earlier binder, while AnyLayer adds each binder to a list and calls
        // them all.
        this.dataBinder = dataBinder;
        return this;
    }

    public Layer onVisibleChangeListener(OnVisibleChangeListener listener) {
        // This keeps only the latest listener, while AnyLayer adds each listener to a list and
        // notifies them all.
        this.onVisibleChangeListener = listener;
        return this;
    }

    public Layer onClick(OnClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            clicks.put(id, listener);
            bindClick(id);
        }
        return this;
    }

    public Layer onClickToDismiss(OnClickListener listener, int... viewIds) {
        return onClick((layer, v) -> {
            if (listener != null) {
                listener.onClick(layer, v);
            }
            layer.dismiss();
        }, viewIds);
    }

    public Layer onClickToDismiss(int... viewIds) {
        return onClickToDismiss(null, viewIds);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) getChild().findViewById(id);
    }

    public boolean isShow() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        View child = getChild();
        parent = getParent();
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        parent.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        dismissing = false;
        for (int i = 0; i < clicks.size(); i++) {
            bindClick(clicks.keyAt(i));
        }
        if (dataBinder != null) {
            dataBinder.bindData(this);
        }
        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onShow(this);
        }
        // Starts after layout so the animators see the measured size.
        child.post(() -> {
            if (showing && !dismissing) {
                Animator in = createInAnimator();
                if (in != null) {
                    in.start();
                }
            }
        });
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean withAnim) {
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        Animator out = withAnim ? createOutAnimator() : null;
        if (out == null) {
            // Removed on the next loop turn, after the caller's click handler has finished.
            getChild().post(this::removeChild);
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeChild();
            }
        });
        out.start();
    }

    private void removeChild() {
        if (!showing) {
            return;
        }
        parent.removeView(getChild());
        showing = false;
        dismissing = false;
        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onDismiss(this);
        }
    }

    private void bindClick(int id) {
        View view = getChild().findViewById(id);
        OnClickListener listener = clicks.get(id);
        if (view != null && listener != null) {
            view.setOnClickListener(v -> listener.onClick(this, v));
        }
    }

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    /** onShow once the layer is added, onDismiss once it is removed. */
    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }
}
