/*
 * Loads one page of cards for a CardListFragment off the main thread. onPreExecute marks the
 * fragment as loading and shows the footer spinner. The background step fetches fragment.page from
 * fragment.url through the crawler. The result step clears the loading state, appends any items
 * and advances the page.
 */
package com.telvelor.rutherford;

import android.os.AsyncTask;

import com.telvelor.rutherford.a.Picture;
import com.telvelor.rutherford.b.AppUtils;
import com.telvelor.rutherford.b.Crawler;

import java.util.List;

import org.jsoup.HttpStatusException;

class LoadCardsTask extends AsyncTask<Void, Void, List> {

    final CardListFragment fragment;

    LoadCardsTask(CardListFragment fragment) {
        this.fragment = fragment;
    }

    protected List fetchCards(Void... params) {
        List<Picture> posts = null;
        try {
            posts = Crawler.fetchPictures(fragment.url, fragment.page);
        } catch (HttpStatusException e) {
            // Only an HTTP status error sets loadFailed, which stops scroll loads; the null result
            // then brings the retry toast.
            fragment.loadFailed = true;
        }
        return posts;
    }

    protected void showCards(List<Picture> result) {
        fragment.loading = false;
        fragment.listView.removeFooterView(fragment.footerView);
        fragment.refreshLayout.setRefreshing(false);
        if (result != null && result.size() > 0) {
            fragment.adapter.addItems(result);
            fragment.adapter.notifyDataSetChanged();
            fragment.page++;

            // page is already incremented, so spot ads come at pages 3, 6, 9: the second
            // successful load moves page from 2 to 3, and 3 % 3 == 0.
            if (fragment.page % 3 == 0) {
                if (!QiubaiApplication.removeAd) {
                    fragment.showSpotAd();
                }
            }
        } else {
            AppUtils.showToast(fragment.getActivity(), "网络不给力，请下拉重试~~~");
        }
    }

    @Override
    protected void onPreExecute() {
        fragment.loading = true;
        fragment.listView.addFooterView(fragment.footerView);
    }

    @Override
    protected List doInBackground(Void... voids) {
        return fetchCards(voids);
    }

    @Override
    protected void onPostExecute(List list) {
        showCards(list);
    }
}
