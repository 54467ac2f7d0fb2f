/*
 * Shows a list of activity tasks. Each row has an icon, a title, a description, a progress or done
 * label, and a finish badge. finishType drives every part of the row. Values 1 and 2 both show
 * "已完成", 2 also hides that label, and 1 swaps the static badge for an SVGA animation. Row taps go
 * to handleTaskClick: finishType 2 ignores the tap, 1 reports the item at once, and any other
 * value first navigates by jumpPage and then reports the item through onTaskClick.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.MhChessCombinationVoEntity
import com.telvito.qyyz.entity.event.HomeEvent
import com.telvito.qyyz.entity.response.ClockEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import eventbus.EventBusHelper

class ListTaskAdapter(
    onClick: (MhChessCombinationVoEntity.ActivityTaskVoListDTO) -> Unit,
) :
    BaseQuickAdapter<MhChessCombinationVoEntity.ActivityTaskVoListDTO, BaseViewHolder>(
        R.layout.item_complete_task,
        null
    ) {

    /**
     * The caller's callback. It runs after any navigation, or alone for finishType 1.
     */
    var onTaskClick : (MhChessCombinationVoEntity.ActivityTaskVoListDTO) -> Unit

    init {
        onTaskClick = onClick
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MhChessCombinationVoEntity.ActivityTaskVoListDTO
    ) {
        Glide.with(context).load(item.taskSortIcon).into(holder.getView<ImageView>(R.id.mHeadImg))
        // For unfinished tasks the label shows progress; finishCount 2 and taskTargetQuantity 5
        // give "完成(2/5)".
        holder.setText(R.id.mTitleText, item.taskName)
            .setText(R.id.mDescribeText, item.taskDescribe)
            .setText(
                R.id.mGoText,
                if (item.finishType == 1 || item.finishType == 2) "已完成" else "完成(" + item.finishCount + "/" + item.taskTargetQuantity + ")"
            )
            .setGone(R.id.mGoText, item.finishType == 2)

        val finByLockImg = holder.getView<ImageView>(R.id.mFinByLockImg)
        val mFinyByLockCaltaDor = holder.getView<SVGAImageView>(R.id.mFinyByLockCaltaDor)
        // Every finishType other than 1 loads the finishTypes image into the static badge and
        // hides the animation view.
        if (item.finishType != 1) {
            Glide.with(context).load(item.finishTypes).into(finByLockImg)
            finByLockImg.visibility = View.VISIBLE
            mFinyByLockCaltaDor.visibility = View.GONE
        } else {
            finByLockImg.visibility = View.GONE
            mFinyByLockCaltaDor.visibility = View.VISIBLE
            mFinyByLockCaltaDor.visibility = View.VISIBLE
            // A new parser decodes the asset on each bind, and the result arrives in the callback.
            // On success the video is set and played. onError is empty, so a failed decode leaves
            // the view without a video.
            val parser = SVGAParser(context)
            mFinyByLockCaltaDor.scaleType = ImageView.ScaleType.CENTER_CROP
            parser.decodeFromAssets(
                "jiesuocang.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        mFinyByLockCaltaDor.setVideoItem(videoItem)
                        mFinyByLockCaltaDor.startAnimation()
                    }

                    override fun onError() {
                    }
                },
                null
            )
        }
        holder.getView<View>(R.id.mTaskLayout).setOnClickListener { v: View? ->
            handleTaskClick(
                item
            )
        }
    }

    fun handleTaskClick(item: MhChessCombinationVoEntity.ActivityTaskVoListDTO) {
        // finishType 2 ends the tap here: no navigation and no callback.
        if (item.finishType == 2) {
            return
        }
        // finishType 1 skips navigation and only notifies the listener.
        if (item.finishType == 1) {
            onTaskClick.invoke(item)
            return
        }

        // Open the page that matches the task's jump target, then notify the listener
        when (item.jumpPage) {
            1 -> {
                // jumpPage 1 posts HomeEvent(6, 0) on the default bus before starting the main
                // screen.
                EventBusHelper.getDefault().post(HomeEvent(6, 0))
                AppNavigator.startMain(context)
            }

            2 -> {
                AppNavigator.startMine(context, 0)
            }

            3 -> {
                AppNavigator.startBackpack(context as Activity)
            }

            4 -> {
                AppNavigator.startBoxes(context as Activity,0)
            }

            5 -> {
                AppNavigator.startMain(context)
            }

            6 -> {
                AppNavigator.startMine(context, 0)
            }

            7 -> {
                AppNavigator.startMainTab(context, 3)
            }

            8 -> {
                AppNavigator.startMain(context)
            }

            9 -> {
                // jumpPage 9 opens clock-in with a freshly constructed ClockEntity and the value
                // 1.
                AppNavigator.startClockIn(context as Activity,ClockEntity(),1)
            }

            else -> {
                // Any jumpPage outside 1 to 9 falls back to the main screen.
                AppNavigator.startMain(context)
            }
        }

        // Reached for every finishType other than 1 and 2, whichever branch the when took.
        onTaskClick.invoke(item)
    }
}
