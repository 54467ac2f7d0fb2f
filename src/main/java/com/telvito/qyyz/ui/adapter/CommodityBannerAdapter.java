/*
 * Feeds gift goods images to a banner. onCreateHolder inflates the banner page layout into a
 * CommodityBannerHolder, whose image view ButterKnife binds. onBindView then loads each entry's
 * icon into that view.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 商品banner适配器
 */
public class CommodityBannerAdapter extends BannerAdapter<GiftEntity.GoodsVosBean, CommodityBannerAdapter.CommodityBannerHolder> {

    public CommodityBannerAdapter(List<GiftEntity.GoodsVosBean> imageList) {
        super(imageList);
    }

    @Override
    public void onBindView(CommodityBannerHolder holder, GiftEntity.GoodsVosBean data, int position, int size) {
        // Uses the application context from App.getInstance() rather than the parent's context,
        // and scales the icon to 250 dp converted to pixels.
        ImageLoader.loadScaled(
                App.getInstance(),
                holder.image,
                data.getIcon(),
                AutoSizeUtils.dp2px(App.getInstance(), 250)
        );
    }

    @Override
    public CommodityBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the banner's RecyclerView attaches the page
        // itself.
        return new CommodityBannerHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.layout_banner_commodity, parent, false)
        );
    }

    public static class CommodityBannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_iv)
        public ImageView image;

        public CommodityBannerHolder(@NonNull View view) {
            super(view);
            // Fills the @BindView field image from R.id.banner_iv; without this call image stays
            // null and onBindView has no view to load into.
            ButterKnife.bind(this, view);
        }
    }
}
