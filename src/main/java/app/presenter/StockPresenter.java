/*
 * Loads the user's stock as two paged lists, goods and boxes, and acts on single rows: checking
 * free extraction, fetching a box and selling goods. Both page requests share pageMap for their
 * parameters and pageObserver for the answer. The observer's index says whether the rows feed the
 * goods page or the box page and which first-time dialog may follow. Every callback reaches the
 * view only while one is attached, and failures call the view's onErrors after SuccessObserver's
 * own handling.
 */
package app.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.StockContract;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.SellGoodsEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.ArrayList;
import java.util.Map;

import api.SuccessObserver;
import app.storage.AppPrefs;
import app.storage.UserSession;

public class StockPresenter extends BasePresenter<StockContract.View> implements StockContract.Presenter {
    /**
     * Pages are fixed at 20 rows. pageNo is passed through as given, and the dialog check in
     * pageObserver treats the string "1" as the first page.
     */
    private Map<String, String> pageMap(String pageNo) {
        Map<String, String> map = getMap();
        map.put("pageNo", pageNo);
        map.put("pageSize", "20");
        return map;
    }

    /**
     * Hands the page to the view; a first page that holds items may start that page's first-time
     * guide (page 0 the bean-exchange dialog, page 1 the new-user open-box dialog).
     */
    private SuccessObserver<StockEntity> pageObserver(String pageNo, int index) {
        return new SuccessObserver<StockEntity>(mView) {
            @Override
            public void onSuccess(StockEntity stockEntity) {
                if (mView == null){
                    return;
                }
                // A null data list becomes an empty one. The rows are copied into a new ArrayList,
                // so the list the view holds is separate from the entity's list.
                ArrayList<StockEntity.DataBean> list = stockEntity.getData() == null ? new ArrayList<>() : new ArrayList<>(stockEntity.getData());
                if (index == 0) {
                    mView.setGoodsPage(list);
                } else {
                    mView.setBoxPage(list);
                }
                // The dialog needs all three conditions: the first page, at least one row, and
                // that page's flag. The goods page reads its flag from AppPrefs and the box page
                // from the logged-in user's guide flag. The first row is the one passed to the
                // dialog.
                if ("1".equals(pageNo) && !list.isEmpty()
                        && (index == 0 ? AppPrefs.shouldShowFbDialog() : UserSession.getInstance().getLoginEntity().isNewUserGuide())) {
                    // the fragment's code: 0 for the box page's open dialog, 1 for the goods page's exchange dialog
                    mView.onShowDialog(list.get(0), index == 0 ? 1 : 0);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null){
                    return;
                }
                // This is the no-argument onErrors, unlike sellGoods, which passes the error
                // message.
                mView.onErrors();
            }
        };
    }

    @Override
    public void getGoodsPage(String pageNo) {
        // Index 0 routes the answer to setGoodsPage and to the AppPrefs dialog check.
        addObservable(dataManager.getStockGoodsPage(pageMap(pageNo)), pageObserver(pageNo, 0));
    }

    @Override
    public void getBoxPage(String pageNo) {
        // Index 1 routes the answer to setBoxPage and to the new-user guide check.
        addObservable(dataManager.getBoxStorage(pageMap(pageNo)), pageObserver(pageNo, 1));
    }

    @Override
    public void getCanFreeExtract(StockEntity.DataBean item) {
        // The request takes no row data; the row is carried through to setCanFreeExtract so the
        // view acts on the row the user picked.
        addObservable(dataManager.getIsCanFreeExtract(), new SuccessObserver<FreeExtractEntity>(mView, 1) {
            @Override
            public void onSuccess(FreeExtractEntity freeExtractEntity) {
                if (mView == null){
                    return;
                }
                mView.setCanFreeExtract(item, freeExtractEntity);
            }
        });
    }

    @Override
    public void getTargetBox(int boxId) {
        addObservable(dataManager.getTargetBox(boxId), new SuccessObserver<CaseEntity>(mView, 1) {
            @Override
            public void onSuccess(CaseEntity caseEntity) {
                if (mView == null){
                    return;
                }
                mView.loadTargetBox(caseEntity);
            }
        });
    }

    @Override
    public void sellGoods(int id, String count, int position, String boxId) {
        // position is the sold row's adapter position; the view takes count off that row.
        addObservable(dataManager.saveGoodsToFbS(new SellGoodsEntity(id, count, boxId)), new SuccessObserver<String>(mView, 1) {
            @Override
            public void onSuccess(String s) {
                if (mView == null){
                    return;
                }
                // The server's string answer is not used; the view gets back the same position and
                // count it passed in.
                mView.onSellGoodsOk(position, count);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null){
                    return;
                }
                // The view receives the error's message, which is null for an exception created
                // without one.
                mView.onErrors(e.getMessage());
            }
        });
    }
}
