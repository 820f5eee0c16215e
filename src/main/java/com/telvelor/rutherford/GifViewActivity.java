/*
 * Shows a picture in a layout that holds a GIF view, and gives that view the image URL when it is
 * an HttpGifImageView.
 */
package com.telvelor.rutherford;

import android.os.Bundle;

import com.telvelor.rutherford.view.HttpGifImageView;
import com.otaku.reader.R;

public class GifViewActivity extends BasePictureActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gif_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URL is handed over only when the layout's picture view is an HttpGifImageView. Any
        // other view type is left as it is.
        if (this.pictureView instanceof HttpGifImageView) {
            ((HttpGifImageView) this.pictureView).setHttpUrl(this.imageUrl);
        }
    }
}
