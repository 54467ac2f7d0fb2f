package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.base.mvp.BaseView;

/** The presenter AuxFactoryTwo builds; no screen asks for one yet. */
public class AuxPresenterTwo extends BasePresenter<BaseView> {
}
