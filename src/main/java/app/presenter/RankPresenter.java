/*
 * Fetches the ranking list and passes it to the view exactly as the server returned it, with no
 * sorting or filtering, dropping it if no view is attached by then.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.RankContract;
import com.telvito.qyyz.entity.response.RankEntity;

import java.util.List;

import api.SuccessObserver;

public class RankPresenter extends BasePresenter<RankContract.View> implements RankContract.Presenter {
    @Override
    public void getRankData() {
        addObservable(dataManager.getRankData(), new SuccessObserver<List<RankEntity>>(mView, true, 1) {
            @Override
            public void onSuccess(List<RankEntity> data) {
                if (mView == null) {
                    return;
                }
                mView.loadRankData(data);
            }
        });
    }
}
