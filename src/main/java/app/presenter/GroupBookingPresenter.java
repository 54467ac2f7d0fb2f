/*
 * Backs the group-buy room screen: it loads room details by room code or by order id, claims the
 * room's award and asks whether the user may join. Each method sends one request and forwards the
 * answer to a matching view callback, and skips that callback when no view is set.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.PKGroupBookingContract;
import com.telvito.qyyz.entity.DrawGroupBookingAwardEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;

import java.util.Map;

import api.SuccessObserver;

public class GroupBookingPresenter extends BasePresenter<PKGroupBookingContract.View> implements PKGroupBookingContract.Presenter {
    @Override
    public void getApiData(String roomCode) {
        // The detail goes to loadApiData whole; no fields are checked here.
        addObservable(dataManager.getGroupBookingDetail(roomCode), new SuccessObserver<GroupBookingDetailEntity>(mView) {
            @Override
            public void onSuccess(GroupBookingDetailEntity entity) {
                if (mView == null){
                    return;
                }
                mView.loadApiData(entity);
            }
        });
    }

    @Override
    public void getApiDataByOrderId(String orderId) {
        // The room is looked up by its order; the view then loads it by room number.
        addObservable(dataManager.getGroupBookingByOrderId(orderId), new SuccessObserver<GroupBookingDetailEntity>(mView) {
            @Override
            public void onSuccess(GroupBookingDetailEntity entity) {
                if (mView == null){
                    return;
                }
                mView.loadApiDataByOrderId(entity);
            }
        });
    }

    @Override
    public void drawGroupBookingAward(String roomCode) {
        // The claim form is the base map from getMap with roomCode as the only added field.
        Map<String, String> map = getMap();
        map.put("roomCode", roomCode);
        addObservable(dataManager.sendGroupAwardToUser(map), new SuccessObserver<DrawGroupBookingAwardEntity>(mView, 1) {
            @Override
            public void onSuccess(DrawGroupBookingAwardEntity entity) {
                if (mView == null){
                    return;
                }
                // The second argument is always an empty string on this path.
                mView.drawGroupBookingAward(entity, "");
            }
        });
    }

    @Override
    public void checkCanGroupBooking(String roomId) {
        // An empty answer allows joining; any other text is the reason shown to the user.
        addObservable(dataManager.checkCanGroupBooking(roomId), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String code) {
                if (mView == null){
                    return;
                }
                mView.checkCanGroupBooking(code);
            }
        });
    }
}
