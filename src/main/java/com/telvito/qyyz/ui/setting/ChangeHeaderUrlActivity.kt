/*
 * Replaces the user's avatar. The screen first shows the stored avatar. The select button opens a
 * gallery picker for a single image cropped to a square, and the picked image is kept in
 * selectedMedia and previewed. At that point the select button hides and the save menu appears.
 * Saving passes the picked media to the presenter's postHeaderUrl, and either the setHeaderUrl or
 * the setName callback closes the screen. Click handlers live in the companion object and receive
 * the activity as a parameter.
 */
package com.telvito.qyyz.ui.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.ChangeNameContract
import com.telvito.qyyz.widget.GlideEngine
import com.telvito.qyyz.widget.plus.StatusBarPlus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import app.presenter.ChangeNamePresenter
import app.storage.UserSession

class ChangeHeaderUrlActivity : BaseActivity<ChangeNamePresenter>(), ChangeNameContract.View {
    /**
     * Stays null until the picker returns an image, and the save handler does nothing while it is
     * null.
     */
    var selectedMedia: LocalMedia? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_change_header
    }

    override fun initEvents() {
        // The default head image serves as both placeholder and error image, so a missing or
        // failing avatar shows it.
        Glide.with(this)
            .load(UserSession.getInstance().loginEntity.headerUrl)
            .placeholder(R.drawable.head_img)
            .error(R.drawable.head_img)
            .into(findViewById<ImageView>(R.id.headerUrl))

        findViewById<TextView>(R.id.enter).setOnClickListener { view -> onSelectAvatarClicked(this, view) }

        findViewById<TextView>(R.id.tvBack)
            .setOnClickListener { view -> onBackClicked(this, view) }
        findViewById<TextView>(R.id.tvMenu)
            .setOnClickListener { view -> onSaveAvatarClicked(this, view) }
    }

    override fun initStatusBar() {
        StatusBarPlus.setColor(this, resources.getColor(R.color.black), true)
        StatusBarPlus.setStatusBarMode(this, false)
    }


    /**
     * Both contract callbacks finish the activity, so either presenter result closes the screen.
     */
    override fun setName(name: String?) {
        finish()
    }

    override fun setHeaderUrl(url: String?) {
        finish()
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    companion object {
        private fun onBackClicked(activity: ChangeHeaderUrlActivity, view: View) {
            activity!!.finish()
        }

        private fun onSaveAvatarClicked(activity: ChangeHeaderUrlActivity, view: View) {
            // Guards against saving before an image has been picked.
            if (activity!!.selectedMedia != null) {
                activity!!.mPresenter.postHeaderUrl(activity!!.selectedMedia!!)
            }
        }

        private fun onSelectAvatarClicked(activity: ChangeHeaderUrlActivity, view: View) {
            // A minimum and maximum of 1 allow exactly one image. The crop starts at a 1:1 ratio,
            // and freeStyleCropEnabled lets the user drag the crop frame.
            PictureSelector.create(activity!!.mActivity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .maxSelectNum(1)
                .isCompress(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(1, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>?) {
                        // Only the first result is used, which matches maxSelectNum(1), and its
                        // cutPath is the cropped file shown in both previews.
                        activity!!.selectedMedia = result!![0]
                        // Swaps the views: the save menu and card preview appear, and the original
                        // avatar and the select button hide.
                        activity!!.findViewById<TextView>(R.id.tvMenu).visibility = View.VISIBLE
                        activity!!.findViewById<CardView>(R.id.layoutAvatar).visibility = View.VISIBLE
                        activity!!.findViewById<ImageView>(R.id.headerUrl).visibility = View.GONE
                        activity!!.findViewById<TextView>(R.id.enter).visibility = View.GONE
                        Glide.with(activity!!).load(activity!!.selectedMedia!!.cutPath)
                            .placeholder(R.drawable.head_img)
                            .error(R.drawable.head_img)
                            .into(activity!!.findViewById<ImageView>(R.id.ivAvatars))
                        // The hidden headerUrl image also gets the cropped picture, so it matches
                        // the preview if shown again.
                        Glide.with(activity!!).load(activity!!.selectedMedia!!.cutPath)
                            .placeholder(R.drawable.head_img)
                            .error(R.drawable.head_img)
                            .into(activity!!.findViewById<ImageView>(R.id.headerUrl))
                    }

                    // Cancelling the picker leaves selectedMedia and the views unchanged.
                    override fun onCancel() {}
                })
        }
    }
}
