// Stand-in for ActionBar-PullToRefresh's setup builder: setup makes a pull on the layout call the
// listener with the layout.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {
    private OnRefreshListener listener;

    /**
     * The activity is ignored; the library uses it for the action-bar header.
     */
    public static ActionBarPullToRefresh from(Activity activity) {
        return new ActionBarPullToRefresh();
    }

    /**
     * Does nothing, unlike the library.
     */
    public ActionBarPullToRefresh allChildrenArePullable() {
        return this;
    }

    public ActionBarPullToRefresh listener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    public void setup(final PullToRefreshLayout layout) {
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefreshStarted(layout);
            }
        });
    }
}
