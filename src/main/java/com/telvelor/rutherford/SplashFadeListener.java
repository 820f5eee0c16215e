/*
 * When the splash fade ends, opens the home screen and then finishes the splash activity, so
 * pressing back from home leaves the app instead of returning to the splash.
 */
package com.telvelor.rutherford;

import android.content.Intent;
import android.view.animation.Animation;

class SplashFadeListener implements Animation.AnimationListener {

    final SplashActivity activity;

    SplashFadeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
