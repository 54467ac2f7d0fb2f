/*
 * Two requests, getPunchClockData and punchTheClock. The view receives a label with text and a
 * clock flag, the sign list, and a PunchEntity through punchSuccessful.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;

import java.util.List;

public interface SignContract {
    interface View extends BaseView {
        void setLabel(ClockEntity clockEntity, String clockText, boolean clock);
        void loadClockData(List<SignMultipleEntity> signList);
        void punchSuccessful(PunchEntity punchEntity);
    }

    interface Presenter {
        void getPunchClockData();
        void punchTheClock();
    }
}
