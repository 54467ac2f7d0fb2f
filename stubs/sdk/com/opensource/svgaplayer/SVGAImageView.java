// Stand-in for the SVGAPlayer view (com.opensource.svgaplayer.SVGAImageView): shows its still image, and playing completes at once through the callback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Runnable playback = this::finishPlayback;
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private String source;
    private boolean autoPlay = true;
    private boolean animating;
    private int loops;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout attributes source, autoPlay and loopCount are read by name.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("source".equals(name)) {
                source = attrs.getAttributeValue(i);
            } else if ("autoPlay".equals(name)) {
                autoPlay = attrs.getAttributeBooleanValue(i, true);
            } else if ("loopCount".equals(name)) {
                loops = attrs.getAttributeIntValue(i, 0);
            }
        }
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        // Nothing is drawn, so there is nothing to clear.
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        removeCallbacks(playback);
        animating = true;
        post(playback);
    }

    public void pauseAnimation() {
        stopAnimation(false);
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(true);
    }

    /**
     * clear is ignored; SVGAPlayer clears the drawn frame when it is true.
     */
    public void stopAnimation(boolean clear) {
        removeCallbacks(playback);
        animating = false;
    }

    private void finishPlayback() {
        if (!animating) {
            return;
        }
        // Each loop reaches the last step; loops <= 0 plays one pass.
        for (int i = 1; i < loops; i++) {
            if (callback != null) {
                callback.onStep(0, 1.0);
                callback.onRepeat();
            }
        }
        animating = false;
        if (callback != null) {
            callback.onStep(0, 1.0);
            callback.onFinished();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (source != null && autoPlay && videoItem == null) {
            new SVGAParser(getContext()).decodeFromAssets(source, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity item) {
                    setVideoItem(item);
                    startAnimation();
                }

                @Override
                public void onError() {
                }
            }, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public enum FillMode {
        Backward,
        Forward,
        Clear
    }
}
