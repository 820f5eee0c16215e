/*
 * On pull-to-refresh, resets the fragment to page 1 and empties its cards before loading, so the
 * new first page replaces the old list instead of being appended.
 */
package com.telvelor.rutherford;

import android.view.View;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final CardListFragment fragment;

    RefreshListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshStarted(View view) {
        fragment.page = 1;
        fragment.adapter.clearItems();
        fragment.loadCards();
    }
}
