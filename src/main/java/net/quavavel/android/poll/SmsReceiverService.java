package net.quavavel.android.poll;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Runs while the app does, and fetches the orders when an SMS from the billing service arrives.
 */
public class SmsReceiverService extends Service {
    private final SmsReceiver receiver = new SmsReceiver(this);

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
