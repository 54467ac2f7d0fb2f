/*
 * Adapts SVGACallback so subclasses implement only onFinished; step, pause and repeat events are
 * ignored.
 */
package app.dialog;

import com.opensource.svgaplayer.SVGACallback;

public abstract class StepTimerListener implements SVGACallback {
    @Override
    public void onStep(int frameIndex, double percentage) {
        // 忽略帧下标更新
    }

    @Override
    public void onPause() {
        // 忽略暂停
    }

    @Override
    public void onRepeat() {
        // 忽略重复
    }

    @Override
    public abstract void onFinished();
}
