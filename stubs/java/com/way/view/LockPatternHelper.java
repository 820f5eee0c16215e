// Stand-in for the gesture-lock library's helper: keeps one lock pattern (its SHA-256) in this
// device's preferences.
package com.way.view;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class LockPatternHelper {
    private final SharedPreferences preferences;

    public LockPatternHelper(Context context) {
        this.preferences = context.getSharedPreferences("lock_pattern", Context.MODE_PRIVATE);
    }

    public boolean hasLockPattern() {
        return preferences.contains("pattern");
    }

    /**
     * The pattern is the sequence of cells (1 to 9) in the order they were joined.
     */
    public void savePattern(String pattern) {
        preferences.edit().putString("pattern", digest(pattern)).commit();
    }

    public boolean checkPattern(String pattern) {
        return digest(pattern).equals(preferences.getString("pattern", null));
    }

    private static String digest(String pattern) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pattern.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
