/*
 * Three requests with no arguments, for roulette info, award and record, each with a setter on the
 * view. Only the info request has a failure callback, and records come back as a Paging.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.Paging;

public interface LuckyContract {
    interface View extends BaseView {
        void setLuckyRouletteInfo(LuckyRouletteInfoEntity data);
        void setLuckyRouletteInfoError();
        void setLuckyRouletteAward(LuckyRouletteAwardEntity data);
        void setLuckyRouletteRecord(Paging<LuckyRouletteRecordEntity> data);
    }

    interface Presenter {
        void getLuckyRouletteInfo();
        void getLuckyRouletteAward();
        void getLuckyRouletteRecord();
    }
}
