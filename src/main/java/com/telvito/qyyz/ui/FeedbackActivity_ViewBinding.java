/*
 * Binds the feedback screen's views into the fields of FeedbackActivity and routes clicks on the
 * submit button and the type-select row to the activity's single onViewClicked handler. The
 * constructor does all lookups and listener wiring in one pass. unbind() later nulls those same
 * fields and detaches both listeners. The binding is one-shot: after unbind() clears target, a
 * second call throws instead of running again.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import com.telvito.qyyz.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value is how unbind recognises that the
     * bindings were already cleared.
     */
    public FeedbackActivity target;
    /**
     * Kept only so unbind can remove the click listener, because the submit view is also stored on
     * the activity as btnSubmit.
     */
    public View submitView;
    /**
     * The select row has no field on the activity, so this reference is the only handle unbind has
     * for detaching its listener.
     */
    public View selectView;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity feedbackActivity, View view) {
        this.target = feedbackActivity;
        // Each findRequiredViewAsType call fails with an exception naming the quoted field if the
        // id is absent from the inflated layout or the view is of the wrong type.
        feedbackActivity.etContent = Utils.findRequiredViewAsType(view, R.id.feedback_activity_et_content, "field 'etContent'", EditText.class);
        feedbackActivity.tvLength = Utils.findRequiredViewAsType(view, R.id.feedback_activity_tv_length, "field 'tvLength'", TextView.class);
        feedbackActivity.rvPic = Utils.findRequiredViewAsType(view, R.id.feedback_activity_rv_pic, "field 'rvPic'", RecyclerView.class);
        feedbackActivity.etClient = Utils.findRequiredViewAsType(view, R.id.feedback_activity_et_client, "field 'etClient'", EditText.class);
        feedbackActivity.etContact = Utils.findRequiredViewAsType(view, R.id.feedback_activity_et_contact, "field 'etContact'", EditText.class);
        feedbackActivity.etSerial = Utils.findRequiredViewAsType(view, R.id.feedback_activity_et_serial, "field 'etSerial'", EditText.class);
        // The description names both the field and the method, so a missing view is reported
        // against both the button field and its click binding.
        View submitButton = Utils.findRequiredView(view, R.id.feedback_activity_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        feedbackActivity.btnSubmit = Utils.castView(submitButton, R.id.feedback_activity_btn_submit, "field 'btnSubmit'", Button.class);
        this.submitView = submitButton;
        // A debouncing listener keeps rapid repeated taps from each reaching onViewClicked, which
        // matters for a submit action.
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onViewClicked(view);
            }
        });
        feedbackActivity.selecttype = Utils.findRequiredViewAsType(view, R.id.selecttype, "field 'selecttype'", TextView.class);
        // Both clickable views call the same onViewClicked, so the activity must tell them apart
        // by the view's id.
        View selectRow = Utils.findRequiredView(view, R.id.feedback_activity_rl_select, "method 'onViewClicked'");
        this.selectView = selectRow;
        selectRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                feedbackActivity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity feedbackActivity = this.target;
        if (feedbackActivity != null) {
            // Clearing target before the fields ensures a repeated unbind reaches the exception
            // below rather than touching the views again.
            this.target = null;
            feedbackActivity.etContent = null;
            feedbackActivity.tvLength = null;
            feedbackActivity.rvPic = null;
            feedbackActivity.etClient = null;
            feedbackActivity.etContact = null;
            feedbackActivity.etSerial = null;
            feedbackActivity.btnSubmit = null;
            feedbackActivity.selecttype = null;
            // Removing the listeners drops the anonymous callbacks that hold the activity, so the
            // views no longer reference it.
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            this.selectView.setOnClickListener(null);
            this.selectView = null;
            return;
        }
        // Reached only when unbind runs a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
