/*
 * Each method starts one request through addObservable and passes a successful reply to a single
 * PreviewContract.View callback. A reply that arrives after mView is cleared is dropped. The
 * methods keep no state, so the view may call them in any order. The favourite calls ignore the
 * reply body: success alone sets the state shown.
 */
package presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.PreviewContract;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import api.SuccessObserver;

/**
 * Goods detail: the goods, the price and stock of the chosen specs, the bean balance, the linked
 * box and the favourite state.
 */
public class CommodityPresenter extends BasePresenter<PreviewContract.View> implements PreviewContract.Presenter {
    @Override
    public void getCommodity(int commodityId) {
        // A failed load offers a retry, which runs the screen's onReload.
        addObservable(dataManager.getCommodity(commodityId), new SuccessObserver<CommodityEntity>(mView, true, 1) {
            @Override
            public void onSuccess(CommodityEntity commodityEntity) {
                // The guard keeps late replies from calling a view that is gone.
                if (mView == null){
                    return;
                }
                mView.loadCommodity(commodityEntity);
            }
        });
    }

    @Override
    public void getCommodityPrice(String attr) {
        // attr is forwarded untouched; its format is whatever getCommodityPrice on the data layer
        // expects.
        addObservable(dataManager.getCommodityPrice(attr), new SuccessObserver<AttributeEntity>(mView) {
            @Override
            public void onSuccess(AttributeEntity attributeEntity) {
                if (mView == null){
                    return;
                }
                mView.loadCommodityPrice(attributeEntity);
            }
        });
    }

    @Override
    public void getUserTreasure() {
        // Same treasure request as the home screen's, loaded again here on its own.
        addObservable(dataManager.getUserTreasure(), new SuccessObserver<TreasureEntity>(mView) {
            @Override
            public void onSuccess(TreasureEntity treasureEntity) {
                if (mView == null){
                    return;
                }
                mView.loadUserTreasure(treasureEntity);
            }
        });
    }

    @Override
    public void getTargetBox(int boxId) {
        // boxId comes from the view, and the reply is passed on whole.
        addObservable(dataManager.getTargetBox(boxId), new SuccessObserver<CaseEntity>(mView, 1) {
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
    public void collectCommodity(int commodityId) {
        addObservable(dataManager.collectCommodity(commodityId), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String s) {
                if (mView == null){
                    return;
                }
                // Success alone means favourited. On failure modifyCollectionState is not called
                // here, so the view keeps its old state.
                mView.modifyCollectionState(true);
            }
        });
    }

    @Override
    public void cancelCommodity(int commodityId) {
        addObservable(dataManager.cancelCommodity(commodityId), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String s) {
                if (mView == null){
                    return;
                }
                // Mirror of collectCommodity: success alone sets the state to not favourited.
                mView.modifyCollectionState(false);
            }
        });
    }
}
