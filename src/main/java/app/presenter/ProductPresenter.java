/*
 * Loads a box's detail screen: the box itself, its levels with their goods, and the box's
 * open-count and discount options. Each request passes its result to the view only while a view is
 * attached.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ProductContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.ArrayList;
import java.util.List;

import api.SuccessObserver;

public class ProductPresenter extends BasePresenter<ProductContract.View> implements ProductContract.Presenter {
    @Override
    public void getTargetBox(int boxId) {
        addObservable(dataManager.getTargetBox(boxId), new SuccessObserver<CaseEntity>(mView) {
            @Override
            public void onSuccess(CaseEntity caseEntity) {
                if (mView == null){
                    return;
                }
                mView.loadTargetBox(caseEntity);
            }
        });
    }

    @Override
    public void getBoxList(int boxId) {
        // The levels fill the odds grid; their goods, level by level, fill the prize list.
        addObservable(dataManager.getBoxList(boxId), new SuccessObserver<List<GiftEntity>>(mView) {
            @Override
            public void onSuccess(List<GiftEntity> list) {
                if (mView == null){
                    return;
                }
                // Goods keep their level order. Example: a first level with 2 goods and a second
                // with 3 give a list of 5, with the first level's 2 at the front; a level whose
                // getGoodsVos is null adds nothing.
                List<GiftEntity.GoodsVosBean> gifts = new ArrayList<>();
                for (GiftEntity level : list) {
                    if (level.getGoodsVos() != null) gifts.addAll(level.getGoodsVos());
                }
                // Both lists are delivered together, levels first, so the view fills the grid and
                // the prize list from the same answer; an empty answer gives two empty lists.
                mView.loadBoxList(list);
                mView.loadGiftList(gifts);
            }
        });
    }

    @Override
    public void getBoxParams(BoxEntity boxEntity) {
        // Only the box id is sent, but the whole BoxEntity is handed back with the result, so the
        // view knows which box the options belong to.
        addObservable(dataManager.getBoxTimesAndDiscount(boxEntity.getId()), new SuccessObserver<List<HomeBoxParamsEntity>>(mView,1) {
            @Override
            public void onSuccess(List<HomeBoxParamsEntity> list) {
                if (mView == null){
                    return;
                }
                mView.loadBoxParams(boxEntity, list);
            }
        });
    }
}
