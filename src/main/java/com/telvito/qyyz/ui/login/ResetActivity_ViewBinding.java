/*
 * Looks up the reset screen's views in an inflated view tree, stores them in ResetActivity's
 * fields, and sends the clicks of eleven of them to target.onViewClicked. The constructor does
 * every lookup and listener setup in one pass, so every id it names must exist in the tree passed
 * as source. The binding keeps the target and each clickable view so that unbind can later null
 * the activity's fields and detach the listeners. unbind works once per binding, and a second call
 * throws.
 */
package com.telvito.qyyz.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class ResetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here is how unbind tells that
   * it already ran.
   */
  public ResetActivity target;

  /**
   * Each field ending in View keeps the raw clickable view for its id, even where the activity
   * also has a typed field, so unbind can remove listeners after it has already nulled the
   * activity's fields.
   */
  public View ivBackView;

  public View ivEyeView;

  public View ivClearView;

  public View ivEyeAgainView;

  public View ivClearAgainView;

  public View btnAuthView;

  public View btnConfirmView;

  public View tvLoginView;

  public View layoutClickView;

  public View userAgreementView;

  public View privacyPolicyView;

  /**
   * Must be called on the main thread with source as a root that contains every id below; a
   * missing id or a view of the wrong class makes the Utils lookup throw with the quoted
   * description, so binding stops at the first bad id instead of leaving nulls.
   */
  @UiThread
  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain View first and then cast for the activity field, so the
    // same object both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener forwards to the single handler onViewClicked, which has to tell the sources
    // apart by the view it receives; the debouncing ignores a repeat click that comes before
    // clicking is re-enabled after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call and get no kept View field,
    // because unbind has no listener to remove from them.
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAgain = Utils.findRequiredViewAsType(source, R.id.etAgain, "field 'etAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivEyeAgain, "field 'ivEyeAgain' and method 'onViewClicked'");
    target.ivEyeAgain = Utils.castView(view, R.id.ivEyeAgain, "field 'ivEyeAgain'", ImageView.class);
    ivEyeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearAgain, "field 'ivClearAgain' and method 'onViewClicked'");
    target.ivClearAgain = Utils.castView(view, R.id.ivClearAgain, "field 'ivClearAgain'", ImageView.class);
    ivClearAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAuth, "field 'btnAuth' and method 'onViewClicked'");
    target.btnAuth = Utils.castView(view, R.id.btnAuth, "field 'btnAuth'", Button.class);
    btnAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.boxCheck = Utils.findRequiredViewAsType(source, R.id.boxCheck, "field 'boxCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutClick, userAgreement and privacyPolicy are bound only for clicks, with no activity
    // field, so layoutClickView and its two siblings are the only references unbind uses to detach
    // them.
    view = Utils.findRequiredView(source, R.id.layoutClick, "method 'onViewClicked'");
    layoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of the method clear the
    // activity while the binding already reads as cleared.
    ResetActivity target = this.target;
    // A second unbind finds target null and throws here, before touching any view field, since
    // those are also null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; activity code that
    // reads them after unbind gets null.
    target.ivBack = null;
    target.tvStep = null;
    target.etAccount = null;
    target.etPassword = null;
    target.ivEye = null;
    target.ivClear = null;
    target.etAgain = null;
    target.ivEyeAgain = null;
    target.ivClearAgain = null;
    target.etCode = null;
    target.btnAuth = null;
    target.btnConfirm = null;
    target.boxCheck = null;
    target.tvLogin = null;

    // Each listener holds the activity it was built with, so detaching it stops a later click from
    // calling onViewClicked on an activity whose fields are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivEyeAgainView.setOnClickListener(null);
    ivEyeAgainView = null;
    ivClearAgainView.setOnClickListener(null);
    ivClearAgainView = null;
    btnAuthView.setOnClickListener(null);
    btnAuthView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    layoutClickView.setOnClickListener(null);
    layoutClickView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
