/*
 * Opens a full-screen view for a tapped card, passing the picture's URL and title as the "url" and
 * "title" extras that BasePictureActivity reads.
 */
package com.telvelor.rutherford;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telvelor.rutherford.a.Picture;

class CardItemClickListener implements AdapterView.OnItemClickListener {

    final CardListFragment fragment;

    CardItemClickListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Positions at or past the item count, such as the loading footer's, are ignored.
        if (position < fragment.adapter.getCount()) {
            Picture item = (Picture) fragment.adapter.getItem(position);
            Class activityClass = PictureViewActivity.class;
            // The activity is chosen by URL suffix, ignoring case: "a.GIF" opens GifViewActivity,
            // while "a.jpg" keeps PictureViewActivity.
            if (item.getImageUrl().toLowerCase().endsWith("gif")) {
                activityClass = GifViewActivity.class;
            }
            Intent intent = new Intent(fragment.getActivity(), activityClass);
            intent.putExtra("url", item.getImageUrl());
            intent.putExtra("title", item.getTitle());
            fragment.startActivity(intent);
        }
    }
}
