/*
 * IntentService that turns each pushed "update" message into a stored Update and a system
 * notification. onHandleIntent parses the JSON extra with Gson and passes it to sendNotification.
 * That method saves the update, may open a chat head, then builds and posts the notification on
 * the same worker thread. Only after that is the wakeful intent released. Mention updates use
 * their own notification id. Their sound and vibration are throttled by a timestamp kept in shared
 * preferences.
 */
package co.calbezo.main;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import co.calbezo.main.activities.LaunchActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.CupboardHelper;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.UpdateType;
import co.calbezo.main.model.GcmUpdate;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.model.Update;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.CalbezoUserView;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class GcmIntentService extends IntentService {

    /**
     * Each id holds one visible notification, because notify with the same id replaces the
     * previous one: one slot for ordinary updates and one for mentions.
     */
    public final static int NOTIFICATION_ID = 1;
    public final static int MENTION_NOTIFICATION_ID = 2;
    public static String TAG = GcmIntentService.class.getCanonicalName();

    private static final boolean TEST_LOCAL = false;
    @Inject PersonStore personStore;
    @Inject WebService webService;
    @Inject UpdateStore updateStore;
    @Inject AnalyticsManager analyticsManager;
    @Inject SessionController sessionController;

    private NotificationManager mNotificationManager;

    NotificationCompat.Builder builder;

    @Inject Bus bus;

    public GcmIntentService() {
        // Injects through the App object graph, which exists only after App.onCreate has run.
        // Injection must come before bus.register because it is what assigns bus.
        super("GcmIntentService");
        ((App) App.getContext()).inject(this);
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in the constructor, so the bus does not keep this instance
        // after it is destroyed.
        bus.unregister(this);
        super.onDestroy();
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging.getInstance(this);

        // With no extras or no "update" key the string is null. Gson then returns null and
        // sendNotification skips all work, but the wakeful intent is still completed.
        String update = extras == null ? null : extras.getString("update");

        Gson gson = new Gson();
        GcmUpdate updateObj = gson.fromJson(update, GcmUpdate.class);

        sendNotification(updateObj);
        // Signals the receiver that this intent is handled. The notification has already been
        // built and posted at this point.
        GcmBroadcastReceiver.completeWakefulIntent(intent);

    }

    private void sendNotification(final GcmUpdate u) {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (u != null) {
            // padName stays "" when no stored pad has the update's pad id. If several match, the
            // last one in the list wins.
            List<Pad> pads = CupboardHelper.getPads();
            String padName = "";
            for (Pad pad : pads) {
                if (pad.get_Id().equals(u.getPadId())) {
                    padName = pad.getDisplayName();
                }
            }

            final Update update = new Update(u);

            // The update is saved before any download starts, so it is kept even if building the
            // notification later fails.
            CupboardHelper.addUpdate(update);
            // A chat message brings up its group's chat head where the app may draw over others.
            if (update.isChat() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || android.provider.Settings.canDrawOverlays(this))) {
                startService(new Intent(this, ChatHeadService.class)
                        .putExtra(ChatHeadService.PAD_ID, update.getPadId()));
            }
            List<Update> existingUpdates = CupboardHelper.getUpdates(5, update.getPadId());
            if (!existingUpdates.contains(update)) existingUpdates.add(update);

            // Copied into a final local so the anonymous Runnable can capture it.
            final String finalPadName = padName;
            // Avatar and image downloads and the notify call run on this service's worker thread,
            // before onHandleIntent returns.
            new Runnable() {
                @Override
                public void run() {
                    NotificationCompat.Builder mBuilder;

                    // The stored person record is preferred so that the title and avatar use its
                    // data.
                    Person personRecord = CupboardHelper.getPerson(update.getFrom().getUid());
                    // A sender not yet stored is the one the update names.
                    if (personRecord == null) {
                        personRecord = update.getFrom();
                    }
                    Bitmap bitmap;
                    // Any failure while downloading or resizing the avatar, including a null
                    // avatar URL, falls back to the actionbar_logo drawable.
                    try {
                        CalbezoUserView avatarView = new CalbezoUserView(GcmIntentService.this);
                        avatarView.setUid(update.getFrom().getUid());

                        bitmap = UIHelper.getBitmapFromURL(personRecord.getAvatarUrl());
                        // Scaled to the platform's large-icon width and height so the avatar fits
                        // the notification's large-icon slot.
                        bitmap = UIHelper.getResizedBitmap(bitmap, getResources().getDimension(android.R.dimen.notification_large_icon_width), getResources().getDimension(android.R.dimen.notification_large_icon_height));
                    } catch (Exception e) {
                        bitmap = UIHelper.getBitmapFromDrawable(getResources().getDrawable(R.drawable.actionbar_logo));
                    }

                    mBuilder =
                            new NotificationCompat.Builder(GcmIntentService.this)
                                    .setSmallIcon(R.drawable.logo_greyscale)
                                    .setLargeIcon(bitmap)
                                    .setContentTitle(UpdateType.getSummary(update.getType(), personRecord))
                                    .setContentText(update.getParsedText())
                                    .setAutoCancel(true);

                    String url = u.getActionUrl();


                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Tapping opens the update's action URL, or the app when it has none.
                    // FLAG_ONE_SHOT lets the PendingIntent fire only once.
                    if (url != null) {
                        i.setData(Uri.parse(url));
                    } else {
                        i.setClass(GcmIntentService.this, LaunchActivity.class);
                    }
                    PendingIntent contentIntent = PendingIntent.getActivity(GcmIntentService.this, 0, i, PendingIntent.FLAG_ONE_SHOT);

                    mBuilder.setContentIntent(contentIntent);


                    // With an image, the notification shows it as a big picture with a pad chat
                    // action. The action reuses the same content intent.
                    if(update.getImage() != null) {
                        try {
                            // Blocking network read on this worker thread. The finally block
                            // closes the stream even when decoding throws.
                            InputStream in = (InputStream) new URL(update.getImage().src).getContent();
                            Bitmap image;
                            try {
                                image = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                            s.setBigContentTitle(personRecord.getFullName() + " posted an image.")
                            .setSummaryText(update.getImage().getTitle())
                                    // Moves the big view "into" the expanded notification
                            .bigPicture(image);
                            // Replaces the title and text set above with the image caption and
                            // "posted an image." wording.
                            mBuilder.setStyle(s)
                                    .addAction(R.drawable.pad_gray, finalPadName + " Chat", contentIntent)
                                    .setContentInfo(finalPadName)
                            .setContentTitle(personRecord.getFullName() + " posted an image.")
                            .setContentText(update.getImage().getTitle());
                        } catch (IOException e) {
                            // If the download fails, the builder keeps its earlier title and text
                            // with no expanded style, and the notification is still posted.
                            e.printStackTrace();
                        }

                    } else {
                        // Without an image, the expanded view shows the full parsed text.
                        mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(update.getParsedText()));
                    }

                    int id = NOTIFICATION_ID;

                    // Type values are compared case-insensitively. A mention always replaces any
                    // style set above, an image style included, with the raw text.
                    if (update.getType().getVal().equalsIgnoreCase(UpdateType.MENTION.getVal())) {
                        // play sound/vibrate only if the last mention alert is older than 30 seconds
                        if (getLastNotificationDate().isBefore(new DateTime().minus(30000L))) {
                            mBuilder.setDefaults(Notification.DEFAULT_ALL);
                        }
                        mBuilder.setContentTitle(UpdateType.getSummary(update.getType(), personRecord));
                        mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(update.getTextRaw()));
                        id = MENTION_NOTIFICATION_ID;
                        // Runs for every mention, alerting or not, so the 30-second window is
                        // measured from the most recent mention.
                        updateLastNotification();
                    }

                    // Posts under NOTIFICATION_ID or MENTION_NOTIFICATION_ID, replacing any
                    // earlier notification with the same id.
                    mNotificationManager.notify(id,
                            mBuilder.build());

                }
            }.run();
        }

    }

    private SharedPreferences getGCMPreferences() {
        // Preferences file named after LaunchActivity's simple name, opened in private mode 0.
        return App.getContext().getSharedPreferences(LaunchActivity.class.getSimpleName(),0);
    }

    private void updateLastNotification() {
        // Any exception is swallowed. commit writes synchronously, so the timestamp is saved
        // before the notification is posted.
        try {
            SharedPreferences prefs = getGCMPreferences();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("last_notification_date", TimeUtils.getCurrentTimestamp());
            editor.commit();
        } catch (Exception e) {

        }
    }

    public DateTime getLastNotificationDate() {
        DateTime d = null;
        try {
            SharedPreferences prefs = getGCMPreferences();
            // With no stored value the default is the epoch, which makes the first mention always
            // older than 30 seconds, so it alerts.
            String value = prefs.getString("last_notification_date", TimeUtils.getString(new DateTime(0)));
            d = TimeUtils.getTime(value);
            return d;
        } catch (Exception e) {
        }
        // Reached only when reading or parsing throws; the epoch again lets the next mention
        // alert.
        return new DateTime(0);
    }
}
