package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.base.mvp.BaseView;

/** The presenter AuxFactoryThree builds; no screen asks for one yet. */
public class AuxPresenterThree extends BasePresenter<BaseView> {
}
