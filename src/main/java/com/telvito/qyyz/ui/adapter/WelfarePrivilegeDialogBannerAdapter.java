/*
 * Feeds a Banner carousel with welfare privilege pages. onCreateHolder inflates the banner page
 * layout and wraps it in BannerViewHolder, whose fields Butter Knife fills during construction.
 * onBindView then copies one WelfarePrivilegeEntity into those views. The activity passed in is
 * the context used for image loading.
 */
package com.telvito.qyyz.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.dialog.ImageLoader;

public class WelfarePrivilegeDialogBannerAdapter extends BannerAdapter<WelfarePrivilegeEntity, WelfarePrivilegeDialogBannerAdapter.BannerViewHolder> {

    /**
     * Context handed to ImageLoader when a page's icon is loaded.
     */
    public FragmentActivity activity;
    public WelfarePrivilegeDialogBannerAdapter(FragmentActivity activity, List<WelfarePrivilegeEntity> welfarePrivilegeEntities) {
        super(welfarePrivilegeEntities);
        this.activity = activity;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the page view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_welfare_privilege_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, WelfarePrivilegeEntity data, int position, int size) {

        // A null or empty icon URL shows the bundled default drawable instead, replacing any image
        // left from an earlier bind.
        if (!TextUtils.isEmpty(data.getAwardIcon())) {
            ImageLoader.loadImage(activity,holder.image,data.getAwardIcon());
        } else {
            holder.image.setImageResource(R.drawable.ic_privilege_default);
        }
        // Null or empty name and explanation are shown as empty text.
        holder.title.setText(TextUtils.isEmpty(data.getAwardName()) ? "" : data.getAwardName());
        holder.desc.setText(TextUtils.isEmpty(data.getAwardExplain()) ? "" : data.getAwardExplain());
        // Uses the same colour rule as the privilege list: dark for the user's own award, gray
        // otherwise.
        if (data.isMyAward()) {
            holder.title.setTextColor(Color.parseColor("#1a1a1a"));
        } else {
            holder.title.setTextColor(Color.parseColor("#999999"));
        }
    }


    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_privilege_banner_image)
        public ImageView image;
        @BindView(R.id.tv_privilege_banner_title)
        public TextView title;
        @BindView(R.id.tv_explains)
        public TextView desc;


        /**
         * ButterKnife.bind runs the generated view binding, so image, title and desc are filled
         * once the constructor returns, and a missing view throws here.
         */
        public BannerViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
