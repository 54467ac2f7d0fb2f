/*
 * Address editor requests: area lists by level and id, plus adding, editing or removing an
 * address, with one success callback for all three changes.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseView;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;

import java.util.List;

public interface NewContract {
    interface View extends BaseView {
        /**
         * level and id repeat getArea's two arguments.
         */
        void loadAreaData(int level, int id, List<AreaEntity> areaList);
        void handleSuccessful();
    }

    interface Presenter {
        void getArea(int level, int id);
        void addNewAddress(AddressEntity entity);
        void editAddress(AddressEntity entity);
        void removeAddress(int id);
    }
}
