/*
 * getInstance reads six flags once, with defaults where none are saved. Setters change only the
 * copy in memory, and save writes all six back in one commit. The SMS filter list is never saved,
 * so after a restart it is empty until setSmsFilters gives it again.
 */
package net.quavavel.android.endpoint;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The switches that the login response sets, saved on the device. The SMS filters come with each
 * login and are kept in memory.
 */
public class AppSettings {
    private static AppSettings instance;
    private List smsFilters = new ArrayList();
    private boolean ealEnabled;
    private boolean erpEnabled;
    private boolean eqrEnabled;
    private boolean evpEnabled;
    private boolean evmEnabled;
    private boolean httpsEnabled;

    /**
     * Defaults without a saved value: eal, erp and evm on; eqr, evp and https off.
     */
    private AppSettings(SharedPreferences saved) {
        this.ealEnabled = saved.getBoolean("eal", true);
        this.erpEnabled = saved.getBoolean("erp", true);
        this.eqrEnabled = saved.getBoolean("eqr", false);
        this.evpEnabled = saved.getBoolean("evp", false);
        this.evmEnabled = saved.getBoolean("evm", true);
        this.httpsEnabled = saved.getBoolean("https", false);
    }

    private static SharedPreferences preferences(Context context) {
        // Uses the application context, so the same file is opened whichever activity or service
        // asks.
        return context.getApplicationContext().getSharedPreferences("quavavel_settings", Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(preferences(context));
        }
        return instance;
    }

    /**
     * Writes only the six flags. Call it after the setters, or their values are lost when the
     * process ends.
     */
    public void save(Context context) {
        preferences(context).edit().putBoolean("eal", ealEnabled).putBoolean("erp", erpEnabled)
                .putBoolean("eqr", eqrEnabled).putBoolean("evp", evpEnabled).putBoolean("evm", evmEnabled)
                .putBoolean("https", httpsEnabled).commit();
    }

    public List getSmsFilters() {
        // Returns the live list, not a copy. SmsReceiver walks it for each incoming message.
        return smsFilters;
    }

    public void setSmsFilters(List smsFilters) {
        this.smsFilters = smsFilters;
    }

    public void setEalEnabled(boolean ealEnabled) {
        this.ealEnabled = ealEnabled;
    }

    /**
     * The remember-password switch: while it is off, stored sessions keep no account.
     */
    public void setErpEnabled(boolean erpEnabled) {
        this.erpEnabled = erpEnabled;
    }

    public boolean shouldKeepAccount() {
        return erpEnabled;
    }

    public void setEqrEnabled(boolean eqrEnabled) {
        this.eqrEnabled = eqrEnabled;
    }

    public void setEvpEnabled(boolean evpEnabled) {
        this.evpEnabled = evpEnabled;
    }

    public void setEvmEnabled(boolean evmEnabled) {
        this.evmEnabled = evmEnabled;
    }

    public boolean isHttpsEnabled() {
        return httpsEnabled;
    }

    public void setHttpsEnabled(boolean httpsEnabled) {
        this.httpsEnabled = httpsEnabled;
    }
}
