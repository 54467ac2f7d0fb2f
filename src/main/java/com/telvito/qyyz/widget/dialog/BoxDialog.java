/*
 * Shows a purchase dialog for one box. initEvents reads the box from the fragment arguments, fills
 * in the image, name and quantity field, computes countLimit from the stored spending cap and the
 * box price, and builds a two-column grid of purchase options from data. The quantity field
 * changes either by typing, which a TextWatcher clamps, or through the plus and minus buttons;
 * both rely on countLimit. Clicking an option item runs an agreement check and then reports the
 * box and quantity to OnBoxOpenListener before dismissing. setData must be called before
 * initEvents, because the option list is read only there.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.R2;
import com.telvito.qyyz.app.AppNavigator;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.ui.adapter.ProviderAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.dialog.ActivityStack;
import app.dialog.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.storage.AppPrefs;
import app.storage.UserSession;

public class BoxDialog extends BaseDialog {

    @BindView(R2.id.iv_box)
    public ImageView ivBox;
    @BindView(R2.id.tv_box)
    public TextView tvBox;
    @BindView(R2.id.layout_decrease)
    public View layoutDecrease;
    @BindView(R2.id.layout_increase)
    public View layoutIncrease;
    @BindView(R2.id.et_count)
    public EditText etCount;
    @BindView(R2.id.rv_param)
    public RecyclerView rvParam;
    @BindView(R2.id.toggle_agree)
    public ImageView toggleAgree;

    /**
     * Read from the arguments in initEvents. If the arguments lack it, it stays null and
     * initEvents stops before any input handling is set up.
     */
    private BoxEntity mBox;
    /**
     * Largest quantity allowed in one purchase. It is 0 until initEvents computes it, and it is
     * also 0 when one box costs more than the cap.
     */
    private int countLimit;
    private OnBoxOpenListener onBoxOpenListener;
    /**
     * Purchase options for the grid. setData replaces this list, but it is read only once, in
     * initEvents, so a later setData never reaches the adapter.
     */
    private List<HomeBoxParamsEntity> data = new ArrayList<>();
    private ProviderAdapter providerAdapter;

    public static final String BOX_DATA = "boxData";

    /**
     * The box goes into the arguments Bundle, not a field, so the framework restores it along with
     * the fragment.
     */
    public static BoxDialog getInstance(BoxEntity box) {
        Bundle args = new Bundle();
        args.putSerializable(BOX_DATA, box);

        BoxDialog fragment = new BoxDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public BoxDialog setData(List<HomeBoxParamsEntity> data){
        this.data = data;
        return this;
    }

    public BoxDialog setOnBoxOpenListener(OnBoxOpenListener listener) {
        onBoxOpenListener = listener;
        return this;
    }

    @Override
    public void initEvents() {

        // The agreement toggle starts from the saved session flag; toggling it in the dialog only
        // flips the view's selected state.
        toggleAgree.setSelected(UserSession.getInstance().isNoticeChecked());

        Bundle arguments = getArguments();
        if (arguments != null) {
            mBox = (BoxEntity) arguments.getSerializable(BoxDialog.BOX_DATA);
        }

        if (mBox == null) {
            return;
        }

        ImageLoader.loadImage(requireActivity(), ivBox, mBox.getIcon(), AutoSizeUtils.dp2px(requireActivity(), 225), AutoSizeUtils.dp2px(requireActivity(), 180));
        tvBox.setText(mBox.getName());

        String boxPrice = mBox.getPrice();
        // Without a price no limit can be computed, so the watcher, the option grid and its
        // adapter are all left unset.
        if (TextUtils.isEmpty(boxPrice)) {
            return;
        }

        //默认显示 有上限 1 无上限 0
        countLimit = new BigDecimal(AppPrefs.getLimitBoxMoney()).divide(new BigDecimal(boxPrice), 1, BigDecimal.ROUND_DOWN).intValue();

        // countLimit is the cap divided by the price, truncated. A cap of 500 and a price of 30
        // give 16.6, then 16. A price of 600 gives 0.8, then 0, so the field starts at 0.
        if (countLimit > 0) {
            etCount.setText("1");
        } else {
            etCount.setText("0");
        }

        // Special boxes get TYPE_NULL so the count can't be edited, and the plus and minus buttons
        // skip them too, so the initial 1 or 0 stays.
        if (mBox.isSpecialBox()) {
            // 特殊盲盒不允许输入数量
            etCount.setInputType(InputType.TYPE_NULL);
        } else {
            etCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Clamps typed values to the range 1..countLimit, or keeps 0 when countLimit is 0. Each
        // setText here re-enters this watcher.
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString().trim();

                if (TextUtils.isEmpty(text)) return;

                // Capping at Integer.MAX_VALUE before intValue stops a long run of digits from
                // wrapping. For example, "99999999999" becomes 2147483647, which exceeds
                // countLimit, so it is reset to countLimit with a toast.
                int number = new BigDecimal(text).min(BigDecimal.valueOf(Integer.MAX_VALUE)).intValue();
                if (number <= 0 && countLimit > 0) {
                    etCount.setText("1");
                } else if (number > countLimit) {
                    // 显示 单次购买金额上限提示
                    ActivityStack.getInstance().showToast("单次购买金额不能超过" + AppPrefs.getLimitBoxMoney() + "元");
                    etCount.setText(String.valueOf(countLimit));
                }

                // Keeps the caret after the last digit once setText has replaced the text.
                etCount.setSelection(etCount.getText().toString().length());
            }
        });

        // The adapter receives the box price along with the options.
        providerAdapter = new ProviderAdapter(R.layout.item_param, data, boxPrice);
        providerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The option's times value picks the path. A value of 1 buys the count in the
                // field; more than 1 buys exactly that many as a multiple purchase; 0, a negative
                // value or a non-numeric value does nothing.
                String quantity = providerAdapter.getItem(position).getTimes();
                try{

                    int times = Integer.parseInt(quantity);

                    if(times == 1){
                        verificationBeforeBuy();
                    }else if(times > 1){
                        verificationBeforeMultipleBuy(times);
                    }


                }catch (NumberFormatException e){
                }
            }
        });

        if (data == null) {
            data = new ArrayList<>();
        }
        // size is captured once here, so the span rules below follow the list as it was at this
        // moment.
        int size = data.size();
        GridLayoutManager layout = new GridLayoutManager(requireContext(), 2);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two columns, a lone item fills the row. With 3 or 5 items the last one
                // spans both columns, so no half-empty row is left. Any other count gives every
                // item one column.
                if (size == 1) {
                    return 2;
                } else if (size == 2) {
                    return 1;
                } else if (size == 3) {
                    return position == 2 ? 2 : 1;
                } else if (size == 4) {

                    return 1;

                } else if (size == 5) {
                    return position == 4 ? 2 : 1;
                } else {
                    return 1;
                }
            }
        });
        // Prevents a second spacing decoration from stacking up if initEvents runs again on the
        // same RecyclerView.
        if (rvParam.getItemDecorationCount() == 0) {
            rvParam.addItemDecoration(new GridSpacingItemDecoration(layout.getSpanCount(), AutoSizeUtils.dp2px(getContext(), 8), false));
        }
        rvParam.setLayoutManager(layout);
        rvParam.setAdapter(providerAdapter);
    }

    /**
     * Plus and minus are ignored for special boxes, matching their non-editable count field.
     */
    @OnClick({R2.id.tv_dismiss, R2.id.layout_decrease, R2.id.layout_increase, R2.id.layout_agree, R2.id.iv_rule})
    public void onViewClicked(View view) {

        int id = view.getId();
        if (id == R.id.tv_dismiss) {
            dismiss();
        } else if (id == R.id.layout_agree) {
            //是否勾选
            toggleAgree.setSelected(!toggleAgree.isSelected());
        } else if (id == R.id.layout_decrease) {
            if (mBox.isSpecialBox()) return;
            plusOrSubtractBox(0);
        } else if (id == R.id.layout_increase) {
            if (mBox.isSpecialBox()) return;
            plusOrSubtractBox(1);
        } else if (id == R.id.iv_rule) {
            AppNavigator.openActivity(requireActivity(), 0);
        }

    }

    /**
     * Type 0 decrements and stops at 1. Type 1 increments and stops at countLimit, reporting the
     * cap through onBoxShow instead of changing the field. An empty field is reset to 1 whichever
     * type is passed. Example: with countLimit 16 and the field at "16", pressing increase leaves
     * 16 and sends the message.
     */
    private void plusOrSubtractBox(int type) {
        String text = etCount.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            etCount.setText("1");
            return;
        }

        int count = Integer.parseInt(text);
        if (type == 0) {
            if (count > 1) {
                count--;
            } else {
                return;
            }
        } else if (type == 1) {
            if (count < countLimit) {
                count++;
            } else {
                // 显示 单次购买金额上限提示
                if (onBoxOpenListener != null) {
                    onBoxOpenListener.onBoxShow("单次购买金额不能超过" + AppPrefs.getLimitBoxMoney() + "元");
                }
                return;
            }
        }
        // The new text also passes through the TextWatcher, which leaves in-range values
        // unchanged.
        etCount.setText(String.valueOf(count));
    }

    /**
     * Buys the quantity in the field as a single purchase. The agreement check comes first. The
     * count falls back to 1 when the field is empty or not a number. A count of 0, as happens when
     * countLimit is 0, is rejected with a message and the dialog stays open.
     */
    private void verificationBeforeBuy() {

        //是否勾选服务条款
        if (!toggleAgree.isSelected()) {
            onBoxOpenListener.onBoxShow(getString(R.string.tips_no_agree_notice));
            return;
        }

        int count = 1;
        String text = etCount.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            try {
                count = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                count = 1;
            }
        }
        if (count <= 0) {
            onBoxOpenListener.onBoxShow(getString(R.string.tips_too_little_box));
            return;
        }

        //关闭对话框，回调接口
        if (onBoxOpenListener != null) {
            // false marks the single-purchase path, as opposed to an option item whose times value
            // is above 1.
            onBoxOpenListener.onBoxOpen(mBox, count, false);
        }

        dismiss();
    }

    /**
     * Applies the same agreement and positive-count checks as verificationBeforeBuy. The quantity
     * comes from the clicked option, bypasses the field and countLimit, and is reported with the
     * multiple flag set.
     */
    private void verificationBeforeMultipleBuy(int times) {
        //是否勾选服务条款
        if (!toggleAgree.isSelected()) {
            onBoxOpenListener.onBoxShow(getString(R.string.tips_no_agree_notice));
            return;
        }

        if(times <= 0 ){
            onBoxOpenListener.onBoxShow(getString(R.string.tips_too_little_box));
            return;
        }
        
        //关闭对话框，回调接口
        if (onBoxOpenListener != null) {
            onBoxOpenListener.onBoxOpen(mBox, times, true);
        }

        dismiss();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_box;
    }

    /**
     * Callback to the host. onBoxOpen receives the chosen box and quantity after the checks pass;
     * onBoxShow receives message text for the host to display.
     */
    public interface OnBoxOpenListener {
        void onBoxOpen(BoxEntity box, int count, boolean isMultible);
        void onBoxShow(String text);
    }
}
