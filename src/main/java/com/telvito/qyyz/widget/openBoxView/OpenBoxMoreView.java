/*
 * Shows any number of results in a two-column RecyclerView grid, using an inner BaseQuickAdapter
 * over the given list. Each row loads the item image, or a fixed drawable for type "4", with
 * Glide's caches turned off. The rank view and formatted price are shown only for other types.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.OrderBoxEntity;

import java.math.BigDecimal;
import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class OpenBoxMoreView extends LinearLayout {
    public Context context;

    public OpenBoxMoreView(Context context, ArrayList<OrderBoxEntity> list) {
        super(context);


        View inflate = LayoutInflater.from(context).inflate(R.layout.view_openbox_more, this);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(new MoreAdapter(context, list));
    }


    /**
     * Binds each entity to an adapter_144 row and keeps the context for Glide loads; the list
     * passed in becomes the adapter's data.
     */
    public class MoreAdapter extends BaseQuickAdapter<OrderBoxEntity, BaseViewHolder> {

        public Context ctx;

        public MoreAdapter( Context context, ArrayList<OrderBoxEntity> list) {
            super(R.layout.adapter_144, list);
            this.ctx = context;

        }


        @Override
        public void convert(@NonNull BaseViewHolder helper, OrderBoxEntity item) {

            // Type "4" rows get the fixed drawable; every other row loads its icon URL.
            Glide.with(ctx)
                    .load(item.getType().equals("4") ? R.drawable.img_toppap : item.getIcon())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into((ImageView) helper.getView(R.id.image_adapter));

            // Both branches set the rank view's visibility, because rows are reused and would
            // otherwise keep the previous item's state.
            if (item.getType().equals("4")) {
                helper.getView(R.id.prank0_adapter).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.prank0_adapter).setVisibility(View.VISIBLE);
                TextView tvPrices = helper.getView(R.id.tvPrices_adapter);
                // Trailing zeros are dropped, for example "25.00" shows as "25". A non-numeric
                // price throws NumberFormatException.
                tvPrices.setText(new BigDecimal(item.getPriceCash()).stripTrailingZeros().toPlainString());
            }


        }
    }


}
