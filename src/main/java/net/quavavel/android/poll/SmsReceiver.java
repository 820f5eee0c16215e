/*
 * SmsReceiverService registers this receiver for incoming SMS. Each message in the broadcast is
 * tested against the filters kept in AppSettings. The first match starts one order fetch and
 * returns, so a broadcast with several matching parts fetches only once.
 */
package net.quavavel.android.poll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import net.quavavel.android.callback.CallbackRegistry;
import net.quavavel.android.endpoint.AppSettings;
import net.quavavel.android.sms.SmsFilter;

/**
 * Fetches the orders once for an SMS that one of the login's filters matches.
 */
class SmsReceiver extends BroadcastReceiver {
    final SmsReceiverService service;

    SmsReceiver(SmsReceiverService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            // With no filters set, the list is empty and no SMS starts a fetch.
            for (Object filter : AppSettings.getInstance(service).getSmsFilters()) {
                if (((SmsFilter) filter).matches(message.getOriginatingAddress(), message.getMessageBody())) {
                    CallbackRegistry.fetchOrders(service.getApplicationContext());
                    return;
                }
            }
        }
    }
}
