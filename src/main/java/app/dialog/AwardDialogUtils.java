/*
 * Shows a centred, dimmed AnyLayer dialog built from dialog_award, filled with the prize text and
 * an image from imgUrl. Taps outside do not close it. The confirm button dismisses it and then
 * calls the optional listener. The showAwardDialog overloads forward to showAward unchanged.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telvito.qyyz.R;

import per.goweii.anylayer.AnyLayer;

/**
 * The "you got a prize" dialog: prize picture, prize text and a confirm button. The listener,
 * when given, runs after the dialog closes from the button.
 */
public class AwardDialogUtils {

    public static void showAward(Context context, String text, String imgUrl) {
        // A null listener makes the confirm button only dismiss the dialog.
        showAward(context, text, imgUrl, null);
    }

    public static void showAward(Context context, String text, String imgUrl, View.OnClickListener listener) {
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_award)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .bindData(layer -> {
                    TextView textView = layer.getView(R.id.tv_award_text);
                    textView.setText(text);
                    // No placeholder or size is given, so Glide fits the image to the view.
                    ImageLoader.load(context, layer.getView(R.id.iv_award_icon), imgUrl);
                    // The dialog is dismissed before the listener runs, and the listener receives
                    // the confirm button as its view.
                    layer.getView(R.id.btn_award_confirm).setOnClickListener(v -> {
                        layer.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    });
                })
                .show();
    }

    public static void showAwardDialog(Context context, String text, String imgUrl) {
        showAward(context, text, imgUrl, null);
    }

    public static void showAwardDialog(Context context, String text, String imgUrl, View.OnClickListener listener) {
        showAward(context, text, imgUrl, listener);
    }
}
