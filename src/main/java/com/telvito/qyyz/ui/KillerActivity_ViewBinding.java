/*
 * Connects KillerActivity's annotated view fields and its two click handlers to views found in the
 * given root view; unbind reverses this. Each required lookup through Butter Knife's Utils throws
 * if the view is missing or has the wrong type.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.google.android.material.tabs.TabLayout;

public class KillerActivity_ViewBinding implements Unbinder {
	public KillerActivity target;

	/**
	 * Kept so unbind can remove the click listener from this view.
	 */
	public View navBackView;

	public View ruleView;

	/**
	 * Both clickable views forward to the same onViewClicked, which tells them apart by view id.
	 * DebouncingOnClickListener suppresses rapid repeat clicks.
	 */
	@UiThread
	public KillerActivity_ViewBinding(final KillerActivity target, View source) {
		this.target = target;

		View view;
		target.tabDuration = Utils.findRequiredViewAsType(source, R.id.tab_duration, "field 'tabDuration'", TabLayout.class);
		target.vpKiller = Utils.findRequiredViewAsType(source, R.id.vp_killer, "field 'vpKiller'", ViewPager2.class);
		target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
		target.layoutTimer = Utils.findRequiredView(source, R.id.layout_timer, "field 'layoutTimer'");
		target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
		target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
		target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_navBack, "method 'onViewClicked'");
		navBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
		ruleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	/**
	 * A second call throws, because target is cleared first. After that the bound fields are
	 * nulled and both click listeners are removed.
	 */
	@Override
	@CallSuper
	public void unbind() {
		KillerActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.tabDuration = null;
		target.vpKiller = null;
		target.tvState = null;
		target.layoutTimer = null;
		target.tvHour = null;
		target.tvMinute = null;
		target.tvSecond = null;

		navBackView.setOnClickListener(null);
		navBackView = null;
		ruleView.setOnClickListener(null);
		ruleView = null;
	}
}
