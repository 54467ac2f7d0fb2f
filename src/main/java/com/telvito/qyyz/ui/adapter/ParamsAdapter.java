/*
 * Shows each goods attribute as a row holding its name and a nested, wrapping list of its values.
 * Each row keeps its inner RecyclerView's layout manager and NestedAdapter across binds and swaps
 * in the current attribute and its values. Value taps come back to this adapter, which asks the
 * NestedAdapter to select the tapped position and then fires the optional ParamClickListener.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ParamsAdapter extends BaseQuickAdapter<CommodityEntity.GoodsAttrKeyVosDTO, BaseViewHolder> implements OnItemClickListener {

    /**
     * Optional; when it is null, value taps still update the selection but no one is notified.
     */
    public ParamClickListener paramClickListener;

    public void setOnParamClickListener(ParamClickListener paramClickListener) {
        this.paramClickListener = paramClickListener;
    }

    /**
     * Takes no arguments; it only signals that some value was tapped.
     */
    public interface ParamClickListener {
        void onParamClick();
    }

    public ParamsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, CommodityEntity.GoodsAttrKeyVosDTO item) {
        holder.setText(R.id.name, item.getAttrName());
        RecyclerView recyclerView = holder.getView(R.id.recycler);
        // Set only once per inner RecyclerView, so a recycled row keeps its flexbox manager, which
        // lays values left to right and wraps them onto new lines.
        if (recyclerView.getLayoutManager() == null) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            recyclerView.setLayoutManager(flexboxLayoutManager);
        }
        //设置适配器
        List<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO> goodsAttrValVos = item.getGoodsAttrValVos();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A new row gets a NestedAdapter built from this attribute. A recycled row points its
        // existing one at the new attribute and replaces its data, so values of the previous
        // attribute do not linger.
        if (adapter == null) {
            adapter = new NestedAdapter(R.layout.item_column_param, goodsAttrValVos, item);
            recyclerView.setAdapter(adapter);
        } else {
            if (adapter instanceof NestedAdapter) {
                NestedAdapter nestedAdapter = (NestedAdapter) adapter;
                nestedAdapter.setAttrKey(item);
                nestedAdapter.setNewInstance(goodsAttrValVos);
            }
        }
        // Registered on every bind, so both new and reused nested adapters report taps here.
        if (adapter instanceof NestedAdapter) {
            ((NestedAdapter) adapter).setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        // Only taps from a NestedAdapter are handled, and i is the value's position within that
        // attribute's list.
        if (baseQuickAdapter instanceof NestedAdapter) {
            NestedAdapter nestedAdapter = (NestedAdapter) baseQuickAdapter;
            nestedAdapter.selectItem(i);
            if (paramClickListener != null) {
                paramClickListener.onParamClick();
            }
        }
    }
}
