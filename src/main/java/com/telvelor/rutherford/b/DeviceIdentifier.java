package com.telvelor.rutherford.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * A stable id of this device and install: made once, from the Android id (at random without
 * one), and kept.
 */
public class DeviceIdentifier {
    private final Context context;

    public DeviceIdentifier(Context context) {
        this.context = context;
    }

    public UUID getId() {
        SharedPreferences preferences = context.getSharedPreferences("device_identifier", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            id = (androidId == null ? UUID.randomUUID() : UUID.nameUUIDFromBytes(androidId.getBytes())).toString();
            preferences.edit().putString("id", id).commit();
        }
        return UUID.fromString(id);
    }
}
