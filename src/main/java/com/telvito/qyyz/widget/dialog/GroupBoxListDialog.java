/*
 * Shows a CombinationEntity as two lists: its parent gifts in a single-row grid of type cells, and
 * its children as a vertical product list. Callers create the dialog with getInstance and must
 * pass the data with setData before initEvents runs. The deny view dismisses the dialog.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.ui.adapter.ProductAdapter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;

import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GroupBoxListDialog extends BaseDialog {
    @BindView(R.id.rv_product)
    public RecyclerView rvProduct;
    @BindView(R.id.rvType)
    public RecyclerView rvType;
    /**
     * Created anew on each initEvents and kept only in these fields.
     */
    private TypeAdapter typeAdapter;

    private ProductAdapter productAdapter;
    /**
     * Set only through setData and held in a plain field, not in the arguments bundle, so it is
     * absent if the fragment is recreated.
     */
    private CombinationEntity data;

    public static GroupBoxListDialog getInstance() {
        Bundle bundle = new Bundle();
        GroupBoxListDialog dialog = new GroupBoxListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void initEvents() {
        // With no data neither list gets a layout manager or adapter, so both stay empty.
        if (data == null) {
            return;
        }
        List<GiftEntity> parentList = data.getParent();

        // The span count equals the number of parents so they all fit in one row; three parents
        // give three columns. An empty or null list uses 1 because GridLayoutManager rejects a
        // span count below 1.
        rvType.setLayoutManager(new GridLayoutManager(requireContext(), CollectionUtils.isEmpty(parentList) ? 1 : parentList.size()));
        typeAdapter = new TypeAdapter(R.layout.item_dialog_type);
        rvType.setAdapter(typeAdapter);
        // Passes the list itself to the adapter.
        typeAdapter.setNewInstance(parentList);

        rvProduct.setLayoutManager(new LinearLayoutManager(requireContext()));
        productAdapter = new ProductAdapter(R.layout.item_product);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {

            }
        });
        rvProduct.setAdapter(productAdapter);
        // The children fill the vertical product list.
        productAdapter.setNewInstance(data.getChild());
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_examples;
    }

    @OnClick({R.id.deny})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deny:
                dismiss();
                break;
        }
    }

    /**
     * @param data 合成内容
     */
    public GroupBoxListDialog setData(CombinationEntity data) {
        // Returns this so the call chains, as in getInstance().setData(d) before the dialog is
        // shown.
        this.data = data;
        return this;
    }
}
