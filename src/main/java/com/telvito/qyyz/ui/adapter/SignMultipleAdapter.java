/*
 * Binds sign-in list entries to one of three row layouts, chosen by each entry's item type. Types
 * 0 and 1 share one binding path: it colours the background and two labels by the sign type, fills
 * the texts and loads a resized icon. Type 2 only loads an icon. The item type comes from the
 * SignMultipleEntity, and its SignEntity body supplies every displayed value.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.SignEntity;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SignMultipleAdapter extends BaseMultiItemQuickAdapter<SignMultipleEntity, BaseViewHolder> {

    /**
     * Each key registered here must match a value returned by getItemType(), because the base
     * adapter inflates the layout registered under that key.
     */
    public SignMultipleAdapter() {
        addItemType(0, R.layout.item_sign_large);
        addItemType(1, R.layout.item_sign_small);
        addItemType(2, R.layout.item_sign_icon);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignMultipleEntity item) {
        int itemType = item.getItemType();
        SignEntity signEntity = item.getBody();
        // Types 0 and 1 differ only in layout and image size, so they fall through into shared
        // code, and the itemType check further down picks the size.
        switch (itemType) {
            case 0:
            case 1:
                int signType = signEntity.getSignType();
                // Sign type 1 gives a theme background with white text, and 2 gives a white
                // background with theme-coloured text. Any other value falls to a gray background
                // with white text. All three branches set every colour, so a reused row does not
                // keep the previous row's colours.
                if (signType == 1) {
                    helper.setBackgroundColor(R.id.sign_bg, ContextCompat.getColor(getContext(), R.color.themeColor));
                    helper.setTextColor(R.id.tv_1, ContextCompat.getColor(getContext(), R.color.white));
                    helper.setTextColor(R.id.tv_2, ContextCompat.getColor(getContext(), R.color.white));
                } else if (signType == 2) {
                    helper.setBackgroundColor(R.id.sign_bg, ContextCompat.getColor(getContext(), R.color.white));
                    helper.setTextColor(R.id.tv_1, ContextCompat.getColor(getContext(), R.color.themeColor));
                    helper.setTextColor(R.id.tv_2, ContextCompat.getColor(getContext(), R.color.themeColor));
                } else {
                    helper.setBackgroundColor(R.id.sign_bg, ContextCompat.getColor(getContext(), R.color.gray_sign));
                    helper.setTextColor(R.id.tv_1, ContextCompat.getColor(getContext(), R.color.white));
                    helper.setTextColor(R.id.tv_2, ContextCompat.getColor(getContext(), R.color.white));
                }
                helper.setText(R.id.tv_1, signEntity.getSignTypeName());
                helper.setText(R.id.tv_2, signEntity.getAwardName());
                // Type 0 requests the image at 84×55 dp and type 1 at 20×22 dp, each converted to
                // pixels for the current screen.
                if (itemType == 0) {
                    ImageLoader.loadImageResized(getContext(), helper.getView(R.id.iv_redEnvelope), signEntity.getIcon(), AutoSizeUtils.dp2px(getContext(), 84), AutoSizeUtils.dp2px(getContext(), 55));
                } else {
                    ImageLoader.loadImageResized(getContext(), helper.getView(R.id.iv_redEnvelope), signEntity.getIcon(), AutoSizeUtils.dp2px(getContext(), 20), AutoSizeUtils.dp2px(getContext(), 22));
                }
                String showAwardIcon=signEntity.getShowAwardIcon();
                // A null or empty award icon hides iv_type. The other branch makes it visible
                // again, because a reused row may have been hidden by an earlier bind.
                if(TextUtils.isEmpty(showAwardIcon)){
                    helper.setGone(R.id.iv_type, true);
                }else{
                    helper.setVisible(R.id.iv_type, true);
                    ImageLoader.loadImage(getContext(), helper.getView(R.id.iv_type), showAwardIcon);
                }
                break;
            case 2:
                // The icon-only layout sets no colours or texts, only the entry's icon.
                ImageLoader.loadImage(getContext(), helper.getView(R.id.iv_icon1), signEntity.getIcon());
                break;
            default:
                break;
        }
    }

}
