/*
 * Builds the box-opening screen: a rotating background, a countdown image, a subtitle, a back
 * arrow, and a press button that plays an SVGA animation on press and reports a click to a single
 * Listener on release. Every constructor runs initView, which inflates the layout and stores the
 * views the later setters use. The isEnter flag and the button's enabled state together gate the
 * click. setIsEnabled also shows or hides the back arrow, while setClick leaves it alone.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.SVGAImageViewS;

public class OpenBoxView extends LinearLayout {

    public TextView subtitle;
    public ImageView countdown;
    /**
     * Starts true, so a freshly built view reports releases without any setter being called.
     */
    public boolean isEnter = true;
    public View llBack;
    public View btn;

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener l) {
        this.listener = l;
    }

    public Listener listener;

    public interface Listener {
        public void onClick();
    }

    public OpenBoxView(Context context) {
        super(context);
        initView(context);
    }

    public OpenBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OpenBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OpenBoxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_open_box, this);
        View ivBg = view.findViewById(R.id.iv_bg_b);
        countdown = view.findViewById(R.id.iv_countdown);
        subtitle = view.findViewById(R.id.tv_subtitle);
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        ivBg.startAnimation(rotateAnimation);
        SVGAImageViewS ivSvga = view.findViewById(R.id.iv_svga);
        btn = view.findViewById(R.id.view_s67);
        llBack = view.findViewById(R.id.iv_back_arrow);
        // 状态栏高度占位
        View viewBack = view.findViewById(R.id.view_status_height);
        ViewGroup.LayoutParams layoutParams = viewBack.getLayoutParams();
        // Sizing the spacer to the status bar height pushes the content below the status bar.
        layoutParams.height = BarUtils.getStatusBarHeight();
        viewBack.setLayoutParams(layoutParams);

        llBack.setOnClickListener(v->{
            ((Activity)context).finish();
        });
        // 按下时播放动画，抬起时回调点击
        btn.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ivSvga.setVisibility(VISIBLE);
                // The SVGA view is shown only while the animation runs; the callback given to
                // start hides it again.
                ivSvga.start(() -> {
                    ivSvga.setVisibility(GONE);
                    return null;
                });
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release fires the listener only while isEnter is true and a listener is set;
                // with no listener set, the release does nothing.
                if (isEnter && listener != null){
                    listener.onClick();
                }
            }
            // Returning false leaves each event to the button's own touch handling instead of
            // consuming it here.
            return false;
        });
    }

    public void setIsEnabled(boolean isEnter){
        this.isEnter = isEnter;
        if (llBack != null){
            llBack.setVisibility(isEnter?VISIBLE: GONE);
        }
        if (btn != null){
            // A disabled view does not call its touch listener, so turning the button off stops
            // both the animation and the click, not just the click.
            btn.setEnabled(isEnter);
        }
    }

    public void setTitle(String text, Typeface typeface){
        if (subtitle != null){
            subtitle.setText(text);
            subtitle.setTypeface(typeface);
        }
    }

    public void setImage(int resource){
        if (countdown != null){
            Glide.with(getContext()).load(resource).into(countdown);
        }
    }

    public void setBackGone(){
        if (llBack != null){
            llBack.setVisibility(GONE);
        }
    }

    public void setClick(boolean enabled){
        isEnter = enabled;
        if (btn != null){
            btn.setEnabled(enabled);
        }
    }
}
