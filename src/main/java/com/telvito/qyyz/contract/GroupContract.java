/*
 * Lists group activities one page at a time by type, loads the award list of an activity, and
 * fetches a box list by box id.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.local.CombinationEntity;

import java.util.ArrayList;
import java.util.List;

public interface GroupContract {
    interface View extends BaseView {
        void setGroupListData(List<MhGroupActivityVo> list);
        /**
         * Receives the same MhGroupActivityVo and flag parameter types that getAwardList takes,
         * next to the awards.
         */
        void awardList(ArrayList<GroupAwardListEntity> list, MhGroupActivityVo groupActivity, boolean flag);
        void loadBoxList(CombinationEntity entity);
    }

    interface Presenter {
        void getGroupListData(int pageNo, String type);
        void getAwardList(MhGroupActivityVo groupActivity, boolean flag);
        void getBoxList(int boxId);
    }
}
