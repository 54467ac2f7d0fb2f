/*
 * Implements the refresh layout's load-more listener as a no-op, so the refresh controller it
 * receives is never read or finished.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class LoadMoreListener implements OnLoadMoreListener {
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshController) {
        // Nothing happens when more items are requested.
    }
}
