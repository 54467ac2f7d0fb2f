/*
 * Declares the two roles of an MVP screen as nested interfaces. View is the set of callbacks that
 * put loaded data such as box lists, counts, config and a target box on screen. Presenter is the
 * set of requests the screen can make. Every Presenter method returns void, so none of them hands
 * a result straight back to its caller.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import java.util.List;

public interface HomeContract {
    /**
     * Anything implementing View must also supply BaseView's bindToLife, showDialog, dismiss and
     * showError, because this interface extends BaseView.
     */
    interface View extends BaseView {
        void loadCardCount(int cardCount);
        void loadBoxList(List<BoxEntity> list);
        void setLabel(ClockEntity entity);
        void setFirstLevel(FreeExtractEntity entity);
        void loadMediaData(String msg, String screenUrl);
        void loadAllBoxList(List<BoxEntity> list, BoxEntity entity);
        void loadBoxParams(BoxEntity entity, List<HomeBoxParamsEntity> list);
        void loadPointData(List<PointEntity> list);
        void loadTargetBox(CaseEntity entity, boolean canOpen, int couponId);
        void loadLanternData(List<LanternEntity> list);
        void loadUserTreasure(TreasureEntity entity);
        void loadCouponCount(int size);
        void loadConfig(ConfigEntity entity);
    }

    /**
     * Presenter extends no base type, so this contract declares no way to attach or detach a View;
     * that link has to come from whatever class implements it.
     */
    interface Presenter {
        void getFirstLevel();
        void getBoxParams(BoxEntity entity);
        void getBox(String isIndex);
        void getAllBox(String isIndex, BoxEntity entity);
        void getLanternData();
        void getCouponCount();
        void getCardCount();
        void getUserTreasure();
        void getPointData();
        void getMediaData(String code);
        void getPunchClockData();
        void getTargetBox(boolean canOpen, int boxId, int couponId);
    }
}
