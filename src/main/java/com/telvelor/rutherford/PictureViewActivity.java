/*
 * Shows a still picture by loading the image URL into the picture view with Picasso.
 */
package com.telvelor.rutherford;

import android.os.Bundle;

import com.otaku.reader.R;
import com.squareup.picasso.Picasso;

public class PictureViewActivity extends BasePictureActivity {
    private static final String TAG = PictureViewActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imageUrl and pictureView are set by BasePictureActivity.onCreate, so they must be read
        // after the super call.
        Picasso.with(this).load(this.imageUrl).into(this.pictureView);
    }
}
