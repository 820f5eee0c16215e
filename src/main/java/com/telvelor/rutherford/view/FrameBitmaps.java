package com.telvelor.rutherford.view;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * A new bitmap for each decoded frame; a shown frame stays with its view.
 */
class FrameBitmaps implements GifDecoder.BitmapProvider {
    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
    }
}
