/*
 * Shows a CombinationEntity in two lists: its parent gifts in a single-row grid through
 * TypeAdapter, and its child items in a vertical list through ProductAdapter. setData must be
 * called before the dialog is shown, because initEvents reads the data once the views are ready.
 * tv_close dismisses the dialog.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.ui.adapter.ProductAdapter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;

import java.util.List;

public class RushDialog extends BaseDialog {
    @BindView(R.id.rv_type)
    public RecyclerView rvType;
    @BindView(R.id.rv_product)
    public RecyclerView rvProduct;
    private TypeAdapter typeAdapter;
    private ProductAdapter productAdapter;
    private CombinationEntity data;

    public static RushDialog getInstance() {
        Bundle bundle = new Bundle();
        RushDialog dialog = new RushDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initEvents() {
        // Without data, both RecyclerViews are left with no layout manager and no adapter.
        if (data == null) {
            return;
        }
        List<GiftEntity> parent = data.getParent();
        // One column per parent entry, so 4 entries give a 4-column grid that fits them all in one
        // row. An empty or null list falls back to 1, because GridLayoutManager rejects a span
        // count below 1.
        rvType.setLayoutManager(new GridLayoutManager(requireContext(), CollectionUtils.isEmpty(parent) ? 1 : parent.size()));
        typeAdapter = new TypeAdapter(R.layout.layout_type);
        rvType.setAdapter(typeAdapter);
        typeAdapter.setNewInstance(parent);
        rvProduct.setLayoutManager(new LinearLayoutManager(requireContext()));
        productAdapter = new ProductAdapter(R.layout.layout_product);
        productAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        rvProduct.setAdapter(productAdapter);
        productAdapter.setNewInstance(data.getChild());

    }

    @OnClick(R.id.tv_close)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_close) {
            dismiss();
        }
    }


    /**
     * Returns this so it can be chained after getInstance, before show.
     */
    public RushDialog setData(CombinationEntity data) {
        this.data = data;
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_rush;
    }
}
