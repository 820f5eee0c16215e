package com.telvelor.rutherford;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Every screen's base: an AppCompat activity with its support action bar, and the title bar on it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected ActionBar actionBar;
    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        titleBar = new TitleBar(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && titleBar.backEnabled) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
