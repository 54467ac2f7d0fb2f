// Stand-in for the AnyLayer SDK dialog layer (per.goweii.anylayer.DialogLayer): content over a dim background in the decor view.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

public class DialogLayer extends Layer {
    private static final float DIM_DEFAULT = 0.6f;
    private static final long DURATION = 220L;

    private final Activity activity;
    private FrameLayout child;
    private View background;
    private View content;
    private int contentLayoutId;
    private int gravity = Gravity.CENTER;
    private float dimAmount;
    private boolean avoidStatusBar;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private AnimatorCreator contentAnimator;

    public DialogLayer(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalArgumentException("DialogLayer needs an Activity context");
        }
        activity = (Activity) c;
    }

    public DialogLayer contentView(@LayoutRes int layoutId) {
        contentLayoutId = layoutId;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer backgroundDimDefault() {
        dimAmount = DIM_DEFAULT;
        return this;
    }

    public DialogLayer avoidStatusBar(boolean avoid) {
        avoidStatusBar = avoid;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer contentAnimator(AnimatorCreator creator) {
        contentAnimator = creator;
        return this;
    }

    @Override
    public DialogLayer bindData(DataBinder dataBinder) {
        super.bindData(dataBinder);
        return this;
    }

    @Override
    public DialogLayer onVisibleChangeListener(OnVisibleChangeListener listener) {
        super.onVisibleChangeListener(listener);
        return this;
    }

    @Override
    public DialogLayer onClick(OnClickListener listener, int... viewIds) {
        super.onClick(listener, viewIds);
        return this;
    }

    @Override
    public DialogLayer onClickToDismiss(OnClickListener listener, int... viewIds) {
        super.onClickToDismiss(listener, viewIds);
        return this;
    }

    @Override
    public DialogLayer onClickToDismiss(int... viewIds) {
        super.onClickToDismiss(viewIds);
        return this;
    }

    @Override
    protected View getChild() {
        if (child == null) {
            child = new FrameLayout(activity);
            background = new View(activity);
            background.setBackgroundColor(Color.BLACK);
            background.setAlpha(dimAmount);
            child.addView(background, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content = LayoutInflater.from(activity).inflate(contentLayoutId, child, false);
            ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
            // Taps on the content stay there; taps beside it reach the outside handler.
            content.setClickable(true);
            child.addView(content);
            child.setOnClickListener(v -> {
                if (cancelableOnTouchOutside) {
                    dismiss();
                }
            });
            child.setFocusableInTouchMode(true);
            child.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                    dismiss();
                }
                return true;
            });
        }
        if (avoidStatusBar) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            child.setPadding(0, id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0, 0, 0);
        } else {
            child.setPadding(0, 0, 0, 0);
        }
        return child;
    }

    @Override
    protected ViewGroup getParent() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Override
    public void show() {
        super.show();
        child.requestFocus();
    }

    @Override
    protected Animator createInAnimator() {
        // Without a creator the content here only fades in over 220 ms, while AnyLayer's own
        // DialogLayer also scales or slides the content by default.
        Animator contentIn = contentAnimator != null ? contentAnimator.createInAnimator(content) : null;
        if (contentIn == null) {
            contentIn = ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f).setDuration(DURATION);
        }
        return together(contentIn, ObjectAnimator.ofFloat(background, View.ALPHA, 0f, dimAmount));
    }

    @Override
    protected Animator createOutAnimator() {
        Animator contentOut = contentAnimator != null ? contentAnimator.createOutAnimator(content) : null;
        if (contentOut == null) {
            contentOut = ObjectAnimator.ofFloat(content, View.ALPHA, content.getAlpha(), 0f).setDuration(DURATION);
        }
        return together(contentOut, ObjectAnimator.ofFloat(background, View.ALPHA, background.getAlpha(), 0f));
    }

    private static Animator together(Animator contentAnim, Animator backgroundAnim) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(contentAnim, backgroundAnim.setDuration(DURATION));
        return set;
    }
}
