/*
 * Subclasses implement only onSuccess. Every constructor funnels into the three-argument one, with
 * no error page and dialog 0 as defaults. The no-argument form has no view, so it still shows
 * error toasts but never touches dialogs or error pages. onNext can fire many times, each time
 * passing straight to onSuccess, while the dialog opens once on subscribe and closes once on error
 * or completion.
 */
package api;

import com.blankj.utilcode.util.ToastUtils;
import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.core.http.ApiException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 统一订阅者：dialog 为 1 时订阅即显示加载框，完成或出错时关闭；
 * 出错时提示服务端的 message（网络等其它异常给通用提示），showError 为 true 时页面显示错误页。
 */
public abstract class SuccessObserver<T> implements Observer<T> {
    private static final int SHOW_DIALOG = 1;

    private final BaseView view;
    private final boolean showError;
    private final int dialog;

    public SuccessObserver() {
        this(null, false, 0);
    }

    public SuccessObserver(BaseView view) {
        this(view, false, 0);
    }

    public SuccessObserver(BaseView view, int dialog) {
        this(view, false, dialog);
    }

    public SuccessObserver(BaseView view, boolean showError) {
        this(view, showError, 0);
    }

    public SuccessObserver(BaseView view, boolean showError, int dialog) {
        this.view = view;
        this.showError = showError;
        this.dialog = dialog;
    }

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
        // Any dialog value other than 1, such as 0 or 2, shows nothing. dismissDialog checks the
        // same condition, so showing and dismissing always stay paired.
        if (view != null && dialog == SHOW_DIALOG) {
            view.showDialog();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is closed first, before the toast and the optional error page, so it never
        // stays open after a failure.
        dismissDialog();
        if (e instanceof ApiException) {
            ToastUtils.showShort(((ApiException) e).getErrMsg());
        } else {
            ToastUtils.showShort("网络异常，请稍后重试");
        }
        if (view != null && showError) {
            view.showError();
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (view != null && dialog == SHOW_DIALOG) {
            view.dismiss();
        }
    }
}
