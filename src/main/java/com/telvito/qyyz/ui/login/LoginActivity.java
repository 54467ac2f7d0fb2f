/*
 * Drives the login screen, which offers password login and SMS-code login side by side. initEvents
 * picks password mode, masks the password and attaches text watchers that re-evaluate the login
 * button and the password eye and clear icons on every edit. Clicks arrive through onViewClicked,
 * which switches modes, toggles visibility or agreement, or hands off to the presenter.
 * submitLogin and requestSmsCode validate the account and mode-specific input before calling
 * mPresenter, whose results come back through loginSuccessful, sendSuccessful and sendFailed.
 * loginType is the shared state that switchLoginMode sets and the refresh and submit methods read,
 * while countdownDisposable links the 60-second resend countdown to its cancellation.
 */
package com.telvito.qyyz.ui.login;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.LoginPresenter;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.LoginContract;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.utils.DialogUtils;

import java.util.concurrent.TimeUnit;

import app.dialog.FormValidator;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import api.SuccessObserver;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.tvMethod)
    public TextView tvMethod;
    @BindView(R.id.tvQuick)
    public TextView tvQuick;
    @BindView(R.id.etAccount)
    public EditText etAccount;
    @BindView(R.id.layoutPassword)
    public View layoutPassword;
    @BindView(R.id.etPassword)
    public EditText etPassword;
    @BindView(R.id.ivEye)
    public ImageView ivEye;
    @BindView(R.id.ivClear)
    public ImageView ivClear;
    @BindView(R.id.layoutCode)
    public View layoutCode;
    @BindView(R.id.etCode)
    public EditText etCode;
    @BindView(R.id.btnAuth)
    public Button btnAuth;
    @BindView(R.id.tvReset)
    public TextView tvReset;
    @BindView(R.id.btnLogin)
    public Button btnLogin;
    @BindView(R.id.tvAgree)
    public View tvAgree;

    /**
     * 0 means password login and 1 means code login; switchLoginMode sets it, and with any other
     * value submitLogin sends nothing.
     */
    public int loginType; //登录方式
    /**
     * Read once from the launch intent, defaulting to 0; a value of 1 skips the automatic
     * aLiYunLogin(false) call at the end of initEvents.
     */
    public int launchMode;

    // 启动次数记录
    public int startCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void initEvents() {
        launchMode = getIntent().getIntExtra("launchMode", 0);
        //设置当前显示哪一个界面
        switchLoginMode(0);

        // The eye starts unselected with the password masked, matching onViewClicked where
        // selected means visible; switchLoginMode(0) above runs before any watcher is attached, so
        // its clearing of the password does not trigger refreshLoginButton.
        ivEye.setSelected(false);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        //用户名监听
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //更新登录按钮是否可点击
                refreshLoginButton();
            }
        });
        //密码编辑框监听
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //状态更新
                refreshLoginButton();
                // Runs after the button refresh and shows the eye and clear icons only while the
                // trimmed password is non-empty.
                refreshPasswordActions();
            }
        });

        // The code field only affects the login button, since it has no eye or clear icons.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLoginButton();
            }
        });
        //加载阿里云登录界面
        if(launchMode != 1){
            mPresenter.aLiYunLogin(false);
        }
    }

    @Override
    public void loginSuccessful(FreeExtractEntity freeExtractEntity, String isFree) {
        // isFree equal to "1" takes precedence: the free-extract screen opens and this activity
        // closes without reading freeExtractEntity.
        if(isFree.equals("1")){
            AppNavigator.startFreeExtract(this, 100);
            finish();
            return;
        }
        // When canOpen is true the user first sees a confirm dialog; any callback code other than
        // 2 opens the main screen with 4 on both launchMode branches, and this activity is not
        // finished on that path.
        if (freeExtractEntity.getCanOpen()){
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showConfirmDialog(this, "恭喜", freeExtractEntity.getMsg(), "知道了", code -> {
                if(code != 2){
                    if(launchMode != 1){
                        AppNavigator.startMain(this, 4);
                    }else{
                        AppNavigator.startMain(this, 4);
                    }
                }
                // The callback must return a value, so it returns null.
                return null;
            });
        }else{
            // Without the dialog, this activity finishes and the main screen opens immediately.
            finish();
            AppNavigator.startMain(this, 4);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any running resend countdown so its ticks stop updating btnAuth.
        cancelCountdown();
    }

    @OnClick({R.id.tvMethod, R.id.tvQuick, R.id.btnAuth, R.id.ivEye, R.id.ivClear, R.id.tvReset, R.id.btnLogin, R.id.aLiYunLogin,
            R.id.register, R.id.layoutClick, R.id.tvAgree, R.id.userAgreement, R.id.privacyPolicy})
    public void onViewClicked(View view) {
        // Every id in the OnClick list lands here; ids without a case, such as layoutClick, fall
        // through without effect.
        switch (view.getId()) {
            case R.id.register:
                AppNavigator.startRegister(this);
                break;
            case R.id.aLiYunLogin:
                mPresenter.aLiYunLogin(true);
                break;
            case R.id.btnLogin:
                submitLogin();
                break;
            case R.id.tvMethod:
                //密码登录
                switchLoginMode(0);
                break;
            case R.id.tvQuick:
                //切换到验证码登录
                switchLoginMode(1);
                break;
            case R.id.ivEye:
                // Selected means the password is shown: HideReturnsTransformationMethod displays
                // plain text, while the password method masks it.
                ivEye.setSelected(!ivEye.isSelected());
                if (ivEye.isSelected()) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.ivClear:
                // Clearing fires the password watcher, which re-evaluates the login button and
                // hides both icons because the field is now empty.
                etPassword.setText("");
                break;
            case R.id.btnAuth:
                requestSmsCode();
                break;
            case R.id.tvReset:
                AppNavigator.startResetPassword(this, 0);
                break;
            case R.id.tvAgree:
                // The selected state of tvAgree stands for protocol agreement, which submitLogin
                // checks last.
                view.setSelected(!view.isSelected());
                break;
            case R.id.userAgreement:
                //用户协议
                AppNavigator.startAgreement(this, 1);
                break;
            case R.id.privacyPolicy:
                //隐私政策
                AppNavigator.startAgreement(this, 2);
                break;
        }
    }

    /**
     * 根据输入内容决定登录按钮是否可点击
     */
    public final void refreshLoginButton() {
        // Enables btnLogin only when the trimmed account is non-empty and the current mode's field
        // is non-empty; in code mode, for example, with an account filled and a code of three
        // spaces, trimming leaves nothing and the button is disabled. The null checks cover
        // watcher calls after unbinding has cleared the view fields.
        if (etAccount == null) {
            return;
        }
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            btnLogin.setEnabled(false);
            return;
        }
        if (etPassword == null) {
            return;
        }
        //密码格式登录
        if (loginType == 0) {
            if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                btnLogin.setEnabled(false);
                return;
            }
        } else if (loginType == 1) {
            //验证码格式登录
            if (etCode == null) {
                return;
            }
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                btnLogin.setEnabled(false);
                return;
            }
        }
        // Reached for mode 0 or 1 with input present, and also for any other loginType, where only
        // the account is checked.
        btnLogin.setEnabled(true);
    }

    public final void refreshPasswordActions() {
        if (etPassword == null) {
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            ivEye.setVisibility(View.GONE);
            ivClear.setVisibility(View.GONE);
        } else {
            ivEye.setVisibility(View.VISIBLE);
            ivClear.setVisibility(View.VISIBLE);
        }
    }

    public final void switchLoginMode(int type) {
        // Set before the field is cleared below, because that setText fires the watcher and
        // refreshLoginButton must see the new mode.
        loginType = type;
        if (type == 0) {
            //密码登录
            tvMethod.setTextColor(ContextCompat.getColor(mActivity, R.color.lightBlue));
            tvMethod.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvQuick.setTextColor(ContextCompat.getColor(mActivity, R.color.textBlue));
            tvQuick.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            layoutPassword.setVisibility(View.VISIBLE);
            tvReset.setVisibility(View.VISIBLE);

            layoutCode.setVisibility(View.GONE);

            // Switching to password mode discards the typed password but leaves the code field as
            // it was, and the reverse below.
            etPassword.setText("");
        }else if(type == 1){
            //切换到验证码登录
            tvMethod.setTextColor(ContextCompat.getColor(mActivity, R.color.textBlue));
            tvMethod.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvQuick.setTextColor(ContextCompat.getColor(mActivity, R.color.lightBlue));
            tvQuick.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            layoutPassword.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the reset link's space in the layout while it is
            // hidden.
            tvReset.setVisibility(View.INVISIBLE);

            layoutCode.setVisibility(View.VISIBLE);

            etCode.setText("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 非首次启动时重新检查登录状态
        if (startCount > 0) {
            // startCount is 0 on the first onStart, so no check runs and it becomes 1; every later
            // onStart sees a positive count and asks the presenter to check login state again.
            mPresenter.checkLoginState();
        }
        startCount++;
    }

    // 以下是关于验证码/密码的校验
    @Override
    public void sendFailed() {
        // Re-enables the button that requestSmsCode disabled, so the user can retry at once.
        btnAuth.setEnabled(true);
    }

    @Override
    public void sendSuccessful() {
        // This enabling is undone straight away by startCountdown, whose onSubscribe disables
        // btnAuth again until the countdown ends.
        btnAuth.setEnabled(true);
        toast(R.string.code_sent);
        startCountdown();
    }

    /**
     * Validates the account as submitLogin does, then disables btnAuth before calling the
     * presenter so repeat taps cannot send twice while the request is pending; sendSuccessful or
     * sendFailed re-enables it.
     */
    public final void requestSmsCode() {
        if (etAccount == null) {
            return;
        }
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            toast(R.string.account_not_empty);
            return;
        }
        if (!FormValidator.isValidAccount(account)) {
            toast(R.string.account_format_error);
            return;
        }
        btnAuth.setEnabled(false);
        mPresenter.sendCode(account, "2");
    }

    /**
     * Holds the current countdown's subscription so cancelCountdown and onDestroy can stop it.
     */
    public Disposable countdownDisposable;

    public final void startCountdown() {
        // Cancelling first ensures only one countdown updates btnAuth at a time.
        cancelCountdown();
        // interval with zero initial delay emits 0 at once and then one value per second; take(60)
        // stops after the 60th value, which leads to onComplete.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(60L)
                .compose(bindToLife())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<Long>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only normal completion restores the button; a disposed countdown never
                        // reaches here, so after cancelCountdown btnAuth keeps its last text.
                        btnAuth.setEnabled(true);
                        btnAuth.setText(R.string.get_auth_code);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Stored before any tick, because onSubscribe runs during the subscribe
                        // call.
                        countdownDisposable = disposable;
                        btnAuth.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Long tick) {
                        // Ticks run from 0 to 59, so the label counts down from 59秒 to 0秒; tick
                        // 10, for example, shows 49秒.
                        btnAuth.setText((59L - tick) + "秒");
                    }
                });
    }

    public final void cancelCountdown() {
        // Does nothing when no countdown has started or the last one has already been disposed.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    public final void submitLogin() {
        // Checks run in order and stop at the first failure with a toast: empty account, account
        // format, then the mode's own input, then the agreement.
        if (etAccount == null) {
            return;
        }
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            toast(R.string.account_not_empty);
            return;
        }
        if (!FormValidator.isValidAccount(account)) {
            toast(R.string.account_format_error);
            return;
        }
        if (loginType == 0) {
            if (etPassword == null) {
                return;
            }
            String password = etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                toast(R.string.password_input_hint);
                return;
            }
            if (!FormValidator.isValidPassword(password)) {
                toast(R.string.password_format_error);
                return;
            }
            if (!tvAgree.isSelected()) {
                toast(R.string.need_agree_protocol);
                return;
            }
            mPresenter.loginByPwd(account, password);
        } else if (loginType == 1) {
            if (etCode == null) {
                return;
            }
            // The code is only checked for being non-empty, while the password above must also
            // pass FormValidator.isValidPassword.
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                toast(R.string.code_input_hint);
                return;
            }
            if (!tvAgree.isSelected()) {
                toast(R.string.need_agree_protocol);
                return;
            }
            mPresenter.loginByCode(account, code);
        }
    }
}
