/*
 * Caches a GIF card row's title and GIF views as the row's tag.
 */
package com.telvelor.rutherford;

import android.widget.TextView;

import com.telvelor.rutherford.view.HttpGifImageView;

class GifViewHolder {
    TextView titleView;
    HttpGifImageView gifView;
}
