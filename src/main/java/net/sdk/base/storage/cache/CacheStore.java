package net.sdk.base.storage.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.sdk.base.util.digest.DigestUtil;
import net.sdk.base.util.log.Logger;

import org.json.JSONObject;

/**
 * Keeps entries on the device by key, each enciphered (AES) with the store's key along with the
 * time it was saved. A store sees only what was saved under its own name, version and key.
 */
public class CacheStore {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final SharedPreferences preferences;
    private final SecretKeySpec key;

    public CacheStore(Context context, String deviceKey, CacheConfig config) {
        this(context, config.name + "_" + config.version, deviceKey);
    }

    protected CacheStore(Context context, String storeName, String secret) {
        String storeId = storeName + "_" + DigestUtil.digest(secret).substring(0, 8);
        this.preferences = context.getApplicationContext().getSharedPreferences(storeId, Context.MODE_PRIVATE);
        try {
            this.key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(UTF_8)), 16), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean save(CacheModel model) {
        return put(model.getCacheKey(), model.serialize(), model.getValidTime());
    }

    /**
     * Fills the model from what is stored under its key; false when nothing valid is there.
     */
    public boolean load(CacheModel model) {
        String data = get(model.getCacheKey());
        return data != null && model.deserialize(data);
    }

    protected boolean put(String key, String data, long validity) {
        if (key == null || data == null) {
            return false;
        }
        try {
            JSONObject entry = new JSONObject().put("t", System.currentTimeMillis()).put("v", validity).put("d", data);
            return preferences.edit().putString(key, cipher(Cipher.ENCRYPT_MODE, entry.toString())).commit();
        } catch (Exception e) {
            Logger.logThrowable(e);
            return false;
        }
    }

    /**
     * The text saved under the key, or null when there is none or it has expired.
     */
    protected String get(String key) {
        String stored = key == null ? null : preferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject entry = new JSONObject(cipher(Cipher.DECRYPT_MODE, stored));
            long validity = entry.getLong("v");
            if (validity >= 0 && System.currentTimeMillis() - entry.getLong("t") > validity) {
                return null;
            }
            return entry.getString("d");
        } catch (Exception e) {
            Logger.logThrowable(e);
            return null;
        }
    }

    protected String[] keys() {
        return preferences.getAll().keySet().toArray(new String[0]);
    }

    private String cipher(int mode, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, key);
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
        }
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), UTF_8);
    }
}
