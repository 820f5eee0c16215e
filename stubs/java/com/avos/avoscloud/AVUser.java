// Stand-in for the AVOS Cloud SDK's user: there is no cloud here, so users live in this device's
// preferences (password as its SHA-256), and the current user is remembered across restarts. A
// user's fields are only what the app put or incremented and saved.
package com.avos.avoscloud;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class AVUser {
    private static AVUser currentUser;
    private String username;
    private String password;
    private JSONObject record = new JSONObject();

    private static SharedPreferences users() {
        return AVOSCloud.applicationContext.getSharedPreferences("avos_users", 0);
    }

    private static void onMainThread(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static String digest(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static AVUser load(String username) {
        String saved = username == null ? null : users().getString("user:" + username, null);
        if (saved == null) {
            return null;
        }
        AVUser user = new AVUser();
        user.username = username;
        try {
            user.record = new JSONObject(saved);
        } catch (JSONException e) {
            return null;
        }
        return user;
    }

    public static synchronized AVUser getCurrentUser() {
        if (currentUser == null) {
            currentUser = load(users().getString("current", null));
        }
        return currentUser;
    }

    private static synchronized void becomeCurrent(AVUser user) {
        currentUser = user;
        users().edit().putString("current", user.username).commit();
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobilePhoneNumber(String phone) {
        put("mobilePhoneNumber", phone);
    }

    /**
     * The SDK signs up over the network off the main thread; this checks and saves to local
     * preferences on the calling thread, posting only the callback to the main thread.
     */
    public void signUpInBackground(final SignUpCallback callback) {
        AVException error = null;
        if (load(username) != null) {
            error = new AVException(AVException.USERNAME_TAKEN, "Username has already been taken.");
        } else {
            put("password", digest(password));
            saveInBackground();
            becomeCurrent(this);
        }
        final AVException result = error;
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.done(result);
            }
        });
    }

    /**
     * Also synchronous here: the lookup and password check run on the caller's thread.
     */
    public static void logInInBackground(String username, String password, final LogInCallback callback) {
        AVUser found = load(username);
        AVException error = null;
        if (found == null) {
            error = new AVException(AVException.USER_DOESNOT_EXIST, "Could not find user");
        } else if (!digest(password).equals(found.record.optString("password"))) {
            error = new AVException(AVException.USERNAME_PASSWORD_MISMATCH, "The username and password mismatch.");
            found = null;
        } else {
            becomeCurrent(found);
        }
        final AVUser user = found;
        final AVException result = error;
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.done(user, result);
            }
        });
    }

    public boolean getBoolean(String key) {
        return record.optBoolean(key);
    }

    public void put(String key, Object value) {
        try {
            record.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Adds locally and stores a double; the SDK sends an increment applied on the server at save.
     */
    public void increment(String key, Number amount) {
        put(key, record.optDouble(key, 0) + amount.doubleValue());
    }

    public void saveInBackground() {
        users().edit().putString("user:" + username, record.toString()).commit();
    }
}
