package net.quavavel.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.quavavel.android.resource.ResourceUtil;

/**
 * Every screen shares one frame with a content area and a loading overlay. Resources are looked up
 * by name at runtime.
 */
public abstract class BaseActivity extends Activity {
    RelativeLayout contentLayout;
    ViewGroup loadingLayout;
    ProgressBar loadingBar;
    TextView loadingText;

    /**
     * Inflation happens before the old views are removed, so a failed inflate leaves the previous
     * content in place. The overlay is raised afterwards so
     * the new content cannot cover it.
     */
    protected void showContent(int resourceId) {
        try {
            View contentView = View.inflate(this, resourceId, null);
            this.contentLayout.removeAllViews();
            this.contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Throwable th) {
        }
        this.loadingLayout.bringToFront();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(ResourceUtil.getIdentifier(this, "layout", "quavavel_base"));
            this.contentLayout = (RelativeLayout) findViewById(ResourceUtil.getIdentifier(this, "id", "quavavel_base_content"));
            this.loadingLayout = (ViewGroup) findViewById(ResourceUtil.getIdentifier(this, "id", "quavavel_loading_progress_ly"));
            this.loadingBar = (ProgressBar) this.loadingLayout.findViewById(ResourceUtil.getIdentifier(this, "id", "quavavel_loading_pregressbar"));
            this.loadingText = (TextView) this.loadingLayout.findViewById(ResourceUtil.getIdentifier(this, "id", "quavavel_loading_textview"));
            // The overlay starts hidden.
            this.loadingLayout.setVisibility(View.GONE);
        } catch (Throwable th) {
        }
    }
}
