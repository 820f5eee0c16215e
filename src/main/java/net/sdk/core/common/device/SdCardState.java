/*
 * Reports whether external storage is mounted read-write, as Environment reports it.
 */
package net.sdk.core.common.device;

import android.content.Context;
import android.os.Environment;

public class SdCardState {
    public static boolean isAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
