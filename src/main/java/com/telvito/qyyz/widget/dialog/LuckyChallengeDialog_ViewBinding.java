/*
 * Attaches LuckyChallengeDialog's background image and close view from the inflated layout and
 * sends clicks on the close view to onViewClicked. unbind clears both fields and the listener and
 * works only once.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class LuckyChallengeDialog_ViewBinding implements Unbinder {
  private LuckyChallengeDialog target;

  /**
   * The same view as target.closeImage, held so its listener can be removed after that field is
   * nulled.
   */
  private View viewCloseImage;

  @UiThread
  public LuckyChallengeDialog_ViewBinding(LuckyChallengeDialog target, View source) {
    this.target = target;

    View view;
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    // One lookup serves as both the field and the click source; it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = view;
    viewCloseImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyChallengeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.bgImage = null;
    target.closeImage = null;

    viewCloseImage.setOnClickListener(null);
    viewCloseImage = null;
  }
}
