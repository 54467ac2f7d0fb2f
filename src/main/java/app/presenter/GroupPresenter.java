/*
 * Loads group-buy activity lists, an activity's awards and a box's goods for the group-buy
 * screens. The two list methods send the same form of pageNo, pageSize 10 and type to different
 * endpoints. Both feed setGroupListData, so one list callback serves both the public activities
 * and the user's own groups. getAwardList and getBoxList prepare data for the group-buy dialog.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.GroupContract;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.SuccessObserver;

public class GroupPresenter extends BasePresenter<GroupContract.View> implements GroupContract.Presenter {
    @Override
    public void getGroupListData(int pageNo, String type) {
        // One page of group activities of the given type; the view casts the list to ArrayList.
        Map<String, String> map = getMap();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "10");
        map.put("type", type);
        addObservable(dataManager.getGroupActivityList(map), new SuccessObserver<Paging<MhGroupActivityVo>>(mView) {
            @Override
            public void onSuccess(Paging<MhGroupActivityVo> paging) {
                if (mView == null){
                    return;
                }
                // A null page body becomes an empty ArrayList, so the view's cast never meets
                // null.
                mView.setGroupListData(paging.getData() == null ? new ArrayList<>() : new ArrayList<>(paging.getData()));
            }
        });
    }

    public void getMyGroupListData(int pageNo, String type) {
        // One page of my groups: type "1" joined, "2" started.
        Map<String, String> map = getMap();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "10");
        map.put("type", type);
        // Only the endpoint differs from getGroupListData; the result lands in the same
        // setGroupListData callback.
        addObservable(dataManager.getMyGroupActivityList(map), new SuccessObserver<Paging<MhGroupActivityVo>>(mView) {
            @Override
            public void onSuccess(Paging<MhGroupActivityVo> paging) {
                if (mView == null){
                    return;
                }
                mView.setGroupListData(paging.getData() == null ? new ArrayList<>() : new ArrayList<>(paging.getData()));
            }
        });
    }

    @Override
    public void getAwardList(MhGroupActivityVo groupActivity, boolean flag) {
        // The activity's awards go back with the activity and the flag for the group-buy dialog.
        Map<String, String> map = getMap();
        // groupActivityId is the only field added to the base map.
        map.put("groupActivityId", groupActivity.getId());
        addObservable(dataManager.getGroupAwardList(map), new SuccessObserver<List<GroupAwardListEntity>>(mView,1) {
            @Override
            public void onSuccess(List<GroupAwardListEntity> list) {
                if (mView == null){
                    return;
                }
                // The activity and flag are carried unchanged from the call to the callback.
                mView.awardList(new ArrayList<>(list), groupActivity, flag);
            }
        });
    }

    @Override
    public void getBoxList(int boxId) {
        // The box's levels are the dialog's types; the first level's goods are listed below them.
        addObservable(dataManager.getBoxList(boxId), new SuccessObserver<List<GiftEntity>>(mView,1) {
            @Override
            public void onSuccess(List<GiftEntity> list) {
                if (mView == null){
                    return;
                }
                // Example: a box with levels A and B yields types [A, B] plus A's goods. An empty
                // answer yields empty types and an empty goods list.
                mView.loadBoxList(new CombinationEntity(list, list.isEmpty() ? new ArrayList<>() : list.get(0).getGoodsVos()));
            }
        });
    }
}
