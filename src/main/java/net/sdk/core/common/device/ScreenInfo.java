/*
 * Keeps the first caller's DisplayMetrics in a process-wide singleton.
 */
package net.sdk.core.common.device;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels and its density in dpi, read once.
 */
public class ScreenInfo {
    /**
     * Created lazily by getInstance and then held for the life of the process.
     */
    private static ScreenInfo instance;
    private final DisplayMetrics metrics;

    private ScreenInfo(Context context) {
        this.metrics = context.getResources().getDisplayMetrics();
    }

    /**
     * synchronized keeps two threads from each building an instance. The first caller's context
     * supplies the metrics, and later contexts are ignored.
     */
    public static synchronized ScreenInfo getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenInfo(context);
        }
        return instance;
    }

    public int getWidth() {
        return metrics.widthPixels;
    }

    public int getHeight() {
        return metrics.heightPixels;
    }

    public int getDensity() {
        return metrics.densityDpi;
    }
}
