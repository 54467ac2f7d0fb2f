/*
 * A consent dialog built on BaseDialog. initEvents builds the notice text with two tappable links,
 * each opening the agreement screen of its type. It also wires the agree and reject buttons to
 * dismiss the dialog and then report to the listener. Set the listener before the buttons can be
 * tapped; without one, the buttons only dismiss.
 */
package com.telvito.qyyz.widget.dialog;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;

/**
 * First-run consent: the privacy notice with links to the user agreement (1) and the privacy
 * policy (2), and the agree and disagree buttons. It closes only through the buttons.
 */
public class AdvanceDialog extends BaseDialog {
    private OnAdvanceListener onAdvanceListener;

    public static AdvanceDialog getInstance() {
        // Returns a new dialog on each call; nothing is shared between instances.
        return new AdvanceDialog();
    }

    public AdvanceDialog setOnAdvanceListener(OnAdvanceListener onAdvanceListener) {
        this.onAdvanceListener = onAdvanceListener;
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_advance;
    }

    @Override
    public boolean enableCancelable() {
        // Turns off closing by back press and outside touch, through setCancelable in
        // BaseDialog.onCreate.
        return false;
    }

    @Override
    public void initEvents() {
        View view = requireView();
        TextView content = view.findViewById(R.id.tv_advance_content);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！我们非常重视您的个人信息和隐私保护。在您使用前，请仔细阅读");
        appendLink(text, "《用户协议》", 1);
        text.append("和");
        appendLink(text, "《隐私政策》", 2);
        text.append("，了解我们收集、使用和保护您个人信息的方式。点击“同意”即表示您已阅读并同意上述协议。");
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.btn_advance_agree).setOnClickListener(v -> {
            // Dismissing also runs BaseDialog's cancel listener, if one is set.
            dismiss();
            if (onAdvanceListener != null) {
                onAdvanceListener.onAccept();
            }
        });
        view.findViewById(R.id.btn_advance_reject).setOnClickListener(v -> {
            dismiss();
            if (onAdvanceListener != null) {
                onAdvanceListener.onReject();
            }
        });
    }

    private void appendLink(SpannableStringBuilder text, String label, int type) {
        // The span covers only the label appended here; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended later out of the link.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The activity is looked up at tap time, while the dialog is attached.
                AppNavigator.startAgreement(requireActivity(), type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnAdvanceListener {
        void onAccept();

        void onReject();
    }
}
