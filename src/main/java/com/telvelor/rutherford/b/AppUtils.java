/*
 * Static helpers for the app's storage folder, cache file names, short toasts and MD5 hex digests.
 * getCachedFileName builds on md5, so a cached name is the URL's 32-character hash plus the URL's
 * extension.
 */
package com.telvelor.rutherford.b;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

    public static File getAppDirectory() {
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState()); // 判断sd卡是否存在
        if (sdCardExist) {
            return new File(Environment.getExternalStorageDirectory(), "rutherford");
        }

        // Callers must handle null, which is returned whenever external storage is not mounted.
        return null;
    }

    public static String getCachedFileName(String url) {
        int dot = url.lastIndexOf(".");
        String fileExtension = dot > url.lastIndexOf("/") ? url.substring(dot) : "";
        return md5(url) + fileExtension;
    }

    public static void showToast(Context context, int resId) {
        try {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {

        }
    }

    public static void showToast(Context context, String msg) {
        try {
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
        }
    }


    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(str.getBytes("UTF-8"));
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                // The unsigned shift and 0x0F mask take the high nibble first, so a byte of 0xA3
                // gives 'a' and then '3'. The second pass of the loop uses the low nibble.
                int halfbyte = (result[i] >>> 4) & 0x0F;
                int half_count = 0;

                // 把一个byte分成左右两个16进制字符的高位和低位分别处理
                do {
                    if ((0 <= halfbyte) && (halfbyte <= 9)) {
                        sb.append((char) ('0' + halfbyte));
                    } else {
                        sb.append((char) ('a' + (halfbyte - 10)));
                    }

                    halfbyte = result[i] & 0x0F;
                } while ((half_count++) < 1); // 低位处理
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached when MD5 or UTF-8 is unavailable.
        return null;
    }


}
