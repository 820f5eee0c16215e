/*
 * Holds one title TextView and one ImageView together; both fields start null.
 */
package com.telvelor.rutherford;

import android.widget.ImageView;
import android.widget.TextView;

class ImageViewHolder {
    TextView titleView;
    ImageView imageView;
}
