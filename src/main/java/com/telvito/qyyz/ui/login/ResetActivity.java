/*
 * Handles both registration and password reset on one form, with the choice made once from the
 * "mode" extra in initEvents. The code button checks the account and asks the presenter to send an
 * SMS code. The presenter reports back through sendSuccessful or sendFailed, which either start
 * the 60-second countdown or enable the button again. Confirm runs the field checks in submit and
 * then calls register or reset, and loginSuccessful closes the screen.
 */
package com.telvito.qyyz.ui.login;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.LoginContract;
import com.telvito.qyyz.entity.FreeExtractEntity;

import java.util.concurrent.TimeUnit;

import api.SuccessObserver;
import app.dialog.FormValidator;
import app.presenter.LoginPresenter;
import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Register ("mode" register) or reset the password by SMS code ("mode" reset). Both end logged
 * in; LoginActivity, returned to, then finishes the login.
 */
public class ResetActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.tvStep)
    public TextView tvStep;
    @BindView(R.id.etAccount)
    public EditText etAccount;
    @BindView(R.id.etPassword)
    public EditText etPassword;
    @BindView(R.id.ivEye)
    public ImageView ivEye;
    @BindView(R.id.ivClear)
    public ImageView ivClear;
    @BindView(R.id.etAgain)
    public EditText etAgain;
    @BindView(R.id.ivEyeAgain)
    public ImageView ivEyeAgain;
    @BindView(R.id.ivClearAgain)
    public ImageView ivClearAgain;
    @BindView(R.id.etCode)
    public EditText etCode;
    @BindView(R.id.btnAuth)
    public Button btnAuth;
    @BindView(R.id.btnConfirm)
    public Button btnConfirm;
    @BindView(R.id.boxCheck)
    public ImageView boxCheck;
    @BindView(R.id.tvLogin)
    public TextView tvLogin;

    /**
     * Any mode other than "register", including a missing extra, means reset.
     */
    public boolean register;

    /**
     * Kept so that a new countdown can stop the one before it.
     */
    public Disposable countdownDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initEvents() {
        register = "register".equals(getIntent().getStringExtra("mode"));
        tvStep.setText(register ? R.string.register_title : R.string.reset_title);
    }

    @OnClick({R.id.ivBack, R.id.ivEye, R.id.ivClear, R.id.ivEyeAgain, R.id.ivClearAgain, R.id.btnAuth, R.id.btnConfirm,
            R.id.tvLogin, R.id.layoutClick, R.id.userAgreement, R.id.privacyPolicy})
    public void onViewClicked(View view) {
        // layoutClick, userAgreement and privacyPolicy have no bound fields, so clicks on them are
        // handled only here.
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.tvLogin:
                // Both the back button and the login link just close the screen.
                finish();
                break;
            case R.id.ivEye:
                togglePassword(ivEye, etPassword);
                break;
            case R.id.ivEyeAgain:
                togglePassword(ivEyeAgain, etAgain);
                break;
            case R.id.ivClear:
                etPassword.setText("");
                break;
            case R.id.ivClearAgain:
                etAgain.setText("");
                break;
            case R.id.btnAuth:
                requestSmsCode();
                break;
            case R.id.layoutClick:
                // The selected state of the checkbox image is the agreement flag that submit
                // checks.
                boxCheck.setSelected(!boxCheck.isSelected());
                break;
            case R.id.userAgreement:
                // The 1 here and the 2 below choose which agreement page AppNavigator opens.
                AppNavigator.startAgreement(this, 1);
                break;
            case R.id.privacyPolicy:
                AppNavigator.startAgreement(this, 2);
                break;
            case R.id.btnConfirm:
                submit();
                break;
        }
    }

    public final void togglePassword(ImageView eye, EditText editText) {
        // A selected eye shows the password as plain text, and an unselected eye masks it again.
        eye.setSelected(!eye.isSelected());
        editText.setTransformationMethod(eye.isSelected() ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }

    public final void requestSmsCode() {
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            toast(R.string.account_not_empty);
            return;
        }
        if (!FormValidator.isValidAccount(account)) {
            toast(R.string.account_format_error);
            return;
        }
        // Disabled before the request so that repeated taps send only one code. sendFailed, or the
        // end of the countdown, enables it again.
        btnAuth.setEnabled(false);
        // 验证码类型：1 注册，3 找回密码
        mPresenter.sendCode(account, register ? "1" : "3");
    }

    /** Checks account, code, password, the repeat and the agreement, in that order. */
    public final void submit() {
        String account = etAccount.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Trimmed, so spaces around the password are dropped before checking and sending. The
        // repeated entry is trimmed the same way before the comparison.
        String password = etPassword.getText().toString().trim();
        // Only the first failing check shows a toast, and nothing is sent until every check
        // passes.
        if (TextUtils.isEmpty(account)) {
            toast(R.string.account_not_empty);
        } else if (!FormValidator.isValidAccount(account)) {
            toast(R.string.account_format_error);
        } else if (TextUtils.isEmpty(code)) {
            toast(R.string.code_input_hint);
        } else if (TextUtils.isEmpty(password)) {
            toast(R.string.password_input_hint);
        } else if (!FormValidator.isValidPassword(password)) {
            toast(R.string.password_format_error);
        } else if (!password.equals(etAgain.getText().toString().trim())) {
            toast(R.string.password_not_same);
        } else if (!boxCheck.isSelected()) {
            toast(R.string.need_agree_protocol);
        } else if (register) {
            mPresenter.register(account, code, password);
        } else {
            mPresenter.reset(account, code, password);
        }
    }

    @Override
    public void loginSuccessful(FreeExtractEntity freeExtractEntity, String isFree) {
        // Both register and reset end here, and this screen does not use the entity or the flag.
        finish();
    }

    @Override
    public void sendFailed() {
        btnAuth.setEnabled(true);
    }

    @Override
    public void sendSuccessful() {
        toast(R.string.code_sent);
        startCountdown();
    }

    public final void startCountdown() {
        // Stops any countdown still running, so two timers never write to the button at once.
        cancelCountdown();
        // interval emits tick 0 at once, and take(60) stops after tick 59, which gives 60 updates
        // one second apart.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(60L)
                .compose(bindToLife())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored before the first tick so that cancelCountdown can stop it.
                        countdownDisposable = disposable;
                        btnAuth.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Long tick) {
                        // Counts down from 59, so tick 0 shows "59秒" and tick 59 shows "0秒".
                        btnAuth.setText((59L - tick) + "秒");
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the last tick. A dispose from cancelCountdown does not reach
                        // onComplete, so the button stays as the new countdown sets it.
                        btnAuth.setEnabled(true);
                        btnAuth.setText(R.string.get_auth_code);
                    }
                });
    }

    public final void cancelCountdown() {
        // Skips a null or already disposed handle, so calling it before any countdown exists does
        // nothing.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }
}
