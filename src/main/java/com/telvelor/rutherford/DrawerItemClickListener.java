/*
 * Forwards each tapped drawer row's position to HomeActivity.selectItem; the view and id are not
 * used.
 */
package com.telvelor.rutherford;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity activity;

    DrawerItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.selectItem(position);
    }
}
