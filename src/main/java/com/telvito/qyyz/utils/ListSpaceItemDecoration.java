/*
 * Spaces a vertical list by giving items a top offset, so a single gap separates neighbours, and
 * adds space at the list edges only when includeEdges asks for it.
 */
package com.telvito.qyyz.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Vertical list spacing: space dp between items, and optionally before the first and after the
 * last one.
 */
public class ListSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean startEdge;
    private boolean endEdge;

    public ListSpaceItemDecoration(int spaceDp) {
        // Converted to pixels once; for example, 8 dp at density 2 gives 16 px.
        this.space = SizeUtils.dp2px(spaceDp);
    }

    public ListSpaceItemDecoration includeEdges(boolean start, boolean end) {
        this.startEdge = start;
        this.endEdge = end;
        return this;
    }

    /**
     * Same as includeEdges; both return this for chaining.
     */
    public ListSpaceItemDecoration setEdgeSpacing(boolean start, boolean end) {
        return includeEdges(start, end);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Only the first item's top depends on startEdge. Every later item gets space above it,
        // and that forms the gap between items.
        outRect.top = position == 0 ? (startEdge ? space : 0) : space;
        // Bottom space goes only to the last item, and only with endEdge.
        outRect.bottom = position == count - 1 && endEdge ? space : 0;
    }
}
