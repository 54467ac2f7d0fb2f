/*
 * Binds a LoginActivity to its inflated layout. The constructor finds each required view by id and
 * assigns the field-backed ones to the activity. It attaches a debouncing click listener to every
 * view whose click goes to onViewClicked, keeping each of those views in its own field here.
 * unbind may run only once: it nulls the activity's view fields, then uses the kept views to
 * detach all thirteen listeners so none of them keeps the activity reachable.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind's null check uses it to reject a second call.
     */
    public LoginActivity target;

    /**
     * One field per clickable view, so unbind can remove listeners even from views the activity
     * has no field for, such as register or privacyPolicy.
     */
    public View viewTvMethod;
    public View viewTvQuick;
    public View viewIvEye;
    public View viewIvClear;
    public View viewBtnAuth;
    public View viewTvReset;
    public View viewBtnLogin;
    public View viewTvAgree;
    public View viewALiYunLogin;
    public View viewRegister;
    public View viewLayoutClick;
    public View viewUserAgreement;
    public View viewPrivacyPolicy;

    /**
     * Must run on the UI thread with source already holding the inflated login layout; any missing
     * id throws immediately, so the layout and this class must list the same ids.
     */
    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // view is reused for each clickable lookup: it is first found untyped, with an error
        // message naming both field and method, then cast to the field's type.
        View view;
        view = Utils.findRequiredView(source, R.id.tvMethod, "field 'tvMethod' and method 'onViewClicked'");
        target.tvMethod = Utils.castView(view, R.id.tvMethod, "field 'tvMethod'", TextView.class);
        viewTvMethod = view;
        // Every listener forwards to the single onViewClicked, which dispatches on the view id;
        // the anonymous classes capture target, so each must be removed in unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQuick, "field 'tvQuick' and method 'onViewClicked'");
        target.tvQuick = Utils.castView(view, R.id.tvQuick, "field 'tvQuick'", TextView.class);
        viewTvQuick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Text inputs and containers get fields only; their edits are handled by the watchers the
        // activity adds in initEvents.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        target.layoutPassword = Utils.findRequiredView(source, R.id.layoutPassword, "field 'layoutPassword'");
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onViewClicked'");
        target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", ImageView.class);
        viewIvEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutCode = Utils.findRequiredView(source, R.id.layoutCode, "field 'layoutCode'");
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnAuth, "field 'btnAuth' and method 'onViewClicked'");
        target.btnAuth = Utils.castView(view, R.id.btnAuth, "field 'btnAuth'", Button.class);
        viewBtnAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tvReset, "field 'tvReset'", TextView.class);
        viewTvReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvAgree is stored as a plain View, matching the field's type, so no cast check is made;
        // its selected state is toggled on click.
        view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
        target.tvAgree = view;
        viewTvAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // aLiYunLogin, register, layoutClick, userAgreement and privacyPolicy have no activity
        // fields; only their listener views are kept here.
        view = Utils.findRequiredView(source, R.id.aLiYunLogin, "method 'onViewClicked'");
        viewALiYunLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // layoutClick is forwarded like the others, but onViewClicked has no case for its id, so
        // its clicks fall through the switch without effect.
        view = Utils.findRequiredView(source, R.id.layoutClick, "method 'onViewClicked'");
        viewLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.userAgreement, "method 'onViewClicked'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacyPolicy, "method 'onViewClicked'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call super, as CallSuper marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Taking and nulling target first makes a second call throw here instead of failing later
        // on listener views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields makes the null checks in LoginActivity's refresh and
        // submit methods return early after unbinding.
        target.tvMethod = null;
        target.tvQuick = null;
        target.etAccount = null;
        target.layoutPassword = null;
        target.etPassword = null;
        target.ivEye = null;
        target.ivClear = null;
        target.layoutCode = null;
        target.etCode = null;
        target.btnAuth = null;
        target.tvReset = null;
        target.btnLogin = null;
        target.tvAgree = null;

        // Each listener is detached before its view reference is dropped, so views that outlive
        // this binding no longer call into the activity.
        viewTvMethod.setOnClickListener(null);
        viewTvMethod = null;
        viewTvQuick.setOnClickListener(null);
        viewTvQuick = null;
        viewIvEye.setOnClickListener(null);
        viewIvEye = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
        viewBtnAuth.setOnClickListener(null);
        viewBtnAuth = null;
        viewTvReset.setOnClickListener(null);
        viewTvReset = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvAgree.setOnClickListener(null);
        viewTvAgree = null;
        viewALiYunLogin.setOnClickListener(null);
        viewALiYunLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewLayoutClick.setOnClickListener(null);
        viewLayoutClick = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
    }
}
