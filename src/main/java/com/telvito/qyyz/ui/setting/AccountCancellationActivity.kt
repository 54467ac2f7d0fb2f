/*
 * Lets the logged-in user cancel their account after entering a verification code and ticking an
 * agreement box. The get-code button asks the presenter for a code. The sendCode view callback
 * then starts a 60-second countdown that locks that button until the countdown completes. Typing
 * at least two characters enables the confirm button, whose click checks the code and the checkbox
 * before calling the presenter's cancelAccount. CancelOk then shows a toast and hands off to
 * AppNavigator. The disposable field is shared by startCountdown and cancelCountdown, so a new
 * countdown replaces any running one.
 */
package com.telvito.qyyz.ui.setting

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import api.SuccessObserver
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.AccountContract
import app.presenter.AccountPresenter
import app.storage.UserSession
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AccountCancellationActivity : BaseActivity<AccountPresenter>(), AccountContract.View {
    /**
     * Holds the current countdown's subscription, set in onSubscribe, so cancelCountdown can stop
     * it before another countdown starts.
     */
    private var disposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_account_cancellation
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {
        // The get-code button starts selected, and the confirm button stays disabled until a code
        // is typed.
        findViewById<TextView>(R.id.getCode).isSelected = true
        findViewById<TextView>(R.id.enter).isEnabled = false
        findViewById<TextView>(R.id.phone).text = UserSession.getInstance().loginEntity.phone
        findViewById<EditText>(R.id.code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Enables and selects the confirm button only for two or more characters: "1" keeps it
            // disabled, "12" enables it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.enter).isSelected = s.toString().length > 1
                findViewById<TextView>(R.id.enter).isEnabled = s.toString().length > 1
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<TextView>(R.id.details).setOnClickListener { view -> onDetailsClicked(this, view) }
        // Both buttons share one handler, which tells them apart by comparing the clicked view
        // with each looked-up view.
        listOf(R.id.getCode, R.id.enter).forEach { id -> findViewById<View>(id).setOnClickListener { onViewClicked(it) } }
    }

    override fun CancelOk() {
        toast(getString(R.string.cancel_success))
        AppNavigator.onAccountCancelled(this)
    }

    override fun onErrors() {
        dismiss()
    }

    fun onViewClicked(v: View) {
        if (v == findViewById<TextView>(R.id.getCode)) {
            mPresenter.getCode()
        } else if (v == findViewById<TextView>(R.id.enter)) {
            // The checks run in order, empty code first and then the unchecked agreement box. Each
            // shows its own toast and returns before the presenter is called.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.code).text.toString())) {
                toast(getString(R.string.code_input_hint))
                return
            }
            if (!findViewById<CheckBox>(R.id.boxCheck).isChecked) {
                toast(getString(R.string.cancel_need_agree))
                return
            }
            mPresenter.cancelAccount(findViewById<EditText>(R.id.code).text.toString())
        }
    }

    fun startCountdown() {
        // Disposing any earlier countdown first keeps two timers from writing to the same button
        // when a code is requested again.
        cancelCountdown()
        // With zero initial delay the interval emits 0 at once and then one tick per second, and
        // take(60) stops it after ticks 0 through 59.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(60)
            .compose(bindToLife())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SuccessObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                    findViewById<TextView>(R.id.getCode).isEnabled = false
                    findViewById<TextView>(R.id.getCode).isSelected = false
                }

                override fun onSuccess(tick: Long?) {
                    // Shows the remaining seconds: tick 0 shows 59 and tick 59 shows 0, so the
                    // label counts down from 59 to 0.
                    findViewById<TextView>(R.id.getCode).text = (59 - tick!!).toString() + "秒"
                }

                // After the last tick, the button is unlocked and reselected, and its label is
                // restored.
                override fun onComplete() {
                    super.onComplete()
                    findViewById<TextView>(R.id.getCode).isEnabled = true
                    findViewById<TextView>(R.id.getCode).isSelected = true
                    findViewById<TextView>(R.id.getCode).setText(R.string.get_auth_code)
                }
            })
    }

    fun cancelCountdown() {
        if (disposable != null) {
            if (!disposable!!.isDisposed) disposable!!.dispose()
        }
    }

    companion object {
        private fun onDetailsClicked(activity: AccountCancellationActivity, view: View) {
            AppNavigator.openDetails(activity, 4)
        }
    }

    override fun sendCode() {
        dismiss()
        toast(R.string.code_sent)
        // The countdown starts only after a code was reported as sent, so a failed request leaves
        // the button usable.
        startCountdown()
    }
}
