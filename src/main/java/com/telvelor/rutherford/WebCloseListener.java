/*
 * Hides the web screen's ad layout on click; after that, AdListener no longer shows its image on
 * ad switches.
 */
package com.telvelor.rutherford;

import android.view.View;

class WebCloseListener implements View.OnClickListener {

    final WebActivity activity;

    WebCloseListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adLayout.setVisibility(View.GONE);
    }
}
