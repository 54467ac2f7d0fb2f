/*
 * Loads roulette award, roulette info and new-player box data through the app's data manager. Each
 * request runs on an io thread and delivers its result on the main thread to a RouletteCallback.
 * The info request also downloads every award icon on the io thread first, so the entity arrives
 * with bitmap and name lists ready to draw. A null callback drops the result.
 */
package app.dialog;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ToastUtils;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.http.ApiException;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.NewPlayerBoxAfterNextEntity;

import api.ResponseTransformer;
import api.SuccessObserver;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import io.reactivex.rxjava3.schedulers.Schedulers;
import com.bumptech.glide.Glide;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class RouletteRepository {


    /**
     * Only ApiException failures reach callback.onError. Any other error ends without a callback.
     */
    public static void fetchLuckyAward(RouletteCallback<LuckyRouletteAwardEntity> callback) {
        // subscribeOn moves the request to an io thread, and observeOn makes both observer methods
        // run on the main thread.
        App.getInstance().getAppComponent().getDataManager().getLuckyRouletteAward().compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<LuckyRouletteAwardEntity>() {
                    @Override
                    public void onSuccess(LuckyRouletteAwardEntity data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null && e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            callback.onError(apiException.getErrCode(), apiException.getErrMsg());
                        }
                    }
                });
    }

    public static void fetchLuckyInfo(RouletteCallback<LuckyRouletteInfoEntity> callback) {
        App.getInstance().getAppComponent().getDataManager().getLuckyRouletteInfo().compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .map(data -> {
                    return loadAwardImages(data);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<LuckyRouletteInfoEntity>() {
                    @Override
                    public void onSuccess(LuckyRouletteInfoEntity data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null && e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            callback.onError(apiException.getErrCode(), apiException.getErrMsg());
                        }
                    }
                });
    }

    public static void fetchNewPlayerBox(RouletteCallback<NewPlayerBoxAfterNextEntity> callback) {
        // Only onSuccess is overridden, so failures go to SuccessObserver's own onError and
        // callback.onError is never called from here.
        App.getInstance().getAppComponent().getDataManager().getNewPlayerBoxAfterNext().compose(ResponseTransformer.responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<NewPlayerBoxAfterNextEntity>() {
                    @Override
                    public void onSuccess(NewPlayerBoxAfterNextEntity data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Each award adds its name and its bitmap in the same step, so both lists stay index-aligned
     * with the award list: award i maps to awardNames[i] and bitmaps[i]. submit().get() blocks the
     * calling thread until the image is decoded, so this must run off the main thread.
     */
    public static LuckyRouletteInfoEntity loadAwardImages(LuckyRouletteInfoEntity data) throws Throwable {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<String> awardNames = new ArrayList<>();
        for (LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean awardVo : data.getMhBigWheelAwardVoList()) {
            awardNames.add(awardVo.getAwardName());
            try {
                Bitmap bitmap = Glide.with(App.getInstance())
                        .asBitmap()
                        .load(awardVo.getAwardIcon())
                        .submit().get();
                bitmaps.add(bitmap);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                // 图片加载失败时用 1x1 透明图占位
                Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                bitmap.setHasAlpha(true);
                bitmaps.add(bitmap);
            }
        }
        data.setAwardIconList(bitmaps);
        data.setAwardNameList(awardNames);
        return data;
    }

    /**
     * Subclasses must implement onSuccess. onError defaults to a short toast of the message and
     * can be overridden.
     */
    public static abstract class RouletteCallback<T> {
        public abstract void onSuccess(T data);

        public void onError(int code, String msg) {
            ToastUtils.showShort(msg);
        }
    }
}
