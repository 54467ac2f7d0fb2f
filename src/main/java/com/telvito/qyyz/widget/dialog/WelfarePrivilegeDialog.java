/*
 * Pages through a list of welfare privilege entries in a banner with a circle indicator, starting
 * from a chosen entry. setData must run before initEvents, because initEvents reads the list and
 * position it stores. With a null or empty list the dialog dismisses itself instead of showing
 * anything.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;
import com.telvito.qyyz.ui.adapter.WelfarePrivilegeDialogBannerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

import app.dialog.ActivityStack;

public class WelfarePrivilegeDialog extends BaseDialog {


    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.circleIndicator)
    public CircleIndicator circleIndicator;

    private List<WelfarePrivilegeEntity> dataList;
    private int selectPos;


    @Override
    public int getLayout() {
        return R.layout.dialog_welfare_privilege;
    }

    @OnClick(R.id.ivColse)
    public void OnClick(View v){
        dismiss();
    }

    @Override
    public void initEvents() {

        if(dataList != null && dataList.size() > 0){

            // The start position is set before the adapter and is selectPos plus one, so selectPos
            // 2 is passed as 3.
            banner.setStartPosition(selectPos + 1);

            // Auto-looping is switched off, so pages change only when the user swipes.
            banner.setAdapter(new WelfarePrivilegeDialogBannerAdapter(getActivity(), dataList)).isAutoLoop(false);

            banner.setIndicator(circleIndicator,false);

            // 7 dp is converted to pixels and used as both the normal and the selected indicator
            // width.
            int indicatorWidth = ActivityStack.dpToPx(getActivity(), 7.0f);

            banner.setIndicatorWidth(indicatorWidth, indicatorWidth);

        }else {
            // There is nothing to page through, so the dialog closes as soon as its events are set
            // up.
            dismiss();
        }

    }

    /**
     * Only stores the values; it does not refresh an already shown dialog.
     */
    public void setData(List<WelfarePrivilegeEntity> dataList , int selectPos){
        this.dataList = dataList;
        this.selectPos = selectPos;
    }

}
