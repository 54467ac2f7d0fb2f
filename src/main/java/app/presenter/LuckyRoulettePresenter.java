/*
 * Serves the lucky roulette: the wheel's setup, a spin and the spin history. getLuckyRouletteInfo
 * builds its own Rx chain bound to the view's lifecycle, so award images are prepared off the main
 * thread before the view gets the data. The other two methods go through addObservable. Both the
 * setup load and the spin report failure through setLuckyRouletteInfoError, so the view has one
 * recovery path.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.LuckyContract;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.Paging;

import java.util.Map;

import api.ResponseTransformer;
import api.SuccessObserver;
import app.dialog.RouletteRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LuckyRoulettePresenter extends BasePresenter<LuckyContract.View> implements LuckyContract.Presenter {
    /**
     * mView must be set before this call, because bindToLife is invoked on it while the chain is
     * built; a null view throws here.
     */
    @Override
    public void getLuckyRouletteInfo() {
        // 奖品名和图标在 io 线程按奖品顺序备好，转盘直接使用
        dataManager.getLuckyRouletteInfo()
                .compose(mView.bindToLife())
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .map(RouletteRepository::loadAwardImages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<LuckyRouletteInfoEntity>(mView) {
                    @Override
                    public void onSuccess(LuckyRouletteInfoEntity data) {
                        if (mView == null) {
                            return;
                        }
                        mView.setLuckyRouletteInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        mView.setLuckyRouletteInfoError();
                    }
                });
    }

    @Override
    public void getLuckyRouletteAward() {
        // 抽奖失败（奇豆不足等）时同样解锁开始按钮
        addObservable(dataManager.getLuckyRouletteAward(), new SuccessObserver<LuckyRouletteAwardEntity>(mView) {
            @Override
            public void onSuccess(LuckyRouletteAwardEntity data) {
                if (mView == null) {
                    return;
                }
                mView.setLuckyRouletteAward(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null) {
                    return;
                }
                mView.setLuckyRouletteInfoError();
            }
        });
    }

    @Override
    public void getLuckyRouletteRecord() {
        Map<String, String> map = getMap();
        // Records are always read as page 1 with 50 entries, so entries past the first 50 are
        // never requested.
        map.put("pageNo", "1");
        map.put("pageSize", "50");
        addObservable(dataManager.pageRouletteRecords(map), new SuccessObserver<Paging<LuckyRouletteRecordEntity>>(mView, 1) {
            @Override
            public void onSuccess(Paging<LuckyRouletteRecordEntity> data) {
                if (mView == null) {
                    return;
                }
                // The Paging object goes to the view whole.
                mView.setLuckyRouletteRecord(data);
            }
        });
    }
}
