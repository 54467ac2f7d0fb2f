/*
 * Loads coupon pages and the box a coupon belongs to. getCouponList sends page, size and status
 * and gives the Paging object to the view unchanged. getTargetBox fetches the box by caseId and
 * returns it together with the coupon id and caseNum.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CouponContract;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;

import api.SuccessObserver;

public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {
    @Override
    public void getCouponList(int pageNo, int pageSize, int type) {
        // type is the coupon status the page shows
        addObservable(dataManager.getCouponList(pageNo, pageSize, type), new SuccessObserver<Paging<CouponEntity>>(mView) {
            @Override
            public void onSuccess(Paging<CouponEntity> paging) {
                if (mView == null) {
                    return;
                }
                mView.loadCouponData(paging);
            }
        });
    }

    @Override
    public void getTargetBox(int caseId, int id, int caseNum) {
        // caseId is the coupon's box, id the coupon itself
        addObservable(dataManager.getTargetBox(caseId), new SuccessObserver<CaseEntity>(mView, 1) {
            @Override
            public void onSuccess(CaseEntity caseEntity) {
                if (mView == null) {
                    return;
                }
                // id and caseNum are never sent to the server; they are only handed back with the
                // box.
                mView.loadTargetBox(caseEntity, id, caseNum);
            }
        });
    }
}
