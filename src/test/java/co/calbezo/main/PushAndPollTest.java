/*
 * Tests the path from a server push to a notification or chat head, and the background poll.
 * registerDevice gives the server this device's GCM id. After another Device posts, deliverPushes
 * waits until the server holds pushes for that id, then replays each as a GCM receive broadcast
 * and runs the GcmIntentService the receiver started. The static pushes list carries each take
 * from hasPushes to deliverPushes' loop.
 */
package co.calbezo.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import co.calbezo.main.activities.ChatActivity;
import co.calbezo.main.activities.LaunchActivity;
import co.calbezo.main.activities.MainActivity;
import co.calbezo.main.activities.SettingsActivity;
import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.fragments.PadNotesListingFragment;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages, chat heads and the background poll.
 */
public class PushAndPollTest extends AppTestCase {

    /** This device's GCM registration, sent to the server as the app does after sign-in. */
    private static String registerDevice() throws IOException {
        String id = GoogleCloudMessaging.getInstance(app()).register("YOUR_GCM_SENDER_ID");
        web().registerGcm(session().getSessionToken(), id);
        return id;
    }

    /** Delivers what the server pushed to this device, as the GCM host does, and runs the service. */
    private static void deliverPushes(String device) {
        // waitFor retries hasPushes until a take is non-empty, leaving that take in pushes for the
        // loop.
        waitFor("a push", () -> hasPushes(device));
        for (String update : pushes) {
            // Cleared before each broadcast so getNextStartedService returns the service this
            // broadcast started.
            shadowOf(app()).clearStartedServices();
            app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .setPackage(app().getPackageName()).putExtra("update", update));
            settle();
            Intent service = shadowOf(app()).getNextStartedService();
            // The receiver must start GcmIntentService. The service's work then runs on the test
            // thread through handleIntent.
            assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
            Robolectric.buildIntentService(GcmIntentService.class, service).handleIntent();
            settle();
        }
    }

    private static java.util.List<String> pushes = new java.util.ArrayList<>();

    private static boolean hasPushes(String device) {
        pushes = server.takePushes(device);
        return !pushes.isEmpty();
    }

    /**
     * Waits until at least one notification is posted and returns the first.
     */
    private static Notification notification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void aMessageFromAnotherMemberIsNotifiedAndItsTapOpensTheChat() throws IOException {
        Device uma = new Device("+14155550801", "Uma Lu", "uma@example.com");
        String me = signIn("+14155550802", "Vic Mv", "vic@example.com");
        String pad = uma.group("Hikers", me);
        String device = registerDevice();
        mainScreen();

        uma.say(pad, "Trail opens at dawn");
        deliverPushes(device);
        Notification note = notification();
        assertTrue(shadowOf(note).getContentText().toString().contains("Trail opens at dawn"));

        Intent tap = shadowOf(note.contentIntent).getSavedIntent();
        show(LaunchActivity.class, tap);
        started(MainActivity.class);
        ChatActivity chat = started(ChatActivity.class);
        assertEquals(pad, chat.getIntent().getStringExtra(PadNotesListingFragment.PAD_KEY));
        waitFor("the message", () -> texts(chat).contains("Trail opens at dawn"));
        picture(chat, "push-1-chat");
    }

    @Test
    public void aChatHeadAppearsForTheMessageAndItsTapOpensTheChat() throws IOException {
        Device wyn = new Device("+14155550803", "Wyn Nw", "wyn@example.com");
        String me = signIn("+14155550804", "Xia Ox", "xia@example.com");
        String pad = wyn.group("Night shift", me);
        String device = registerDevice();
        mainScreen();
        // Granting overlay drawing before the push leads it to start ChatHeadService.
        ShadowSettings.setCanDrawOverlays(true);

        wyn.say(pad, "Coffee?");
        deliverPushes(device);
        waitFor("the chat head started", () -> shadowOf(app()).peekNextStartedService() != null);
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(ChatHeadService.class.getName(), start.getComponent().getClassName());
        // The service is built from the started intent. Its chatHead field is then read by
        // reflection through get.
        ChatHeadService heads = Robolectric.buildService(ChatHeadService.class, start).create().startCommand(0, 1).get();
        settle();
        View head = (View) get(ChatHeadService.class, heads, "chatHead");
        assertEquals(View.VISIBLE, head.getVisibility());

        shadowOf(app()).clearNextStartedActivities();
        // A down and an up 50 ms apart and one pixel off at the same spot form a tap, which must
        // open the chat of that pad.
        long now = SystemClock.uptimeMillis();
        head.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 11, 0));
        ChatActivity chat = started(ChatActivity.class);
        assertEquals(pad, chat.getIntent().getStringExtra(PadNotesListingFragment.PAD_KEY));
    }

    @Test
    public void thePollBringsANewGroupIntoTheList() {
        Device yul = new Device("+14155550805", "Yul Py", "yul@example.com");
        String me = signIn("+14155550806", "Zac Qz", "zac@example.com");
        MainActivity main = mainScreen();
        yul.group("Later", me);
        assertTrue(!texts(main).contains("Later"));

        // the next screen polls from its start; back on the list, the group is there
        List<Object> events = recordEvents();
        shadowOf(app()).clearNextStartedActivities();
        main.getToolbar().getMenu().performIdentifierAction(R.id.action_settings, 0);
        // The main screen is paused while settings is in front and resumed after it closes, so the
        // list refreshes on its return.
        pauseOrResume(main, false);
        SettingsActivity settings = started(SettingsActivity.class);
        waitFor("the poll", () -> last(events, PadsFetched.class) != null);
        settings.finish();
        pauseOrResume(main, true);
        waitFor("the new group", () -> texts(main).contains("Later"));
        picture(main, "poll-1-list");
    }

    @Test
    public void aPushWithoutAnUpdateIsIgnoredAndOneWithoutALinkOpensTheApp() {
        Device ari = new Device("+14155550807", "Ari Ra", "ari@example.com");
        Device cal = new Device("+14155550809", "Cal Tc", "cal@example.com");
        String me = signIn("+14155550808", "Ben Sb", "ben@example.com");
        String pad = ari.group("Quiet", me);
        mainScreen();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

        Robolectric.buildIntentService(GcmIntentService.class, new Intent()).handleIntent();
        settle();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // from someone this device has never stored, and with no link
        String update = "{\"_id\":\"u-1\",\"type\":\"new-pad-member\",\"padId\":\"" + pad
                + "\",\"from\":\"" + cal.uid + "\",\"date\":\"2026-12-17T10:00:00.000Z\",\"text\":\"Cal Tc joined Quiet\"}";
        // No settle follows, so the notification must already be posted when handleIntent returns.
        Robolectric.buildIntentService(GcmIntentService.class, new Intent().putExtra("update", update)).handleIntent();
        // posted while the receiver's wake lock is still held
        assertFalse(shadowOf(manager).getAllNotifications().isEmpty());
        Notification note = notification();
        assertEquals(LaunchActivity.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
