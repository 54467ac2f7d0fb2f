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

/**
 * Binds GuideDialog's player controls and three click targets. Each lookup throws if the id is
 * missing or has the wrong view type.
 */
public class GuideDialog_ViewBinding implements Unbinder {
  private GuideDialog target;

  private View view2131363417;

  private View view2131362377;

  private View view2131362549;

  @UiThread
  public GuideDialog_ViewBinding(GuideDialog target, View source) {
    this.target = target;

    View view;
    // video_player is both a field and a click target, so one view is cast for the field and also
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.video_player, "field 'videoPlayer' and method 'onViewClicked'");
    target.videoPlayer = Utils.castView(view, R.id.video_player, "field 'videoPlayer'", VideoView.class);
    view2131363417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvSeek = Utils.findRequiredViewAsType(source, R.id.tv_seek, "field 'tvSeek'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onViewClicked'");
    view2131362377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id must be the same as in GuideDialog's @OnClick and switch.
    view = Utils.findRequiredView(source, R.id.layout_play, "method 'onViewClicked'");
    view2131362549 = view;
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
    // Calling unbind a second time throws. After that, the dialog's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.ivPlay = null;
    target.seekBar = null;
    target.tvSeek = null;
    target.tvDuration = null;

    view2131363417.setOnClickListener(null);
    view2131363417 = null;
    view2131362377.setOnClickListener(null);
    view2131362377 = null;
    view2131362549.setOnClickListener(null);
    view2131362549 = null;
  }
}
