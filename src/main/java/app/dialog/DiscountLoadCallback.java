/*
 * Runs after a market refresh request succeeds. It shows a toast, waits half a second, reloads the
 * discount list, drops high-priced entries when either price preference is on, and hands the page
 * to DiscountPageCallback. A failed refresh is ignored.
 */
package app.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.ui.adapter.DiscountAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ResponseTransformer;
import api.SuccessObserver;

import app.storage.AppPrefs;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class DiscountLoadCallback extends SuccessObserver<String> {
    public final HomeDialogManager manager;

    public final Context context;

    public final ImageView imageView;

    public final DiscountAdapter adapter;

    public DiscountLoadCallback(
            HomeDialogManager manager, Context context, ImageView imageView,
            DiscountAdapter adapter) {
        this.manager = manager;
        this.context = context;
        this.imageView = imageView;
        this.adapter = adapter;
    }

    /**
     * With either preference set, only entries with a box price below 200 are kept, e.g. 150 stays
     * while 200 and 250 are dropped. The filtered list is written back into the same Paging
     * object. With neither preference set, the page is returned unchanged.
     */
    public static Paging<DiscountEntity> filterPaging(Paging<DiscountEntity> paging) throws Throwable {
        if (AppPrefs.isHighPriceLimited() || AppPrefs.isHighPriceHidden()) {
            List<DiscountEntity> data = paging.getData();
            List<DiscountEntity> copy = new ArrayList<>();
            for (DiscountEntity entity : data) {
                if (entity.getBoxPrice() < 200) copy.add(entity);
            }
            paging.setData(copy);
        }

        return paging;
    }

    @Override
    public void onSuccess(String s) {
        ToastUtils.showShort(context.getString(R.string.market_refresh_success));
        // delay runs on RxJava's computation scheduler by default, so map executes there. The
        // second observeOn moves delivery back to the main thread, where the adapter is updated.
        App.getInstance().getAppComponent().getDataManager().getDiscountList(1, 500, "1")
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delay(500, TimeUnit.MILLISECONDS)
                .map(paging -> DiscountLoadCallback.filterPaging(paging))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DiscountPageCallback(this));
    }

    @Override
    public void onError(Throwable e) {

    }
}
