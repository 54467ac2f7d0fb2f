/*
 * Requests one page of goods, 20 per page, with optional category and keyword filters and a sort,
 * and passes the list to the view. It also posts wish-pool entries.
 */
package app.presenter;

import android.text.TextUtils;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MallChildContract;
import com.telvito.qyyz.entity.MallListEntity;
import com.telvito.qyyz.entity.RecommendEntity;

import java.util.ArrayList;
import java.util.Map;

import api.SuccessObserver;

/**
 * Goods lists of the mall: one category page of the mall tab, or the category/search list.
 */
public class BookPresenter extends BasePresenter<MallChildContract.View> implements MallChildContract.Presenter {
    @Override
    public void getListData(String id, String pageNo, String sortType, String keyword, boolean gridMode) {
        // An absent category or keyword is left out of the query.
        Map<String, String> map = getMap();
        if (!TextUtils.isEmpty(id)) {
            map.put("typeId", id);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("name", keyword);
        }
        // sortType and pageNo are put as given, with no empty check, unlike typeId and name.
        map.put("sortType", sortType);
        map.put("pageNo", pageNo);
        map.put("pageSize", "20");
        addObservable(dataManager.getGoodsPage(map), new SuccessObserver<RecommendEntity>(mView) {
            @Override
            public void onSuccess(RecommendEntity recommendEntity) {
                if (mView == null){
                    return;
                }
                // Cards are laid out as the list shows them: 1 in the grid, 2 in the single column.
                ArrayList<MallListEntity> list = recommendEntity.getData() == null ? new ArrayList<>() : new ArrayList<>(recommendEntity.getData());
                // The data is copied into a new list, which is empty when the response has none.
                // Every entity gets the same index, chosen only by gridMode.
                for (MallListEntity entity : list) {
                    entity.setIndex(gridMode ? 2 : 1);
                }
                // The flag is true only for pageNo "1", e.g. "1" gives true and "2" gives false.
                mView.setListData(list, "1".equals(pageNo));
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first; the view then hears onErrors unless it is gone.
                super.onError(e);
                if (mView == null){
                    return;
                }
                mView.onErrors();
            }
        });
    }

    @Override
    public void addWish(String boxId, String content, String name, String type) {
        // All four values are put as given, with no empty check.
        Map<String, String> map = getMap();
        map.put("boxId", boxId);
        map.put("content", content);
        map.put("name", name);
        map.put("type", type);
        addObservable(dataManager.addWishPool(map), new SuccessObserver<String>(mView,1) {
            @Override
            public void onSuccess(String s) {
            }
        });
    }
}
