/*
 * A single getRankData request that delivers a RankEntity list to loadRankData, with no
 * contract-specific error callback.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.response.RankEntity;

import java.util.List;

public interface RankContract {
    interface View extends BaseView {
        void loadRankData(List<RankEntity> data);
    }

    interface Presenter {
        void getRankData();
    }
}
