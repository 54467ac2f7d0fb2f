/*
 * Backs the wish pool screen: it loads a page of wishes, adds one wish and deletes a batch. Each
 * is a request registered through addObservable, and each success callback notifies the view
 * unless the view has detached meanwhile.
 */
package presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.WishContract;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.WishEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.SuccessObserver;

public class WishPresenter extends BasePresenter<WishContract.View> implements WishContract.Presenter {
    @Override
    public void getListData(int pageNo) {
        Map<String, String> map = getMap();
        map.put("pageNo", String.valueOf(pageNo));
        // Pages are fixed at 20 rows; the caller picks only the page number.
        map.put("pageSize", "20");
        addObservable(dataManager.getWishPoolList(map), new SuccessObserver<Paging<WishEntity>>(mView) {
            @Override
            public void onSuccess(Paging<WishEntity> paging) {
                if (mView == null) {
                    return;
                }
                // Rows load in add mode, where they cannot be ticked
                List<WishEntity> data = paging.getData() == null ? new ArrayList<>() : new ArrayList<>(paging.getData());
                for (WishEntity entity : data) {
                    entity.setSelect(true);
                }
                mView.setListData(data);
            }

        });
    }

    @Override
    public void addItem(String boxId, String content, String name, String index) {
        // Same keys as the mall's wish (BookPresenter.addWish)
        Map<String, String> map = getMap();
        map.put("boxId", boxId);
        map.put("content", content);
        map.put("name", name);
        map.put("type", index);
        // Passes 1 as the observer's second argument, as the welfare presenter does for a refresh,
        // while the list load passes none.
        addObservable(dataManager.addWishPool(map), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String s) {
                if (mView == null) {
                    return;
                }
                mView.onAddOk();
            }
        });
    }

    @Override
    public void delItem(List<WishEntity> list) {
        // Joins the ids with commas and no trailing separator, e.g. ids 3 and 7 give "3,7"; an
        // empty list sends an empty string.
        StringBuilder ids = new StringBuilder();
        for (WishEntity entity : list) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(entity.getId());
        }
        Map<String, String> map = getMap();
        map.put("ids", ids.toString());
        addObservable(dataManager.deleteWishPool(map), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String s) {
                if (mView == null) {
                    return;
                }
                mView.onDelOk();
            }
        });
    }
}
