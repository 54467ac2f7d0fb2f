/*
 * Attaches GuideDialog's video view, play icon, seek bar and two time labels from the inflated
 * layout. It sends clicks on the video surface, the dismiss view and the play layout to
 * onViewClicked. The three click views are kept in fields so unbind can remove their listeners.
 * unbind also nulls the dialog's view fields, which the dialog's timer and seek callbacks check
 * before they touch the player.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class GuideDialog_ViewBinding implements Unbinder {
  private GuideDialog target;

  /**
   * The same view as target.videoPlayer, kept so its listener can be removed after that field is
   * cleared.
   */
  private View viewVideoPlayer;

  private View viewDismiss;

  private View viewPlay;

  @UiThread
  public GuideDialog_ViewBinding(GuideDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, because the video surface also
    // toggles playback.
    view = Utils.findRequiredView(source, R.id.video_player, "field 'videoPlayer' and method 'onViewClicked'");
    target.videoPlayer = Utils.castView(view, R.id.video_player, "field 'videoPlayer'", VideoView.class);
    viewVideoPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // Each required lookup throws at bind time if the id is missing or the view has another type.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvSeek = Utils.findRequiredViewAsType(source, R.id.tv_seek, "field 'tvSeek'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // The dismiss view is bound only for its click and has no field on the dialog.
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onViewClicked'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id must be the same as in GuideDialog's @OnClick and switch.
    view = Utils.findRequiredView(source, R.id.layout_play, "method 'onViewClicked'");
    // The play layout is bound only for its click; the icon it toggles is ivPlay, bound separately
    // above.
    viewPlay = view;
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
    GuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    // With videoPlayer null, pending timer ticks and the end of a seek drag return early in the
    // dialog.
    target.videoPlayer = null;
    target.ivPlay = null;
    target.seekBar = null;
    target.tvSeek = null;
    target.tvDuration = null;

    viewVideoPlayer.setOnClickListener(null);
    viewVideoPlayer = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
  }
}
