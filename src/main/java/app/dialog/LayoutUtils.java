/*
 * Sets a view's width and height, and for some parents its weight or gravity, by editing the
 * existing LayoutParams cast to the parent's own LayoutParams type.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public class LayoutUtils {


    public static void applyLayoutParams(View view, int width, int height, int weight, int gravity) {
        // Deferred through post so it runs on the view's UI thread after the current pass, once
        // the parent and LayoutParams are in place. A view without a ViewGroup parent is left
        // unchanged.
        view.post(new Runnable() {
            @Override
            public void run() {
                // Branch order matters: a subclass of these layouts takes the first branch it
                // matches, so a ScrollView parent is handled as a FrameLayout. Width and height
                // take pixels or MATCH_PARENT/WRAP_CONTENT.
                if (view.getParent() instanceof LinearLayout) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    // Zero means keep the current value, so weight and gravity cannot be set to 0
                    // through this method.
                    if (weight != 0) {
                        layoutParams.weight = weight;
                    }
                    if (gravity != 0) {
                        layoutParams.gravity = gravity;
                    }
                    view.setLayoutParams(layoutParams);
                } else if (view.getParent() instanceof FrameLayout) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    if (gravity != 0) {
                        layoutParams.gravity = gravity;
                    }
                    view.setLayoutParams(layoutParams);
                } else if (view.getParent() instanceof RelativeLayout) {
                    // RelativeLayout and ConstraintLayout parents ignore weight and gravity; only
                    // the size changes.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    view.setLayoutParams(layoutParams);
                } else if (view.getParent() instanceof ConstraintLayout) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    view.setLayoutParams(layoutParams);
                } else if (view.getParent() instanceof ViewGroup) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    view.setLayoutParams(layoutParams);
                }
            }
        });
    }

}
