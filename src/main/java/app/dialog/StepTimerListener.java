package app.dialog;

import caltador.b_2;

/**
 * Subclasses implement only onFinished; step, pause and repeat events are dropped.
 */
public abstract class StepTimerListener implements b_2 {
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
