/*
 * Connects the address screen's views to NewActivity. The constructor finds each required view in
 * source, casts it to the field's type and assigns it. For the ten click ids it installs a
 * DebouncingOnClickListener that forwards to onViewClicked. The clickable views are kept in the
 * view fields so unbind can detach their listeners. unbind releases everything once; a second call
 * throws.
 */
package com.telvito.qyyz.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class NewActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks bindings that were already
     * released.
     */
    public NewActivity target;

    /**
     * Holds every clickable view, including iv_back, layout_location, tv_cancel and tv_confirm,
     * which have no field in NewActivity and are reachable only from here.
     */
    public View viewPlus;
    public View viewLayoutAddress;
    public View viewSave;
    public View viewProvince;
    public View viewConfirm;
    public View viewCity;
    public View viewCounty;
    public View viewBack;
    public View viewLayoutLocation;
    public View viewCancel;

    @UiThread
    public NewActivity_ViewBinding(final NewActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw with the given description if the id is not in source, so
        // a layout without one of these views fails at bind time.
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        // Looks the view up once and uses it both as the field and as the click target; the
        // description names both uses for the error text.
        view = Utils.findRequiredView(source, R.id.tv_plus, "field 'tvPlus' and method 'onViewClicked'");
        target.tvPlus = Utils.castView(view, R.id.tv_plus, "field 'tvPlus'", TextView.class);
        viewPlus = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which passes
        // the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.etClient = Utils.findRequiredViewAsType(source, R.id.et_client, "field 'etClient'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
        target.toggleSwitch = Utils.findRequiredViewAsType(source, R.id.toggle_switch, "field 'toggleSwitch'", Switch.class);
        // Kept as a plain View because it is only toggled and clicked; a click on the panel
        // background closes it through onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onViewClicked'");
        target.layoutAddress = view;
        viewLayoutAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
        target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
        viewProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        viewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_county, "field 'tvCounty' and method 'onViewClicked'");
        target.tvCounty = Utils.castView(view, R.id.tv_county, "field 'tvCounty'", TextView.class);
        viewCounty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // These four ids are bound only for clicks and write no field in NewActivity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_location, "method 'onViewClicked'");
        viewLayoutLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears target before the views, so the check above fails on any later call.
        this.target = null;

        // Nulls every view field so NewActivity no longer references the released layout.
        target.tvAction = null;
        target.tvPlus = null;
        target.etClient = null;
        target.etNumber = null;
        target.tvLocation = null;
        target.etDetail = null;
        target.toggleSwitch = null;
        target.layoutAddress = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvCounty = null;
        target.rvArea = null;
        target.btnSave = null;

        // Removing each listener drops the anonymous listener objects that captured target.
        viewPlus.setOnClickListener(null);
        viewPlus = null;
        viewLayoutAddress.setOnClickListener(null);
        viewLayoutAddress = null;
        viewProvince.setOnClickListener(null);
        viewProvince = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewCounty.setOnClickListener(null);
        viewCounty = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLayoutLocation.setOnClickListener(null);
        viewLayoutLocation = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
