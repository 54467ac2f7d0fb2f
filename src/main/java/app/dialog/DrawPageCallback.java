/*
 * Applies a reloaded draw page: the image view is enabled only when the manager finds an entry
 * that can be taken, and the adapter gets the list. Errors, including a bad price thrown from the
 * filter, are dropped.
 */
package app.dialog;

import androidx.annotation.NonNull;

import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.DrawEntity;

import api.SuccessObserver;

public class DrawPageCallback extends SuccessObserver<Paging<DrawEntity>> {
    public final DrawLoadCallback loader;

    public DrawPageCallback(DrawLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Paging<DrawEntity> data) {
        loader.imageView.setEnabled(loader.manager.isAnyDrawCanGet(data.getData()));
        loader.adapter.setNewInstance(data.getData());
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // 忽略错误
    }
}
