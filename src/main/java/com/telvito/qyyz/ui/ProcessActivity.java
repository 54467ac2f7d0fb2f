/*
 * Order-confirmation screen that reads the SKU, product name, count limit, starting count and
 * payType from the launching Intent, then shapes the layout for payType 4, 3 or 1. It asks the
 * presenter for config and the default address, and the presenter's callbacks fill in addressId,
 * postageState and postage. submitOrder checks all three before it opens the order-confirmation
 * screen, or, for payType 1 with free postage, pays directly. The chosen quantity lives only as
 * tvCount's text, which adjustCount and submitOrder parse back. Address picks return through
 * onActivityResult and are fetched again in onRestart.
 */
package com.telvito.qyyz.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ProcessPresenter;

import com.blankj.utilcode.util.SizeUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ProcessContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PayEntity;

import java.math.BigDecimal;

import app.dialog.AssetReader;
import app.dialog.ImageLoader;
import app.dialog.TextFormatter;

public class ProcessActivity extends BaseActivity<ProcessPresenter> implements ProcessContract.View {

    @BindView(R.id.tv_action)
    public TextView tvAction;
    @BindView(R.id.tv_hint)
    public TextView tvHint;

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_contact)
    public TextView tvContact;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_reward)
    public TextView tvReward;

    @BindView(R.id.iv_commodity)
    public ImageView ivCommodity;
    @BindView(R.id.tv_product)
    public TextView tvProduct;
    @BindView(R.id.tv_params)
    public TextView tvParams;

    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_half)
    public TextView tvHalf;
    @BindView(R.id.layout_count)
    public View layoutCount;

    @BindView(R.id.tv_decrease)
    public TextView tvDecrease;
    @BindView(R.id.tv_increase)
    public TextView tvIncrease;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.tv_postage)
    public TextView tvPostage;

    @BindView(R.id.layout_remark)
    public View layoutRemark;
    @BindView(R.id.et_remark)
    public EditText etRemark;

    @BindView(R.id.layout_method)
    public View layoutMethod;
    @BindView(R.id.tv_method)
    public TextView tvMethod;

    @BindView(R.id.layout_plus)
    public View layoutPlus;
    @BindView(R.id.tv_remind)
    public WebView tvRemind;

    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    /**
     * Comes from the "paySku" extra; when it is null, both initEvents and submitOrder toast and
     * finish.
     */
    public AttributeEntity sku;
    /**
     * Selects both the layout and the price arithmetic. Only 4, 3 and 1 are handled; any other
     * value leaves the layout as inflated, and submitOrder does nothing after its checks.
     */
    public int payType;
    /**
     * 0 means no address is chosen, which blocks submitOrder with address_empty.
     */
    public int addressId;
    /**
     * Upper bound for the count; a value of 0 or less makes initEvents toast and finish.
     */
    public int limit;
    /**
     * Read from "PAY_SHOW_001" and only passed on, unchanged, to the confirmation and pay-success
     * screens.
     */
    public boolean showFlag;

    // 0: postage unknown, 1: free shipping, 2: postage charged
    public int postageState;
    /**
     * Written only when a non-empty postage arrives and never cleared. It is therefore read only
     * while postageState is 2.
     */
    public String postage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_process;
    }

    @Override
    public void initInjector() {
        mActivityComponent.injectProcessActivity(this);
    }

    @Override
    public void initEvents() {
        tvAction.setText(R.string.confirm_order);
        tvHint.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        sku = (AttributeEntity) intent.getSerializableExtra("paySku");
        showFlag = intent.getBooleanExtra("PAY_SHOW_001", false);
        String name = intent.getStringExtra("payCommodity");
        limit = intent.getIntExtra("payLimit", 0);
        int count = intent.getIntExtra("payCount", 0);
        payType = intent.getIntExtra("payType", 0);

        // Checked before any sku access, because the image, attribute path and prices below all
        // dereference it.
        if (sku == null) {
            toast(R.string.commodity_error);
            finish();
            return;
        }
        ImageLoader.loadImage(this, ivCommodity, sku.getIcon(),
                R.drawable.placeholder_details, SizeUtils.dp2px(88), SizeUtils.dp2px(88));
        tvProduct.setText(name);
        tvParams.setText(sku.getAttrPath());

        // payType 4 prices in an integer amount from getPriceFb with a fixed unit suffix. The cash
        // unit and decimal views are hidden, and the count and method rows are shown.
        if (payType == 4) {
            tvUnit.setVisibility(View.GONE);
            tvHalf.setVisibility(View.GONE);
            layoutCount.setVisibility(View.VISIBLE);
            layoutMethod.setVisibility(View.VISIBLE);
            layoutRemark.setVisibility(View.GONE);
            layoutPlus.setVisibility(View.GONE);

            int priceFb = sku.getPriceFb();
            tvPrice.setText(priceFb + "奇豆");
            tvMethod.setText(R.string.method_fb);
            btnConfirm.setText(R.string.submit_exchange);

        } else if (payType == 3 || payType == 1) {
            tvUnit.setVisibility(View.VISIBLE);
            tvHalf.setVisibility(View.VISIBLE);

            // The cash price is scaled to two places, then split so the integer part goes to
            // tvPrice and the decimal part to tvHalf. An empty priceCash leaves both as the layout
            // has them.
            String priceCash = sku.getPriceCash();
            if (!TextUtils.isEmpty(priceCash)) {
                String value = TextFormatter.formatScale(new BigDecimal(priceCash).toString(), 2);
                tvPrice.setText(TextFormatter.getIntegerPart(value));
                tvHalf.setText(TextFormatter.getDecimalPart(value));
            }

            if (payType == 3) {
                layoutCount.setVisibility(View.VISIBLE);
                layoutMethod.setVisibility(View.VISIBLE);
                layoutRemark.setVisibility(View.GONE);
                layoutPlus.setVisibility(View.GONE);

                tvMethod.setText(R.string.method_wx);
                btnConfirm.setText(R.string.submit_pay);
                tvReward.setVisibility(View.GONE);

            } else if (payType == 1) {
                // payType 1 hides the count row, and adjustCount returns early for it, so the
                // count stays at the Intent's value.
                layoutCount.setVisibility(View.GONE);
                layoutMethod.setVisibility(View.GONE);
                layoutRemark.setVisibility(View.VISIBLE);
                layoutPlus.setVisibility(View.VISIBLE);

                btnConfirm.setText(R.string.submit_declare);
                tvReward.setVisibility(View.VISIBLE);
            }
        }
        tvCount.setText(String.valueOf(count));

        if (limit <= 0) {
            toast(R.string.commodity_error);
            finish();
        } else {
            // Clamps the displayed count to limit. For example, count 8 with limit 5 shows 5 with
            // increase disabled, and count 0 with limit 5 shows 0 with decrease disabled.
            tvDecrease.setEnabled(count > 1);
            if (count < limit) {
                tvCount.setText(String.valueOf(count));
                tvIncrease.setEnabled(true);
            } else {
                tvCount.setText(String.valueOf(limit));
                tvIncrease.setEnabled(false);
            }
        }

        // The config answer arrives in loadConfig. The address answer arrives in
        // loadDefaultAddress, or in loadFailed when none comes back.
        mPresenter.getConfig();
        mPresenter.getDefaultAddress();
    }

    @OnClick({R.id.iv_back, R.id.layout_address, R.id.tv_decrease, R.id.tv_increase, R.id.tv_postage, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Every click listener attached by ProcessActivity_ViewBinding lands here, so dispatch is
        // by view id alone.
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.layout_address) {
            AppNavigator.openAddressManage(this);
        } else if (viewId == R.id.tv_decrease) {
            adjustCount(0);
        } else if (viewId == R.id.tv_increase) {
            adjustCount(1);
        } else if (viewId == R.id.tv_postage) {
            // The postage row skips its request only when no address is set and postageState is
            // already 1 or 2. With state 0 it asks again, even for address id 0.
            if (addressId == 0 && postageState != 0) {
                return;
            }
            mPresenter.getPostageByAddress(addressId);
        } else if (viewId == R.id.btn_confirm) {
            submitOrder(payType);
        }
    }

    @Override
    public void loadDefaultAddress(ManageEntity address) {
        tvHint.setVisibility(View.GONE);
        // addressId is set before the postage request so the request and later submits use this
        // address.
        addressId = address.getId();
        mPresenter.getPostageByAddress(addressId);

        tvName.setText(address.getContacts());
        tvContact.setText(address.getPhone());
        // The four address parts are joined with no separator.
        tvAddress.setText(address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress());
    }

    @Override
    public void loadFailed() {
        tvHint.setVisibility(View.VISIBLE);
        // postageState is left as it was, but addressId 0 alone stops submitOrder.
        addressId = 0;
        tvName.setText("");
        tvContact.setText("");
        tvAddress.setText("");
    }

    @Override
    public void loadLocationData(ManageEntity address) {
        // A late answer for an address no longer chosen (onRestart asks before a pick arrives in
        // onActivityResult) is dropped.
        if (address.getId() != addressId) return;
        tvHint.setVisibility(View.GONE);
        tvName.setText(address.getContacts());
        tvContact.setText(address.getPhone());
        tvAddress.setText(address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress());
    }

    @Override
    public void loadPostage(String value) {
        // An empty postage string counts as free shipping (state 1). Any other value is kept in
        // postage and shown after the postage_prefix string (state 2).
        if (TextUtils.isEmpty(value)) {
            postageState = 1;
            tvPostage.setText("免运费");
        } else {
            postage = value;
            postageState = 2;
            tvPostage.setText(getString(R.string.postage_prefix) + value);
        }
    }

    @Override
    public void getPostFailed(int state) {
        // Failure state 0 is treated as free shipping. State 1 resets to unknown, which makes
        // submitOrder stop with postage_calculating. Any other state leaves postageState and the
        // text untouched.
        if (state == 0) {
            postageState = 1;
            tvPostage.setText("免运费");
        } else if (state == 1) {
            postageState = 0;
            tvPostage.setText(R.string.postage_error);
        }
    }

    /**
     * type 0 decrements and type 1 increments the parsed count. A decrement stops at 1, and an
     * increment stops at the smaller of limit and 99. With limit 5, an increment at 5 stays at 5
     * and increase becomes disabled. With limit 200, count 99 stays at 99, yet increase stays
     * enabled because 99 < 200.
     */
    public final void adjustCount(int type) {
        if (payType == 1) {
            return;
        }
        String value = tvCount.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            return;
        }

        // tvCount is only ever set from String.valueOf of an int in this class, so parseInt sees
        // digits.
        int count = Integer.parseInt(value);
        if (type == 0) {
            if (count > 1) {
                count--;
            }
        } else if (type == 1) {
            if (count < limit && count < 99) {
                count++;
            }
        }

        tvDecrease.setEnabled(count > 1);
        tvIncrease.setEnabled(count < limit);

        tvCount.setText(String.valueOf(count));
    }

    /**
     * The checks run in order: sku present, address chosen, postage known, and count parsed within
     * 1..limit. Only then is an order built for the current payType; type is always payType when
     * called from onViewClicked.
     */
    public final void submitOrder(int type) {
        if (sku == null) {
            toast(R.string.commodity_error);
            finish();
            return;
        }
        if (addressId == 0) {
            toast(R.string.address_empty);
            return;
        }
        if (postageState == 0) {
            toast(R.string.postage_calculating);
            return;
        }
        String value = tvCount.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            toast(R.string.count_error);
            return;
        }

        int count = Integer.parseInt(value);
        if (count <= 0) {
            toast(R.string.count_error);
            return;
        }
        if (count > limit) {
            toast(R.string.count_error);
            return;
        }
        String remark = etRemark.getText().toString().trim();

        // For payType 1, the postage string alone is the amount passed on. With free postage there
        // is no confirmation screen: the button is disabled and the presenter pays, and payResult
        // or payFailed follows.
        if (payType == 1) {
            if (postageState == 2) {
                if (TextUtils.isEmpty(postage)) {
                    toast(R.string.postage_error);
                    return;
                }
                AppNavigator.openOrderConfirm(this, postage, addressId,
                        count, sku.getId(), type, remark, "", showFlag);
                finish();

            } else if (postageState == 1) {
                btnConfirm.setEnabled(false);
                mPresenter.pay(addressId, count, sku.getId(), type, remark);
            }

        } else if (payType == 3) {
            String priceCash = sku.getPriceCash();
            if (TextUtils.isEmpty(priceCash)) {
                toast(R.string.price_error);
                return;
            }
            BigDecimal decimal = new BigDecimal(priceCash);

            if (postageState == 2) {
                if (TextUtils.isEmpty(postage)) {
                    toast(R.string.postage_error);
                    return;
                }
                // Amount equals unit price × count + postage, scaled to two places. For example,
                // priceCash 12.5, count 3 and postage 6 give 37.5 + 6 = 43.5 before formatting.
                String priceResult = TextFormatter.formatScale(decimal.multiply(new BigDecimal(count)).add(new BigDecimal(postage)).toString(), 2);
                AppNavigator.openOrderConfirm(this, priceResult, addressId,
                        count, sku.getId(), type, remark, "", showFlag);
                finish();

            } else if (postageState == 1) {
                // Same as above without postage, so 12.5 × 3 gives 37.5 before formatting.
                String priceResult = TextFormatter.formatScale(decimal.multiply(new BigDecimal(count)).toString(), 2);
                AppNavigator.openOrderConfirm(this, priceResult, addressId,
                        count, sku.getId(), type, remark, "", showFlag);
                finish();
            }

        } else if (payType == 4) {
            int priceFb = sku.getPriceFb();
            // The integer price total, unscaled. For example, priceFb 200 with count 3 gives
            // "600", passed separately from the cash amount.
            String priceValue = new BigDecimal(priceFb).multiply(new BigDecimal(count)).toString();

            if (postageState == 2) {
                if (TextUtils.isEmpty(postage)) {
                    toast(R.string.postage_error);
                    return;
                }

                // For payType 4, only postage is a cash amount. With free shipping an empty string
                // is passed in its place.
                String priceResult = TextFormatter.formatScale(postage, 2);
                AppNavigator.openOrderConfirm(this, priceResult, addressId,
                        count, sku.getId(), type, remark, priceValue, showFlag);
                finish();

            } else if (postageState == 1) {
                AppNavigator.openOrderConfirm(this, "", addressId,
                        count, sku.getId(), type, remark, priceValue, showFlag);
                finish();
            }
        }
    }

    @Override
    public void loadConfig(ConfigEntity data) {
        // Fills the bundled HTML template by replacing the placeholder text "contentsss" with the
        // buyer agreement. It then loads the result into the WebView with no base URL.
        String sourceHtml = AssetReader.readAsset(mActivity, "web1.html");
        sourceHtml = sourceHtml.replace("contentsss", data.getBuyerAgreement());
        tvRemind.loadDataWithBaseURL(null, sourceHtml, "text/html", "UTF-8", null);
    }

    @Override
    public void payResult(PayEntity data) {
        // The order type is compared as a string to "1" and "4". Any other value leaves the screen
        // open with the confirm button still disabled from submitOrder.
        String orderType = data.getOrderType();
        if (String.valueOf(1).equals(orderType)) {
            AppNavigator.openPaySuccess(this, data.getOrderTime(), showFlag);
            finish();

        } else if (String.valueOf(4).equals(orderType)) {
            AppNavigator.openPayResult(this, 1, data.getId(), false, false);
            finish();
        }
    }

    @Override
    public void payFailed() {
        // Re-enables the button that submitOrder disabled before paying, so the user can try
        // again.
        btnConfirm.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1 and non-null data is handled; anything else leaves
        // the current address as it was.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            ManageEntity address = (ManageEntity) data.getSerializableExtra("launchData");
            if (address != null) {
                tvHint.setVisibility(View.GONE);

                addressId = address.getId();
                // The previous address's postage no longer holds until this one's arrives.
                postageState = 0;
                mPresenter.getPostageByAddress(addressId);

                tvName.setText(address.getContacts());
                tvContact.setText(address.getPhone());
                tvAddress.setText(address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress());
            } else {
                // A result without an address clears the selection, which makes submitOrder refuse
                // with address_empty.
                tvHint.setVisibility(View.VISIBLE);

                addressId = 0;
                tvName.setText("");
                tvContact.setText("");
                tvAddress.setText("");
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // When returning to this screen with an address chosen, both its details and its postage
        // are requested again. loadLocationData discards any answer whose id no longer matches
        // addressId.
        if (addressId != 0) {
            mPresenter.getLocationData(addressId);
            mPresenter.getPostageByAddress(addressId);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvName.setText("");
            tvContact.setText("");
            tvAddress.setText("");
        }
    }

}
