/*
 * A callback that SuperRefreshRecyclerView invokes when the user pulls up for more items.
 */
package com.welderex.yo.widget.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
