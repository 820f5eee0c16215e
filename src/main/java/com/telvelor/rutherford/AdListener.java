/*
 * Handles banner ad events for a WebActivity. Each event is logged, and when a new ad is switched
 * in, the given image view is made visible, but only while the activity's ad layout is still
 * showing.
 */
package com.telvelor.rutherford;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import net.youmi.android.banner.AdView;
import net.youmi.android.banner.AdViewListener;

class AdListener implements AdViewListener {

    final WebActivity activity;
    final ImageView imageView;

    AdListener(WebActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }


    @Override
    public void onSwitchedAd(AdView adView) {
        Log.d(WebActivity.TAG, "onSwitchedAd");
        // Once WebCloseListener has hidden the ad layout, later ad switches leave the image as it
        // is.
        if (activity.adLayout.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailedToReceivedAd(AdView adView) {
        Log.d(WebActivity.TAG, "onFailedToReceivedAd");
    }

    @Override
    public void onReceivedAd(AdView adView) {
        Log.d(WebActivity.TAG, "onReceivedAd");
    }
}
