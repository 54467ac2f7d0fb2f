/*
 * Builds unstarted translationY animators that move a view between one measured height below its
 * place and its place.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Bottom-sheet animators for dialog layers: slide up from below on enter, back down on exit.
 */
public final class LayerAnimations {

    public static Animator enterAnimator(View target) {
        // Needs the view to be measured first. With a measured height of 0 the slide covers no
        // distance.
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getMeasuredHeight(), 0f);
    }

    public static Animator exitAnimator(View target) {
        // Starts from the current translation, so an exit begun partway through an enter continues
        // without a jump.
        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), target.getMeasuredHeight());
    }
}
