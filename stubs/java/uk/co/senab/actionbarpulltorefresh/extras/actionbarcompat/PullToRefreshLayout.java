// Stand-in for ActionBar-PullToRefresh's layout (actionbarcompat extras): hands on to support-v4's
// SwipeRefreshLayout, which draws the pull and its progress.
package uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class PullToRefreshLayout extends SwipeRefreshLayout {
    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
