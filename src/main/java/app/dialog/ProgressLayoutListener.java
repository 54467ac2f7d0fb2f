/*
 * Labels and positions the tip above the award dialog's progress bar once the bar has been laid
 * out with a non-zero width. It then unregisters itself, so that work runs only once.
 */
package app.dialog;

import android.view.ViewTreeObserver;

public class ProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AwardDialogHolder holder;

    public final boolean finished;

    public ProgressLayoutListener(AwardDialogHolder holder, boolean finished) {
        this.holder = holder;
        this.finished = finished;
    }

    @Override
    public void onGlobalLayout() {
        int width = AwardDialogHolder.getProgressBar(holder).getWidth();
        // 只有在宽度有效时才执行指示器更新逻辑
        if (width != 0) {
            if (finished) {
                AwardDialogHolder.getProgressLabel(holder).setText("已达标");
            } else {
                // The spent amount is shown only when it is positive; zero or less falls back to
                // the fixed text.
                float hadConsume = holder.entity.getHadConsume();
                if (hadConsume > 0) {
                    AwardDialogHolder.getProgressLabel(holder).setTextFormat(hadConsume);
                } else {
                    AwardDialogHolder.getProgressLabel(holder).setText("未消费");
                }
            }
            AwardDialogHolder.getProgressLabel(holder).setTranslationMax(width, 0);
            AwardDialogHolder.getProgressLabel(holder).setTranslationOffset(-1, 0);
            // Progress is spent divided by total, capped at 1 so the label stops at the bar's
            // right end: spent 30 of 120 gives 0.25, and spent 150 of 120 gives 1.
            float progress = holder.entity.getHadConsume() / holder.entity.getTotalConsume();
            AwardDialogHolder.getProgressLabel(holder).setTranslation(Math.min(progress, 1), 0);
            // 移除布局变化监听器，避免重复回调
            AwardDialogHolder.getProgressBar(holder).getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        }
    }
}
