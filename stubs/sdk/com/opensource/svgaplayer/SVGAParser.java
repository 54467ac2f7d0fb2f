// Stand-in for the SVGAPlayer parser (com.opensource.svgaplayer.SVGAParser): no decoding, the parse completes on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.List;

public class SVGAParser {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback,
                                 PlayCallback playCallback) {
        if (callback != null) {
            // onError is never called, even for a missing asset, unlike the real parser.
            MAIN.post(() -> callback.onComplete(new SVGAVideoEntity(name)));
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> file);
    }
}
