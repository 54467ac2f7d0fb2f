package app.refresh;

import androidx.annotation.NonNull;

import layout.RefreshController;

import listener.LoadMoreCallback;

/**
 * Load-more callback that leaves the refresh controller untouched on every request.
 */
public class LoadMoreListener implements LoadMoreCallback {
    @Override
    public void onLoadMore(@NonNull RefreshController refreshController) {
        // Nothing happens when more items are requested.
    }
}
