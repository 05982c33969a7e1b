package co.calbezo.main.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import co.calbezo.main.App;
import co.calbezo.main.events.SmsReceivedEvent;
import co.calbezo.main.model.PPSms;
import co.calbezo.main.modules.Bus;

import javax.inject.Inject;

/**
 * Hears incoming text messages and posts each one from the service as a SmsReceivedEvent, so the
 * login code it carries can be verified without typing.
 */
public class SmsReceiver extends BroadcastReceiver {

    @Inject
    Bus bus;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((App) App.getContext()).inject(this);
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        for (SmsMessage sms : messages) {
            if (sms != null && PPSms.isFromCalbeZo(sms.getOriginatingAddress())) {
                bus.post(new SmsReceivedEvent(new PPSms(sms.getOriginatingAddress(), sms.getMessageBody())));
            }
        }
    }
}
