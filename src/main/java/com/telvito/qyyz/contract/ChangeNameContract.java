/*
 * Posts a new name or a picked LocalMedia avatar, and passes the name or avatar URL back to the
 * view.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.luck.picture.lib.entity.LocalMedia;

public interface ChangeNameContract {
    interface View extends BaseView {
        void setName(String name);
        void setHeaderUrl(String url);
    }

    interface Presenter {
        void postName(String name);
        void postHeaderUrl(LocalMedia media);
    }
}
