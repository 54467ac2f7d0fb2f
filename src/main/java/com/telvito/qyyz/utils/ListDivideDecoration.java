/*
 * Adds a gap of the divider's height under each list item except the last, in getItemOffsets, and
 * paints the drawable into that gap in onDraw. Both methods use the same last-item test, so
 * reserved space and drawing always line up.
 */
package com.telvito.qyyz.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list divider: draws the drawable (its own height, at least 1 px) below every item but
 * the last.
 */
public class ListDivideDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int height;

    public ListDivideDecoration(Context context, @DrawableRes int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
        // A drawable with no intrinsic height reports -1, which Math.max turns into 1 px; a
        // missing drawable gives no gap at all.
        height = divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Comparing with itemCount - 1 leaves the last adapter item without a gap; with 5 items,
        // positions 0 to 3 get one.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // The divider starts at the child's bottom edge, inside the offset reserved below it,
            // and spans the parent's width minus its horizontal padding.
            int top = child.getBottom();
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height);
            divider.draw(c);
        }
    }
}
