/*
 * Edits the user's nickname. The field is pre-filled from the session and focused with the
 * keyboard shown. Saving sends the text to the presenter's postName, and the setName callback
 * closes the screen. finish is overridden so every exit also hides the keyboard.
 */
package com.telvito.qyyz.ui.setting

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.ChangeNameContract
import com.telvito.qyyz.entity.response.LoginEntity
import app.presenter.ChangeNamePresenter
import app.storage.UserSession

class ChangeNameActivity : BaseActivity<ChangeNamePresenter>(), ChangeNameContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_change_name
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {

        findViewById<TextView>(R.id.back)
            .setOnClickListener { view -> onBackClicked(this, view) }
        findViewById<TextView>(R.id.enter)
            .setOnClickListener { view -> onSaveNameClicked(this, view) }

        val entity: LoginEntity = UserSession.getInstance().loginEntity

        // Falls back to the phone number when the nickname is null or empty.
        findViewById<EditText>(R.id.changeName).setText(if (TextUtils.isEmpty(entity.nickName)) entity.phone else entity.nickName)
        // Puts the cursor after the pre-filled text so typing appends to it.
        findViewById<EditText>(R.id.changeName).setSelection(findViewById<EditText>(R.id.changeName).text.length)
        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.changeName))
    }

    /**
     * Both the back button and a successful save go through finish, so the keyboard is hidden on
     * every exit path.
     */
    override fun finish() {
        KeyboardUtils.hideSoftInput(this)
        super.finish()
    }

    override fun setName(name: String?) {
        finish()
    }

    /**
     * Left empty because this screen only changes the name.
     */
    override fun setHeaderUrl(url: String?) {
    }

    companion object {
        private fun onBackClicked(activity: ChangeNameActivity, view: View) {
            activity!!.finish()
        }

        private fun onSaveNameClicked(activity: ChangeNameActivity, view: View) {
            // An empty field blocks the request with a toast. Whitespace-only text still passes,
            // since isEmpty checks only the length.
            if (TextUtils.isEmpty(activity!!.findViewById<EditText>(R.id.changeName).text.toString())) {
                activity!!.toast(R.string.nickname_empty)
                return
            }
            activity!!.mPresenter.postName(activity!!.findViewById<EditText>(R.id.changeName).text.toString())
        }
    }
}
