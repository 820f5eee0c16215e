/*
 * Starts loading the next page when scrolling stops with the last card in view, but only if no
 * load is running and no earlier load has failed.
 */
package com.telvelor.rutherford;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final CardListFragment fragment;

    LoadMoreScrollListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && absListView.getLastVisiblePosition() == fragment.adapter.getCount() - 1 && !fragment.loading && !fragment.loadFailed) {
            fragment.loadCards();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
