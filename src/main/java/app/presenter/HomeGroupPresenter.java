package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.base.mvp.BaseView;

/**
 * Presenter of screens that load nothing themselves (group-buy tab host, sell result, service entry).
 */
public class HomeGroupPresenter extends BasePresenter<BaseView> {
}
