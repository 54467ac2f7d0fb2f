/*
 * Turns the server's punch-clock data into grid cells and a header for the sign-in screen, and
 * sends the sign-in itself. getPunchClockData walks the sign records once, picking each cell type
 * and noting whether today can still be signed. punchTheClock only forwards the server's reply.
 * The view always gets setLabel before loadClockData.
 */
package presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SignContract;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;
import com.telvito.qyyz.entity.response.SignEntity;

import java.util.ArrayList;
import java.util.List;

import api.SuccessObserver;

public class SignPresenter extends BasePresenter<SignContract.View> implements SignContract.Presenter {
    @Override
    public void getPunchClockData() {
        addObservable(dataManager.getPunchClockData(), new SuccessObserver<ClockEntity>(mView, 1) {
            @Override
            public void onSuccess(ClockEntity clockEntity) {
                if (mView == null) {
                    return;
                }
                // 末格铺满最后一行用大格，带奖励图标的日子用图标格；今天还能签时签到按钮可点
                List<SignMultipleEntity> signList = new ArrayList<>();
                // Stays false when no record is both today and signable, including when the list
                // is null.
                boolean clock = false;
                List<SignEntity> records = clockEntity.getSignRecordList();
                if (records != null) {
                    for (int i = 0; i < records.size(); i++) {
                        SignEntity sign = records.get(i);
                        // With 7 records, index 6 is type 0 whatever its flag. An earlier record
                        // with showAwardIcon "1" is type 2, and any other value or null gives type
                        // 1.
                        int type = i == records.size() - 1 ? 0 : "1".equals(sign.getShowAwardIcon()) ? 2 : 1;
                        signList.add(new SignMultipleEntity(type, sign));
                        if (sign.getIsToday() && sign.getIsCanSign() == 1) {
                            clock = true;
                        }
                    }
                }
                // The header text embeds the continuous sign day count from the reply.
                mView.setLabel(clockEntity, "已连续签到" + clockEntity.getContinuousSignDay() + "天", clock);
                mView.loadClockData(signList);
            }
        });
    }

    @Override
    public void punchTheClock() {
        addObservable(dataManager.punchTheClock(), new SuccessObserver<PunchEntity>(mView, 1) {
            @Override
            public void onSuccess(PunchEntity punchEntity) {
                if (mView == null) {
                    return;
                }
                mView.punchSuccessful(punchEntity);
            }
        });
    }
}
