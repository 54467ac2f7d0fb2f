/*
 * Lets the user create or edit a shipping address (contact, phone, region, detail text and a
 * default flag) and hands it to AddressPresenter to add, update or delete. The mode comes from the
 * "editMode" intent extra; in edit mode the form is prefilled from a serialized ManageEntity and
 * the top-right text becomes a delete action. The region is picked either through
 * ShippingAddressDialog or through an in-page three-level list (province, city, county) in rvArea.
 * That list loads each level with the presenter's getArea and receives it in loadAreaData, which
 * caches it by parent id. Six id and code fields hold the current picks, with -1 meaning not
 * chosen, and saveAddress reads them to fill the request codes.
 */
package com.telvito.qyyz.ui.setting;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.AddressPresenter;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.NewContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;
import com.telvito.qyyz.ui.adapter.AreaAdapter;
import com.telvito.qyyz.widget.dialog.ShippingAddressDialog;

import java.util.List;

import app.dialog.AssetReader;
import app.dialog.FormValidator;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Desc 新增或编辑地址
 */
public class NewActivity extends BaseActivity<AddressPresenter> implements NewContract.View {

    @BindView(R.id.tv_action)
    public TextView tvAction;
    @BindView(R.id.tv_plus)
    public TextView tvPlus;
    @BindView(R.id.et_client)
    public EditText etClient;
    @BindView(R.id.et_number)
    public EditText etNumber;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.et_detail)
    public EditText etDetail;
    @BindView(R.id.toggle_switch)
    public Switch toggleSwitch;
    @BindView(R.id.layout_address)
    public View layoutAddress;
    @BindView(R.id.tv_province)
    public TextView tvProvince;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_county)
    public TextView tvCounty;
    @BindView(R.id.rv_area)
    public RecyclerView rvArea;
    @BindView(R.id.btn_save)
    public Button btnSave;

    //编辑模式：0新增；1编辑
    public int editMode;
    //编辑数据
    public ManageEntity editEntity;

    //全局AreaAdapter
    public AreaAdapter areaAdapter;
    /**
     * Area lists keyed by the parent id they were loaded for: 0 for the province list, a province
     * id for its cities, a city id for its counties. loadAreaData fills it and loadArea reads it,
     * so a level loaded once is shown again without a request.
     */
    public final SparseArray<List<AreaEntity>> areaCache = new SparseArray<>();
    //当前显示的层级
    @IntRange(from = -1, to = 2)
    public int areaLevel = -1;
    //省区域id
    public int provinceId = -1;
    /**
     * Each code sits beside its id. The id is passed as the parent when loading the next level,
     * and the code is what saveAddress sends. Both stay -1 until that level is picked.
     */
    public int provinceCode = -1;
    //市区域id
    public int cityId = -1;
    public int cityCode = -1;
    //县区域id
    public int countyId = -1;
    public int countyCode = -1;

    //全局LayoutManager
    public LinearLayoutManager layoutManager;

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new;
    }

    @Override
    public void initEvents() {
        // A missing extra defaults to 0, which is add mode. Any value other than 0 or 1 leaves the
        // title untouched, and saveAddress then sends nothing.
        editMode = getIntent().getIntExtra("editMode", 0);
        if (editMode == 0) {
            tvAction.setText(R.string.newU2);
        } else if (editMode == 1) {
            tvAction.setText(R.string.editU2);
            tvPlus.setText(R.string.delete);
            tvPlus.setTextColor(ContextCompat.getColor(this, R.color.co5));
            // If the extra is absent, editEntity stays null and the form is left empty.
            editEntity = (ManageEntity) getIntent().getSerializableExtra("editData");
            if (editEntity != null) {
                etClient.setText(editEntity.getContacts());
                etNumber.setText(editEntity.getPhone());
                // Joins the three names with single spaces. The region ids stay -1 here, so a save
                // without picking again falls back to the codes of editEntity.
                tvLocation.setText(editEntity.getProvinceName() + " " + editEntity.getCityName() + " " + editEntity.getAreaName());
                etDetail.setText(editEntity.getAddress());
                // A flag of "1" turns the switch on; saveAddress writes 1 for on and 2 for off.
                toggleSwitch.setChecked("1".equals(editEntity.getIsDefault()));
            }
        }
        btnSave.setVisibility(View.VISIBLE);

        areaAdapter = new AreaAdapter(R.layout.item_area);
        // Records the pick at the level currently shown and restyles that header from the bold
        // hint to a normal name. For levels 0 and 1 it then loads the next level, using the picked
        // id as the parent. A county pick at level 2 ends the chain, and tv_confirm later copies
        // the header texts.
        areaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AreaEntity areaEntity = areaAdapter.getItem(position);
                //层级：0省 1市 2县，选中省或市后加载下一级
                if (areaLevel == 0) {
                    provinceId = areaEntity.getId();
                    provinceCode = areaEntity.getCode();
                    tvProvince.setText(areaEntity.getName());
                    tvProvince.setTextColor(ContextCompat.getColor(mActivity, R.color.tc20));
                    tvProvince.setTypeface(Typeface.DEFAULT);
                } else if (areaLevel == 1) {
                    cityId = areaEntity.getId();
                    cityCode = areaEntity.getCode();
                    tvCity.setText(areaEntity.getName());
                    tvCity.setTextColor(ContextCompat.getColor(mActivity, R.color.tc20));
                    tvCity.setTypeface(Typeface.DEFAULT);
                } else if (areaLevel == 2) {
                    countyId = areaEntity.getId();
                    countyCode = areaEntity.getCode();
                    tvCounty.setText(areaEntity.getName());
                    tvCounty.setTextColor(ContextCompat.getColor(mActivity, R.color.tc20));
                    tvCounty.setTypeface(Typeface.DEFAULT);
                }
                // Loads nothing while areaLevel is -1 (nothing loaded yet) or 2 (the county
                // level).
                if (areaLevel > -1 && areaLevel < 2) {
                    loadArea(areaLevel + 1, areaEntity.getId());
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);
        rvArea.setLayoutManager(layoutManager);
        rvArea.setAdapter(areaAdapter);
    }

    /**
     * Presenter callback. For example, picking province id 11 calls getArea(1, 11); the answer is
     * stored under key 11, so a later loadArea(1, 11) uses the cache.
     */
    @Override
    public void loadAreaData(int level, int id, List<AreaEntity> areaList) {
        areaCache.put(id, areaList);
        areaLevel = level;
        areaAdapter.setNewInstance(areaList);
        // The same adapter is reused for every level, so each new list starts scrolled to the top.
        layoutManager.scrollToPosition(0);
        // Must follow the areaLevel assignment, because updateLevelViews reads areaLevel.
        updateLevelViews();
    }

    @Override
    public void handleSuccessful() {
        toast(R.string.save_success);
        finish();
    }

    @Override
    public void onBackPressed() {
        // While the region panel is open, back closes the panel and shows the save button again
        // instead of leaving the screen.
        if (layoutAddress.getVisibility() == View.VISIBLE) {
            layoutAddress.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * A single handler serves all ten click targets wired by NewActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.tv_plus, R.id.layout_location, R.id.layout_address, R.id.tv_cancel, R.id.tv_province, R.id.tv_city, R.id.tv_county, R.id.tv_confirm, R.id.btn_save})
    public void onViewClicked(@NonNull View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_plus) {
            if (editMode == 1 && editEntity != null) {
                // Only in edit mode with a loaded entity; handleSuccessful closes the screen when
                // the presenter reports success.
                mPresenter.removeAddress(editEntity.getId());
            }
        } else if (id == R.id.layout_location) {
            if (AssetReader.isFastClick(1000)) {
                return;
            }
            new ShippingAddressDialog(mActivity) {
                @Override
                public void getData(AreaEntity province, AreaEntity city, AreaEntity county, String fullAddress) {
                    // The dialog result replaces all six picks, and tvLocation takes the dialog's
                    // own full text rather than the panel headers.
                    provinceCode = province.getCode();
                    cityCode = city.getCode();
                    countyCode = county.getCode();
                    provinceId = province.getId();
                    cityId = city.getId();
                    countyId = county.getId();
                    tvLocation.setText(fullAddress);
                }
            }.show();
        } else if (id == R.id.layout_address) {
            layoutAddress.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_cancel) {
            //
        } else if (id == R.id.tv_province) {
            // Starting again from the province clears every lower pick, so old city or county ids
            // cannot reach saveAddress. A parent id of 0 fetches or reuses the province list.
            provinceId = -1;
            provinceCode = -1;
            cityId = -1;
            cityCode = -1;
            countyId = -1;
            countyCode = -1;
            loadArea(0, 0);
        } else if (id == R.id.tv_city) {
            // Acts only while the county level is shown and a province is known. It reloads that
            // province's cities, normally from areaCache.
            if (areaLevel == 2 && provinceId != -1) {
                cityId = -1;
                cityCode = -1;
                countyId = -1;
                countyCode = -1;
                loadArea(1, provinceId);
            }
        } else if (id == R.id.tv_county) {
            //
        } else if (id == R.id.tv_confirm) {
            // Copies the headers into tvLocation only when all three levels are picked; otherwise
            // the earlier text stays. The panel closes in both cases.
            if (provinceId != -1 && cityId != -1 && countyId != -1) {
                String proString = tvProvince.getText().toString().trim();
                String cityString = tvCity.getText().toString().trim();
                String areaString = tvCounty.getText().toString().trim();
                tvLocation.setText(proString + " " + cityString + " " + areaString);
            }
            layoutAddress.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_save) {
            saveAddress();
        }
    }

    /**
     * Shows the list for this level and parent, fetching it only when needed.
     * CollectionUtils.isEmpty is true for both null and empty lists, so a parent with an empty
     * cached list is requested again. A cache hit repeats the steps of loadAreaData except the
     * cache write.
     */
    public final void loadArea(int level, int id) {
        List<AreaEntity> list = areaCache.get(id);
        if (CollectionUtils.isEmpty(list)) {
            //未缓存，联网加载
            mPresenter.getArea(level, id);
        } else {
            //已有缓存，直接同步到列表
            areaLevel = level;
            areaAdapter.setNewInstance(list);
            layoutManager.scrollToPosition(0);
            updateLevelViews();
        }
    }

    /**
     * 根据当前的级别展示相对应的页面
     */
    public final void updateLevelViews() {
        // Resets only the header of the level now shown to the bold hint and hides the deeper
        // headers. The headers above keep the names set by the item click, e.g. at level 1 the
        // province name stays and the city reads the hint.
        if (areaLevel == 0) {
            tvProvince.setText(R.string.select_hint);
            tvProvince.setTextColor(ContextCompat.getColor(this, R.color.co12));
            tvProvince.setTypeface(Typeface.DEFAULT_BOLD);
            tvProvince.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.GONE);
            tvCounty.setVisibility(View.GONE);
        } else if (areaLevel == 1) {
            tvCity.setText(R.string.select_hint);
            tvCity.setTextColor(ContextCompat.getColor(this, R.color.co12));
            tvCity.setTypeface(Typeface.DEFAULT_BOLD);
            tvProvince.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.VISIBLE);
            tvCounty.setVisibility(View.GONE);
        } else if (areaLevel == 2) {
            tvCounty.setText(R.string.select_hint);
            tvCounty.setTextColor(ContextCompat.getColor(this, R.color.co12));
            tvCounty.setTypeface(Typeface.DEFAULT_BOLD);
            tvProvince.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.VISIBLE);
            tvCounty.setVisibility(View.VISIBLE);
        }
    }

    public final void saveAddress() {
        // Checks run in order: contact, phone present, phone format, location text, detail. The
        // first failure shows a toast and stops.
        String contacts = etClient.getText().toString().trim();
        if (TextUtils.isEmpty(contacts)) {
            toast("请填写收货人");
            return;
        }
        String phone = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("请填写手机号码");
            return;
        }
        if (!FormValidator.isPhoneNumber(phone)) {
            toast(R.string.phone_format);
            return;
        }
        String location = tvLocation.getText().toString().trim();
        if (TextUtils.isEmpty(location)) {
            toast("请选择所在地区");
            return;
        }
        String detail = etDetail.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            toast("请填写详细地址");
            return;
        }
        boolean checked = toggleSwitch.isChecked();

        AddressEntity entity = new AddressEntity();
        entity.setContacts(contacts);
        entity.setPhone(phone);
        entity.setAddress(detail);
        // 1 marks the address as default and 2 as not default.
        entity.setIsDefault(checked ? 1 : 2);

        if (editMode == 0) {
            // Add mode sends a request only when all three ids were set, by either the dialog or
            // the panel.
            if (provinceId == -1 || cityId == -1 || countyId == -1) {
                return;
            }
            entity.setProvinceCode(String.valueOf(provinceCode));
            entity.setCityCode(String.valueOf(cityCode));
            entity.setAreaCode(String.valueOf(countyCode));
            mPresenter.addNewAddress(entity);
        } else if (editMode == 1) {
            entity.setId(String.valueOf(editEntity.getId()));
            // Edit mode uses the new codes when a full region was picked again; otherwise it keeps
            // the codes stored in editEntity.
            if (provinceId != -1 && cityId != -1 && countyId != -1) {
                entity.setProvinceCode(String.valueOf(provinceCode));
                entity.setCityCode(String.valueOf(cityCode));
                entity.setAreaCode(String.valueOf(countyCode));
            } else {
                entity.setProvinceCode(editEntity.getProvinceCode());
                entity.setCityCode(editEntity.getCityCode());
                entity.setAreaCode(editEntity.getAreaCode());
            }
            mPresenter.editAddress(entity);
        }
    }
}
