/*
 * Runs after a market refresh request succeeds. It shows a toast, waits one second, reloads the
 * draw list, removes high-priced entries when either price preference is on, and passes the page
 * to DrawPageCallback. A failed refresh is ignored.
 */
package app.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.ui.adapter.DrawAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ResponseTransformer;
import api.SuccessObserver;

import app.storage.AppPrefs;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class DrawLoadCallback extends SuccessObserver<String> {
    public final HomeDialogManager manager;

    public final Context context;

    public final ImageView imageView;

    public final DrawAdapter adapter;

    public DrawLoadCallback(
            HomeDialogManager manager, Context context, ImageView imageView,
            DrawAdapter adapter) {
        this.manager = manager;
        this.context = context;
        this.imageView = imageView;
        this.adapter = adapter;
    }

    /**
     * Box prices arrive as strings and are parsed as doubles, so "199.5" is kept and "200" is
     * dropped. A non-numeric price throws, and map turns that into an error for the subscriber. A
     * null data list is replaced by an empty one, but only while filtering is on.
     */
    public static Paging<DrawEntity> filterPaging(Paging<DrawEntity> paging) throws Throwable {
        if (AppPrefs.isHighPriceLimited() || AppPrefs.isHighPriceHidden()) {
            if (paging.getData() != null) {
                List<DrawEntity> data = paging.getData();
                List<DrawEntity> copy = new ArrayList<>();
                for (DrawEntity entity : data) {
                    if (Double.parseDouble(entity.getBoxPrice()) < 200)
                        copy.add(entity);
                }
                paging.setData(copy);
            } else {
                paging.setData(new ArrayList<>());
            }
        }

        return paging;
    }

    @Override
    public void onSuccess(String s) {
        ToastUtils.showShort(context.getString(R.string.market_refresh_success));
        // delay() and map() run on delay's default scheduler; only the final observeOn moves
        // delivery to AndroidSchedulers.mainThread().
        App.getInstance().getAppComponent().getDataManager().getDrawList(1, 500)
                .compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .delay(1000, TimeUnit.MILLISECONDS)
                .map(paging -> DrawLoadCallback.filterPaging(paging))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DrawPageCallback(this));
    }

    /**
     * The reload chain starts only from onSuccess, so a failed refresh shows nothing and leaves
     * the list as it was.
     */
    @Override
    public void onError(Throwable e) {

    }
}
