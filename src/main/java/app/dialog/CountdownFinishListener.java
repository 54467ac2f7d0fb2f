package app.dialog;

import com.telvito.qyyz.widget.CountdownLayout;

import per.goweii.anylayer.Layer;

/**
 * Closes the dialog through the same dialog.dismiss(false) call that the close button and a successful
 * claim use.
 */
public class CountdownFinishListener implements CountdownLayout.OnCountdownListener {
    public final AwardDialogHolder holder;

    public final Layer dialog;

    public CountdownFinishListener(AwardDialogHolder holder, Layer dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long timeInFuture) {
        // 忽略 Tick
    }

    @Override
    public void onFinish() {
        dialog.dismiss(false);
    }
}
