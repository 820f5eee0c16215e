package com.telvelor.rutherford;

/**
 * The screen's title and up arrow on its action bar; the arrow closes the screen.
 */
class TitleBar {
    final BaseActivity activity;
    boolean backEnabled;

    TitleBar(BaseActivity activity) {
        this.activity = activity;
    }

    void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
        activity.actionBar.setDisplayHomeAsUpEnabled(backEnabled);
    }

    void setTitle(CharSequence title) {
        activity.actionBar.setTitle(title);
    }
}
