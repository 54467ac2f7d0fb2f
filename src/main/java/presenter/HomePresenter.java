/*
 * Backs the home screen with one request per data block. Each is started through addObservable and
 * answered through a single HomeContract.View callback. The methods share no fields, so the view
 * may call them in any order or at once. Some replies need context to be placed, such as the box,
 * the media code or the coupon id. That context comes from the method's parameters, captured by
 * the observer, not from the reply. Any reply arriving after mView is cleared is dropped.
 */
package presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.HomeContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import java.util.List;

import api.SuccessObserver;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    @Override
    public void getFirstLevel() {
        addObservable(dataManager.getFirstLevel(), new SuccessObserver<FreeExtractEntity>(mView) {
            @Override
            public void onSuccess(FreeExtractEntity freeExtractEntity) {
                if (mView == null){
                    return;
                }
                mView.setFirstLevel(freeExtractEntity);
            }
        });
    }

    @Override
    public void getBoxParams(BoxEntity entity) {
        // The box's times and discounts go back with the box they were asked for.
        addObservable(dataManager.getBoxTimesAndDiscount(entity.getId()), new SuccessObserver<List<HomeBoxParamsEntity>>(mView,1) {
            @Override
            public void onSuccess(List<HomeBoxParamsEntity> list) {
                if (mView == null){
                    return;
                }
                // Several boxes can be queried at once, and the captured entity pairs each list
                // with its box whatever order the replies come in.
                mView.loadBoxParams(entity, list);
            }
        });
    }

    @Override
    public void getBox(String isIndex) {
        // isIndex is sent as given; getAllBox issues the identical request.
        addObservable(dataManager.getBox(isIndex), new SuccessObserver<List<BoxEntity>>(mView) {
            @Override
            public void onSuccess(List<BoxEntity> list) {
                if (mView == null){
                    return;
                }
                mView.loadBoxList(list);
            }
        });
    }

    @Override
    public void getAllBox(String isIndex, BoxEntity entity) {
        // Same list as getBox, handed back with the box the event asked about.
        addObservable(dataManager.getBox(isIndex), new SuccessObserver<List<BoxEntity>>(mView) {
            @Override
            public void onSuccess(List<BoxEntity> list) {
                if (mView == null){
                    return;
                }
                // Differs from getBox only in this callback, which also gets entity; entity is
                // never read here, so it may be null.
                mView.loadAllBoxList(list, entity);
            }
        });
    }

    @Override
    public void getLanternData() {
        addObservable(dataManager.getLanternData(), new SuccessObserver<List<LanternEntity>>(mView) {
            @Override
            public void onSuccess(List<LanternEntity> list) {
                if (mView == null){
                    return;
                }
                mView.loadLanternData(list);
            }
        });
    }

    @Override
    public void getCouponCount() {
        // Coupon and card counts are separate requests, so one can update while the other fails.
        addObservable(dataManager.getCouponCount(), new SuccessObserver<Integer>(mView) {
            @Override
            public void onSuccess(Integer count) {
                if (mView == null){
                    return;
                }
                mView.loadCouponCount(count);
            }
        });
    }

    @Override
    public void getCardCount() {
        addObservable(dataManager.getCardCount(), new SuccessObserver<Integer>(mView) {
            @Override
            public void onSuccess(Integer count) {
                if (mView == null){
                    return;
                }
                mView.loadCardCount(count);
            }
        });
    }

    @Override
    public void getUserTreasure() {
        addObservable(dataManager.getUserTreasure(), new SuccessObserver<TreasureEntity>(mView) {
            @Override
            public void onSuccess(TreasureEntity treasureEntity) {
                if (mView == null){
                    return;
                }
                // Same request as CommodityPresenter.getUserTreasure; each screen loads it itself.
                mView.loadUserTreasure(treasureEntity);
            }
        });
    }

    @Override
    public void getPointData() {
        addObservable(dataManager.getPointData(), new SuccessObserver<List<PointEntity>>(mView) {
            @Override
            public void onSuccess(List<PointEntity> list) {
                if (mView == null){
                    return;
                }
                mView.loadPointData(list);
            }
        });
    }

    @Override
    public void getMediaData(String code) {
        // The view gets the code it asked with and the url the server gives for it.
        addObservable(dataManager.getMediaData(code), new SuccessObserver<String>(mView,1) {
            @Override
            public void onSuccess(String url) {
                if (mView == null){
                    return;
                }
                // Every call in flight keeps its own code, so replies for different codes cannot
                // be mixed up.
                mView.loadMediaData(code, url);
            }
        });
    }

    @Override
    public void getPunchClockData() {
        addObservable(dataManager.getPunchClockData(), new SuccessObserver<ClockEntity>(mView,1) {
            @Override
            public void onSuccess(ClockEntity clockEntity) {
                if (mView == null){
                    return;
                }
                // The raw ClockEntity goes to setLabel here, while SignPresenter builds a text
                // label from the same request.
                mView.setLabel(clockEntity);
            }
        });
    }

    @Override
    public void getTargetBox(boolean canOpen, int boxId, int couponId) {
        // canOpen and couponId (-1 for a draw card) are passed back unchanged.
        addObservable(dataManager.getTargetBox(boxId), new SuccessObserver<CaseEntity>(mView,1) {
            @Override
            public void onSuccess(CaseEntity caseEntity) {
                if (mView == null){
                    return;
                }
                // Only boxId goes to the server, and the reply is the same CaseEntity that the
                // goods and share screens load.
                mView.loadTargetBox(caseEntity, canOpen, couponId);
            }
        });
    }
}
