/*
 * Drives an account-cancellation screen. getCode asks the data manager to send a code to the phone
 * of the logged-in session, and cancelAccount submits a code with that same phone in a
 * CancellationEntity. Both requests are registered through addObservable, and results reach the
 * view only while mView is non-null.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.AccountContract;
import com.telvito.qyyz.entity.response.CancellationEntity;

import api.SuccessObserver;
import app.storage.UserSession;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {
    @Override
    public void cancelAccount(String code) {
        // The phone comes from UserSession's login entity, so a login entity must exist before
        // this or getCode is called; both methods pass the same literal "4" with it.
        CancellationEntity cancellationEntity=new CancellationEntity(code,UserSession.getInstance().getLoginEntity().getPhone(),"4");
        addObservable(dataManager.cancelAccount(cancellationEntity), new SuccessObserver<String>(mView,1) {
            @Override
            public void onSuccess(String o) {
                if (mView == null){
                    return;
                }
                mView.CancelOk();
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs first, and only then is the view told
                // through onErrors.
                super.onError(e);
                if (mView == null){
                    return;
                }
                mView.onErrors();
            }
        });
    }

    @Override
    public void getCode() {
        addObservable(dataManager.sendCode(UserSession.getInstance().getLoginEntity().getPhone(),"4"), new SuccessObserver<String>(mView,1) {
            @Override
            public void onSuccess(String o) {
                if (mView == null){
                    return;
                }
                mView.sendCode();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null){
                    return;
                }
                mView.onErrors();
            }
        });
    }
}
