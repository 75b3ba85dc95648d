/*
 * A callback that SuperRefreshRecyclerView invokes when the user pulls down to refresh.
 */
package com.welderex.yo.widget.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
