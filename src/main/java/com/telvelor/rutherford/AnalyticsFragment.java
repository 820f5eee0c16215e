/*
 * Base fragment that inflates the layout id a subclass supplies and reports page start on resume
 * and page end on pause to the analytics agent. Pages are keyed by the runtime class's simple
 * name, so each subclass is counted as its own page.
 */
package com.telvelor.rutherford;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

public abstract class AnalyticsFragment extends Fragment {

    public View rootView;

    public Bundle arguments;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // Putting an empty bundle in place of a missing one lets subclasses read arguments without
        // a null check; lookups then return defaults such as null.
        if (arguments == null) {
            arguments = new Bundle();
        }
    }

    protected abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
