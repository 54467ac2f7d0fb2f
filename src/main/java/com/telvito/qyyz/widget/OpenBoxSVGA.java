/*
 * Plays an SVGA animation from the app's assets exactly once, then runs the caller's callback.
 * start installs the callback, asks the parser for the asset, and starts playback only when
 * parsing completes. The callback therefore runs either after one full pass or after a failed
 * parse.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Box-opening animation: start(..) plays an SVGA asset once and then calls onFinished.
 */
public class OpenBoxSVGA extends SVGAImageView {

    public OpenBoxSVGA(Context context) {
        super(context);
    }

    public OpenBoxSVGA(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(Function0<Unit> onFinished) {
        start("openbox.svga", onFinished);
    }

    public void start(String asset, Function0<Unit> onFinished) {
        // One loop, so SVGACallback.onFinished fires after a single pass.
        setLoops(1);
        // Replaces any callback from an earlier start call, so only the latest onFinished runs.
        setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                onFinished.invoke();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        new SVGAParser(getContext()).decodeFromAssets(asset, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                setVideoItem(videoItem);
                startAnimation();
            }

            @Override
            public void onError() {
                // A failed parse still calls onFinished, so whatever waits for the animation
                // carries on without it.
                onFinished.invoke();
            }
        }, null);
    }
}
