/*
 * Lists images in a RecyclerView, where each row is a FrameLayout holding one centered ImageView
 * sized from the constructor's values. setData swaps the list and the click listener together,
 * then rebinds every row. Binding chooses how to fill the image from the item's runtime type, and
 * a tap on the image is reported through the listener.
 */
package com.telvito.qyyz.ui.adapter;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

import app.dialog.ImageLoader;

/**
 * One image per row. A String item is loaded as an image source, an Integer is a drawable resource
 * id, and any other type goes to bindItem.
 */
public class ImageListAdapter<DATA> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This field is public, so assigning it directly skips the notify call that setData makes.
     */
    public List<DATA> items;
    public OnItemBindListener<DATA> listener;
    /**
     * Width and height are in dp and converted when a holder is created. Margins are applied as
     * raw pixels.
     */
    public final int width, height, marginLeft, marginTop, marginRight, marginBottom;

    /**
     * Values are stored unchecked. A negative width is passed through unconverted in
     * onCreateViewHolder, so a layout constant such as MATCH_PARENT (-1) can be used for it.
     */
    public ImageListAdapter(int width, int height, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.width = width;
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }

    /**
     * A tap passes the image, index and data to listener.onBind. With no listener set, a tap does
     * nothing.
     */
    private void onItemClick(ImageView imageView, int index, DATA data, View view) {
        if (listener != null) {
            listener.onBind(imageView, index, data);
        }
    }

    public void setData(List<DATA> items, OnItemBindListener<DATA> listener) {
        this.items = items;
        this.listener = listener;
        // Notifies a full change, so every row rebinds even when only the listener changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder never reads a null list.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts depend on onCreateViewHolder always building a FrameLayout with the image as
        // child 0.
        FrameLayout layout = (FrameLayout) holder.itemView;
        ImageView cover = (ImageView) layout.getChildAt(0);

        // A null item matches neither instanceof test, so it goes to bindItem.
        DATA data = items.get(position);
        if (data instanceof String) {
            ImageLoader.loadImage(layout.getContext(), cover, (String) data);
        } else if (data instanceof Integer) {
            // The Integer is unboxed and used as a drawable resource id.
            cover.setImageResource((Integer) data);
        } else {
            bindItem(cover, position, data);
        }
        // The position is captured at bind time. setData rebinds every row, which refreshes it.
        cover.setOnClickListener(v -> onItemClick(cover, position, data, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DisplayMetrics displayMetrics = parent.getContext().getResources().getDisplayMetrics();
        // Adding 0.5 rounds to the nearest pixel. For example, 33 dp at density 2.75 is 90.75,
        // which becomes 91.
        int realWidth = width < 0 ? width : (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, displayMetrics) + 0.5f);
        // Rounded the same way as the width. For example, 120 dp at density 3 gives 360.5, which
        // becomes 360.
        int realHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, displayMetrics) + 0.5f);

        // No layout params are set on the row, so the layout manager's defaults apply to it.
        FrameLayout layout = new FrameLayout(parent.getContext());

        // 创建图片View
        ImageView imageView = new ImageView(parent.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(realWidth, realHeight, Gravity.CENTER);
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;
        layoutParams.rightMargin = marginRight;
        layoutParams.bottomMargin = marginBottom;
        layout.addView(imageView, layoutParams);

        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. It holds
        // nothing beyond itemView.
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    /**
     * Called on a tap with the tapped image view, the row's position and its item.
     */
    public interface OnItemBindListener<DATA> {
        void onBind(ImageView imageView, int index, DATA data);
    }

    /**
     * Default does nothing, so items that are neither String nor Integer get no image unless a
     * subclass overrides this.
     */
    public void bindItem(ImageView imageView, int index, DATA data) {
    }
}
