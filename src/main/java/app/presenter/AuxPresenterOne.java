package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.base.mvp.BaseView;

/** The presenter AuxFactoryOne builds; no screen asks for one yet. */
public class AuxPresenterOne extends BasePresenter<BaseView> {
}
