package net.sdk.base.env.device;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

/**
 * The phone's ids. An id that can't be read (no permission, no SIM, or an SDK that no longer
 * gives it) is "".
 */
public class DeviceInfo {
    private final TelephonyManager telephony;

    public DeviceInfo(Context context) {
        this.telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getImei() {
        try {
            return orEmpty(telephony.getDeviceId());
        } catch (Throwable e) {
            return "";
        }
    }

    public String getImsi() {
        try {
            return orEmpty(telephony.getSubscriberId());
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The GSM cell id.
     */
    public String getCid() {
        try {
            CellLocation location = telephony.getCellLocation();
            return location instanceof GsmCellLocation ? String.valueOf(((GsmCellLocation) location).getCid()) : "";
        } catch (Throwable e) {
            return "";
        }
    }

    private static String orEmpty(String id) {
        return id == null ? "" : id;
    }
}
