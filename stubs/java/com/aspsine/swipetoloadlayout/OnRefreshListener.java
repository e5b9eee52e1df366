/*
 * Stand-in for the SwipeToLoadLayout library's refresh listener, which no registry serves.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
