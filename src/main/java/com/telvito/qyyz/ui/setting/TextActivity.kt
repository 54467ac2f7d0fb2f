/*
 * Shows one customer-service entry with the last Unicorn message, its time and an unread marker,
 * rebuilt in initEvents on each onResume so it follows new messages. Tapping the entry opens
 * customer service, and back finishes the screen.
 */
package com.telvito.qyyz.ui.setting

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.presenter.HomeGroupPresenter
import butterknife.OnClick
import com.blankj.utilcode.util.TimeUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.qiyukf.unicorn.api.Unicorn
import com.google.gson.JsonParser

class TextActivity : BaseActivity<HomeGroupPresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_text_list
    }

    override fun initInjector() {
    }

    override fun initEvents() {
        val message = Unicorn.queryLastMessage()
        val count = Unicorn.getUnreadCount()
        // The layout is selected, giving the unread look, only while the unread count is above 0.
        findViewById<LinearLayout>(R.id.server_layout).isSelected = count > 0
        var text = ""
        // The preview prefers the "content" field of the attachment JSON and falls back to
        // message.content. The time view is filled only when a message exists.
        if (message != null) {
            if (!TextUtils.isEmpty(message.attachStr)) {
                // attachStr must hold a JSON object, since the parse and asJsonObject throw on
                // anything else.
                val element = JsonParser().parse(message.attachStr).asJsonObject
                val content = element.get("content")
                if (content != null) text = content.asString else if (!TextUtils.isEmpty(message.content)) text =
                    message.content
            } else if (!TextUtils.isEmpty(message.content)) text =
                message.content

            val time = findViewById<TextView>(R.id.time)
            time.text = TimeUtils.millis2String(message.time)
        }

        val messageView = findViewById<TextView>(R.id.message)
        // With no text found, the loading string is shown instead.
        messageView.text = if (TextUtils.isEmpty(text)) getString(R.string.loading) else text
        // This listener is set again on each resume, with an empty first argument and the service
        // title.
        findViewById<View>(R.id.server_layout).setOnClickListener { v ->
            AppNavigator.startCustomerService(
                this,
                "",
                getString(R.string.service_customer)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        initEvents()
    }

    @OnClick(
        R.id.back_view,
        R.id.server_layout
    )
    /**
     * Only back_view has a branch here. server_layout matches no case in this when.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_view -> finish()
        }
    }
}
