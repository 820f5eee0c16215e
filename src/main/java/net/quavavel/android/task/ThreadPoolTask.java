package net.quavavel.android.task;

import android.os.AsyncTask;
import android.os.Build;

public abstract class ThreadPoolTask extends AsyncTask {
    /**
     * From API 11 tasks use the shared pool, so they do not wait behind other tasks on the serial
     * executor. Older releases use execute().
     */
    public AsyncTask executeOnPool(Object... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        }
        return execute(params);
    }
}
