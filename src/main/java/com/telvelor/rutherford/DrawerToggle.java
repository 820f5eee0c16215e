/*
 * Drawer toggle for HomeActivity that swaps the title bar text as the drawer moves: closing shows
 * originalTitle and opening shows currentTitle. After each change it invalidates the options menu,
 * so the activity rebuilds the menu for the new drawer state.
 */
package com.telvelor.rutherford;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
    final HomeActivity activity;

    DrawerToggle(HomeActivity activity, Activity host, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(host, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.titleBar.setTitle(activity.originalTitle);
        ActivityCompat.invalidateOptionsMenu(activity);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.titleBar.setTitle(activity.currentTitle);
        ActivityCompat.invalidateOptionsMenu(activity);
    }
}
