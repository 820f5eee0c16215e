/*
 * Shows one paged list of picture cards loaded from the URL given at creation. Each load runs a
 * LoadCardsTask that fetches the current page, appends the results and advances page. Scrolling to
 * the bottom loads the next page, and pull-to-refresh starts again from page 1. The loading and
 * loadFailed flags are shared with the task and listeners, and they block scroll loads while a
 * load runs or after one has failed.
 */
package com.telvelor.rutherford;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.b.a.animation.SwingBottomInAnimationAdapter;
import com.telvelor.rutherford.a.Picture;
import com.otaku.reader.R;

import java.util.LinkedList;

import net.youmi.android.spot.SpotManager;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;

public class CardListFragment extends AnalyticsFragment {

    private static final String TAG = CardListFragment.class.getSimpleName();
    String url;
    ListView listView;
    CardAdapter adapter;
    /**
     * Next page to fetch, starting at 1; LoadCardsTask increments it after each non-empty result.
     */
    int page = 1;
    boolean loadFailed = false;
    View footerView;
    PullToRefreshLayout refreshLayout;
    boolean loading = false;


    public CardListFragment() {
    }

    final void loadCards() {
        new LoadCardsTask(this).execute();
    }


    /**
     * The position is stored so onActivityCreated can tell whether this fragment is at position 0
     * in its activity.
     */
    public static CardListFragment newInstance(String url, int position) {
        CardListFragment fragment = new CardListFragment();
        Bundle args = new Bundle();
        args.putString("TAG_URL", url);
        args.putInt("position_in_activity", position);
        fragment.setArguments(args);
        return fragment;
    }


    private void initRefresh() {
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);

        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .listener(new RefreshListener(this))
                .setup(refreshLayout);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_googlecards;
    }


    /**
     * Anything thrown by the ad SDK, even an Error, is swallowed here, so a failed spot ad never
     * interrupts the list.
     */
    final void showSpotAd() {
        try {
            SpotManager.getInstance(getActivity())
                    .showSpotAds(getActivity());
        } catch (Throwable t) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = arguments.getString("TAG_URL");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
        listView = (ListView) rootView.findViewById(R.id.activity_googlecards_listview);

        footerView = new ProgressBar(getActivity());
        // The footer is added before setAdapter so ListView wraps the adapter in one that supports
        // footers. On older platform versions addFooterView is refused after setAdapter, and
        // LoadCardsTask adds this footer again later.
        listView.addFooterView(footerView);

        adapter = new CardAdapter(getActivity(), new LinkedList<Picture>());
        SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
        animationAdapter.setAbsListView(listView);
        assert animationAdapter.getController() != null;
        animationAdapter.getController().setInitialDelay(300);
        listView.setAdapter(animationAdapter);

        listView.removeFooterView(footerView);
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        listView.setOnItemClickListener(new CardItemClickListener(this));

        // A fragment at any position other than 0 tries a spot ad when created, unless ads were
        // removed.
        if (arguments.getInt("position_in_activity") != 0) {
            if (!QiubaiApplication.removeAd) {
                showSpotAd();
            }
        }

        loadCards();
    }

}
