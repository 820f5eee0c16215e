/*
 * A lazily made singleton over one SharedPreferences file. Both getters return null until
 * setChannel has stored a value.
 */
package net.quavavel.android.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The channel and sub-channel last resolved by init, kept on the device.
 */
public class ChannelPreferences {
    private static ChannelPreferences instance;
    private final SharedPreferences preferences;

    private ChannelPreferences(Context context) {
        // Only the first caller's context opens the file; contexts passed to getInstance later are
        // ignored.
        this.preferences = context.getSharedPreferences("quavavel_channel", Context.MODE_PRIVATE);
    }

    public static synchronized ChannelPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelPreferences(context);
        }
        return instance;
    }

    public String getChannel() {
        return preferences.getString("channel", null);
    }

    public String getSubChannel() {
        return preferences.getString("subchannel", null);
    }

    public void setChannel(String channel, String subChannel) {
        // commit writes both keys together and synchronously, so a getter called right after sees
        // the new pair.
        preferences.edit().putString("channel", channel).putString("subchannel", subChannel).commit();
    }
}
