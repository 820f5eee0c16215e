package com.telvelor.rutherford.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.telvelor.rutherford.b.FileCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An ImageView that plays an animated GIF from the web. setHttpUrl fetches the file once per url,
 * keeping it in FileCache, then shows its frames in turn; until then the view shows the image set
 * on it.
 */
public class HttpGifImageView extends ImageView {
    private final Runnable frameAdvancer = new FrameAdvancer(this);
    private GifDecoder decoder;
    String url;

    public HttpGifImageView(Context context) {
        super(context);
    }

    public HttpGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHttpUrl(String url) {
        this.url = url;
        this.decoder = null;
        removeCallbacks(frameAdvancer);
        File file = FileCache.getInstance().getFile(url);
        if (file != null && file.exists()) {
            play(file);
        } else {
            new GifDownloadTask(this, url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    void play(File file) {
        GifDecoder gif = new GifDecoder(new FrameBitmaps());
        try (InputStream in = new FileInputStream(file)) {
            if (gif.read(in, (int) file.length()) != GifDecoder.STATUS_OK || gif.getFrameCount() == 0) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        decoder = gif;
        showNextFrame();
    }

    void showNextFrame() {
        if (decoder != null) {
            decoder.advance();
            setImageBitmap(decoder.getNextFrame());
            if (decoder.getFrameCount() > 1) {
                // A GIF that gives no delay plays at 10 frames a second.
                postDelayed(frameAdvancer, Math.max(decoder.getNextDelay(), 100));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frameAdvancer);
        super.onDetachedFromWindow();
    }
}
