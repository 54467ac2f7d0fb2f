/*
 * Shows a reloaded discount list: the image view is enabled only when the manager reports an entry
 * that can be taken, and the adapter's rows are replaced with the list.
 */
package app.dialog;

import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.Paging;

import api.SuccessObserver;

public class DiscountPageCallback extends SuccessObserver<Paging<DiscountEntity>> {
    public final DiscountLoadCallback loader;

    public DiscountPageCallback(DiscountLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Paging<DiscountEntity> data) {
        loader.imageView.setEnabled(loader.manager.isAnyDiscountCanGetList(data.getData()));
        loader.adapter.setNewInstance(data.getData());
    }
}
