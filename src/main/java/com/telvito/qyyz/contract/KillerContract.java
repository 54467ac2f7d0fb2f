/*
 * A single getDurationData(type) request with two view entries, loadDurationData and
 * reloadDurationData, that both take a DurationEntity list.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.response.DurationEntity;

import java.util.List;

public interface KillerContract {
    interface View extends BaseView {
        void loadDurationData(List<DurationEntity> durationData);
        void reloadDurationData(List<DurationEntity> durationData);
    }

    interface Presenter {
        void getDurationData(int type);
    }
}
