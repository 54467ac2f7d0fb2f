/*
 * Drives the collection list: getCollectionData fetches 20 goods per page, cancelCommodity
 * un-collects one item and getIsCollection rechecks one item. Both removal paths end in the same
 * cancelSuccessful call with the row's position and entity, so the view removes rows in only one
 * way. Every callback returns early when no view is set.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CollectionContract;
import com.telvito.qyyz.entity.MallListEntity;
import com.telvito.qyyz.entity.response.CollectionEntity;

import java.util.ArrayList;

import api.SuccessObserver;

/**
 * My collection: the collected goods page by page, un-collect, and the recheck after goods detail.
 */
public class CollectionPresenter extends BasePresenter<CollectionContract.View> implements CollectionContract.Presenter {
    @Override
    public void getCollectionData(int pageNo) {
        // Page size is fixed at 20, and pageNo is passed through unchanged, so the caller keeps
        // track of which page it is on.
        addObservable(dataManager.getCollection(pageNo, 20), new SuccessObserver<CollectionEntity>(mView) {
            @Override
            public void onSuccess(CollectionEntity collectionEntity) {
                if (mView == null){
                    return;
                }
                // Collected goods are the rows with the un-collect button (item type 0).
                ArrayList<MallListEntity> list = collectionEntity.getData() == null ? new ArrayList<>() : new ArrayList<>(collectionEntity.getData());
                for (MallListEntity entity : list) {
                    entity.setIndex(0);
                }
                mView.setListData(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null){
                    return;
                }
                // Load failures reach the view through error(), after the base observer's onError
                // has run.
                mView.error();
            }
        });
    }

    @Override
    public void cancelCommodity(int position, MallListEntity entity) {
        addObservable(dataManager.cancelCommodity(entity.getGoodsId()), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String s) {
                if (mView == null){
                    return;
                }
                mView.cancelSuccessful(position, entity);
            }
        });
    }

    @Override
    public void getIsCollection(int position, MallListEntity entity) {
        // Goods un-collected in goods detail leave the list too.
        addObservable(dataManager.getIsCollect(entity.getGoodsId()), new SuccessObserver<String>(mView) {
            @Override
            public void onSuccess(String collected) {
                // Only the exact answer "1" keeps the row; any other answer, including null,
                // removes it.
                if (mView == null || "1".equals(collected)){
                    return;
                }
                mView.cancelSuccessful(position, entity);
            }
        });
    }
}
