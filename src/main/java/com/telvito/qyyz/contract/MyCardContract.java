/*
 * Lists cards filtered by a String number and status, and looks up a target box by id; the view's
 * getTargetBox is the callback that receives the CaseEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.MyCardEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.List;

public interface MyCardContract {
    interface View extends BaseView {
        void setListData(List<MyCardEntity> data);
        void onError(String msg);
        void getTargetBox(CaseEntity caseEntity);
    }

    interface Presenter {
        void getListData(String number, String status);
        void getTargetBox(String id);
    }
}
