/*
 * Downloads off the main thread, then caches and plays on it. The view may have moved to another
 * url while the file was fetched. The check at the end keeps a late download from replacing the
 * newer image, while its file is still cached for later use.
 */
package com.telvelor.rutherford.view;

import android.os.AsyncTask;

import com.telvelor.rutherford.b.AppUtils;
import com.telvelor.rutherford.b.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a GIF into the app's cache folder, keeps the file in FileCache by its url, and plays
 * it if the view still shows that url.
 */
class GifDownloadTask extends AsyncTask<Void, Void, File> {
    final HttpGifImageView view;
    final String url;
    final File directory;

    GifDownloadTask(HttpGifImageView view, String url) {
        this.view = view;
        this.url = url;
        this.directory = new File(view.getContext().getCacheDir(), "gif");
    }

    @Override
    protected File doInBackground(Void... params) {
        try {
            directory.mkdirs();
            File file = new File(directory, AppUtils.getCachedFileName(url));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies 8192-byte chunks until read reports no more bytes.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            FileCache.getInstance().putFile(url, file);
            if (url.equals(view.url)) {
                view.play(file);
            }
        }
    }
}
