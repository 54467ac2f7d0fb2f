/*
 * A province, city and district picker for shipping addresses, built on DistrictSelectorDialog.
 * Each level is fetched from getAreaList with the parent's id, and 0 is used for provinces. The
 * results are kept as AreaEntity lists while only their names go to the selector, so a selected
 * index maps straight back to the same position in the list. Requests run on the io scheduler, and
 * results are applied on the main thread. On confirm, onData turns the three indices into entities
 * and passes them to getData.
 */
package com.telvito.qyyz.widget.dialog;

import android.content.Context;

import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.response.AreaEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import api.SuccessObserver;
import api.ResponseTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ShippingAddressDialog extends DistrictSelectorDialog {
    /**
     * Each list is replaced whole on every successful load, so it matches by position the names
     * last given to the selector.
     */
    private ArrayList<AreaEntity> provinceList = new ArrayList<>();
    private ArrayList<AreaEntity> cityList = new ArrayList<>();
    private ArrayList<AreaEntity> districtList = new ArrayList<>();

    public ShippingAddressDialog(Context context) {
        super(context, "收货地址");
    }

    @Override
    public void onData(boolean confirm, int provinceIndex, int cityIndex, int districtIndex, String addressDetail) {
        // A province index of -1 ends handling without any lookup.
        if (provinceIndex != -1) {
            System.err.println(addressDetail);
            if (confirm) {
                // Indices are read against the latest loads: provinceIndex 2 picks the third entry
                // returned by the id-0 request.
                getData(provinceList.get(provinceIndex), cityList.get(cityIndex),
                        districtList.get(districtIndex), addressDetail);
            }
        }
    }


    @Override
    public void setCityData(int provinceIndex) {

        try {
            // The chosen province's id becomes the parent id of the city request. An index outside
            // provinceList throws before any request, and the catch below prints it, leaving the
            // city list unchanged.
            App.getInstance().getRepository().getApi().getAreaList(provinceList.get(provinceIndex).getId())
                    .compose(ResponseTransformer.<List<AreaEntity>>responseTransformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessObserver<List<AreaEntity>>() {
                        @Override
                        public void onSuccess(List<AreaEntity> areas) {
                            // Stored before the names are pushed, so a later setDistrictData call
                            // resolves cityIndex against these entities.
                            cityList = new ArrayList<>(areas);
                            ArrayList<String> cityItems = new ArrayList<>();
                            for (AreaEntity areaEntity : areas) {
                                cityItems.add(areaEntity.getName());
                            }
                            setCityList(cityItems);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDistrictData(int cityIndex) {
        try {
            App.getInstance().getRepository().getApi().getAreaList(cityList.get(cityIndex).getId())
                    .compose(ResponseTransformer.<List<AreaEntity>>responseTransformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessObserver<List<AreaEntity>>() {
                        @Override
                        public void onSuccess(List<AreaEntity> areas) {
                            // The field is assigned first; the local name list declared next
                            // shadows it for the rest of this callback.
                            districtList = new ArrayList<>(areas);
                            ArrayList<String> districtList = new ArrayList<>();
                            for (AreaEntity areaEntity : areas) {
                                districtList.add(areaEntity.getName());
                            }
                            setDistrictList(districtList);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setProvinceData() {
        // Id 0 is what requests the province list here; there is no try block, unlike the two
        // lower levels.
        App.getInstance().getRepository().getApi().getAreaList(0)
                .compose(ResponseTransformer.<List<AreaEntity>>responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SuccessObserver<List<AreaEntity>>() {
                    @Override
                    public void onSuccess(List<AreaEntity> areas) {
                        provinceList = new ArrayList<>(areas);
                        ArrayList<String> provinceItems = new ArrayList<>();
                        for (AreaEntity areaEntity : areas) {
                            provinceItems.add(areaEntity.getName());
                        }
                        setProvinceList(provinceItems);
                    }
                });
    }


    /**
     * Empty hook that receives the confirmed province, city, district and detail text.
     */
    public void getData(AreaEntity province, AreaEntity city, AreaEntity district, String addressDetail) {

    }
}
