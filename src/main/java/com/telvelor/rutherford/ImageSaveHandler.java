/*
 * Saves a downloaded picture. The HTTP library first writes the response to a temporary file;
 * onSuccess then copies it into the app directory, under the name AppUtils derives from the
 * activity's imageUrl, and reports the full path in a toast.
 */
package com.telvelor.rutherford;

import android.content.Context;
import android.util.Log;

import com.telvelor.rutherford.b.AppUtils;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.otaku.reader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.Header;

class ImageSaveHandler extends FileAsyncHttpResponseHandler {

    final BasePictureActivity activity;

    ImageSaveHandler(BasePictureActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File response) {
        try {
            File directory = AppUtils.getAppDirectory();
            // A null directory means there is nowhere to save, so the no_external_storage message
            // is shown instead.
            if (directory != null) {
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String fileName = AppUtils.getCachedFileName(activity.imageUrl);
                File saveFile = new File(directory, fileName);
                // Try-with-resources closes both streams even if the copy throws.
                try (FileInputStream inputStream = new FileInputStream(response);
                     FileOutputStream outputStream = new FileOutputStream(saveFile)) {
                    byte buf[] = new byte[1024 * 4];
                    int len;
                    // read returns -1 at end of file, which ends the loop; each chunk is at most 4
                    // KB.
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                }

                AppUtils.showToast(activity.context, activity.getString(R.string.image_saved_to, saveFile.getAbsolutePath()));
            } else {
                AppUtils.showToast(activity.context, activity.getString(R.string.no_external_storage));
            }
        } catch (Exception e) {
            // Appending "" keeps a null exception message from being passed to the log as null.
            Log.e(BasePictureActivity.TAG, e.getMessage() + "", e);
            AppUtils.showToast(activity.context, activity.getString(R.string.image_save_failed));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A failed download is only logged; the user sees no toast.
        Log.e(BasePictureActivity.TAG, "download image failed. statusCode:" + statusCode, error);
    }
}
