/*
 * Backs a multi-type group list whose convert switches on item.index. Index 0 is a group box card
 * and index 1 is a PK and rule header built on GroupBookingRuleView. Type 2 is registered with its
 * own layout, but convert binds nothing for it. pkMode is read by both bound types: it marks cards
 * selected, activates the PK toggle and inverts the rule widget's PK flag. Card taps leave through
 * onClickListener as an action code plus the item and pkMode. The PK and rule controls navigate
 * directly instead.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.MhGroupActivityVo
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.widget.GroupBookingRuleView
import app.storage.AppPrefs
import app.storage.UserSession
import app.dialog.ImageLoader

/**
 * pkMode is mutable, but a change shows only in rows bound after it; existing rows keep their old
 * state until they are rebound.
 */
class GroupListChildAdapter(
    var pkMode: Boolean,
    onClick: (Int, MhGroupActivityVo, Boolean) -> Unit
) :
    BaseMultiItemQuickAdapter<MhGroupActivityVo, BaseViewHolder>() {

    /**
     * Receives the action code (0 card, 1 detail), the item, and pkMode as it stands at click
     * time.
     */
    var onClickListener : (Int, MhGroupActivityVo, Boolean) -> Unit

    init {
        addItemType(
            0,
            R.layout.item_boxes_group_list
        )
        addItemType(
            1,
            R.layout.item_boxes_pk
        )
        addItemType(
            2,
            R.layout.item_boxes_self_generated
        )

        onClickListener = onClick
    }



    override fun convert(holder: BaseViewHolder, item: MhGroupActivityVo) {
        // Rows whose index is 2 or any other value get no text or listeners from this method.
        when (item.index) {
            0 -> {
                holder.setText(R.id.mGroupBoxName, item.groupBoxName)
                holder.setText(R.id.mGroupAward, item.groupBoxPrice)
                holder.setText(R.id.mTimeText, "最多" + item.userCount + "人团")
                holder.setText(R.id.mPriceText, "原价:" + item.groupBoxOriginalPrice)
                holder.setText(
                    R.id.mBuyCountText, context
                        .getString(R.string.mBuyCount, item.purchaseCount)
                )
                holder.getView<TextView>(R.id.mPriceText)
                    .setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.mImgUrl), item.icon)
                // The card's selected state mirrors pkMode, so every card looks the same in a
                // given mode.
                holder.getView<View>(R.id.layout).isSelected = pkMode
                holder.getView<View>(R.id.mDetailButton).setOnClickListener { view: View? -> onDetailClick(item) }
                holder.getView<View>(R.id.layout).setOnClickListener { view: View? -> onCardClick(item) }
            }
            1 -> {
                val mGroupBookingRuleWidget = holder.getView<GroupBookingRuleView>(R.id.mGroupBookingRule)
                // The widget's PK flag is the inverse of pkMode, while the mPkGroupMode toggle
                // below is activated by pkMode itself.
                mGroupBookingRuleWidget.setIsPkGroup(!pkMode)
                mGroupBookingRuleWidget.setAward(item.topAwardText)
                mGroupBookingRuleWidget.setIsActivityList(true)
                // The rule image comes from the same stored preference that onRuleClick opens as a
                // web page.
                mGroupBookingRuleWidget.setRuleImgUrl(AppPrefs.getGroupBookingRule())
                holder.getView<View>(R.id.mPkGroupMode).isActivated = pkMode
                holder.getView<View>(R.id.mPkGroupMode).setOnClickListener { view: View? -> onPkClick() }
                holder.getView<View>(R.id.mOpenRuleType).setOnClickListener { view: View? -> onRuleClick() }
            }
        }
    }

    private fun onPkClick()
    {
        // Logged-in users get the room number input dialog. Everyone else is sent to login and
        // sees no dialog.
        if (UserSession.getInstance().isLoggedIn()) {
            DialogUtils().showRoomNoInput(context as Activity, "")
        } else {
            AppNavigator.startLogin(context)
        }
    }

    private fun onRuleClick()
    {
        // Opens the stored group booking rule value as a web page titled "拼团规则"; the context must
        // be an Activity.
        AppNavigator.startWebPage(context as Activity, "拼团规则", AppPrefs.getGroupBookingRule())
    }


    /**
     * The card reports action 0 (award dialog) and the detail button action 1 (box list dialog).
     */
    private fun  onCardClick(item : MhGroupActivityVo)
    {
        onClickListener.invoke(0,item,pkMode)
    }

    private fun onDetailClick(item : MhGroupActivityVo)
    {
        onClickListener.invoke(1,item,pkMode)
    }
}
