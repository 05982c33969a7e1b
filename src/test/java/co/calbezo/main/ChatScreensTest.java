/*
 * Drives the group chat screen as the signed-in user, while a Device acting under its own session
 * makes the group and reads or posts messages on the server. Each test opens the main screen and a
 * group, types and taps on real views, then waits until the server or the chat list shows the
 * result. The photo tests hand camera and gallery results back to the capture screens themselves.
 * The history test fills the local message store before the screen opens. POLL_INTERVAL is a
 * static on the chat fragment that one test shortens, so it is put back after every test.
 */
package co.calbezo.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import co.calbezo.main.activities.PadHomeActivity;
import co.calbezo.main.controller.CupboardHelper;
import co.calbezo.main.fragments.ChatFragment;
import co.calbezo.main.model.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat in a group, from the main screen: messages and mentions, photos, history, resending.
 */
public class ChatScreensTest extends AppTestCase {

    @After
    public void pollAsTheAppDoes() {
        // The field is static and outlives the test, so without this reset a shortened interval
        // would carry into later tests.
        ChatFragment.POLL_INTERVAL = 15;
    }

    /**
     * Joins each message's HTML with newlines so that one contains check can search the whole
     * conversation.
     */
    private static String htmlOf(List<Message> messages) {
        StringBuilder out = new StringBuilder();
        for (Message m : messages) {
            out.append(m.getHtml()).append('\n');
        }
        return out.toString();
    }

    private static ListView rows(Activity screen) {
        return screen.findViewById(R.id.message_listview);
    }

    private static void send(PadHomeActivity home, String text) {
        type(home, R.id.chat_edit_msg, text);
        click(home, R.id.send_button);
    }

    @Test
    public void aMessageAndAMentionReachTheOtherUserAndTheReplyComesWithAPoll() {
        Device pia = new Device("+14155550401", "Pia Ra", "pia@example.com");
        String me = signIn("+14155550402", "Rex Sa", "rex@example.com");
        String pad = pia.group("Band", me);
        // Shortened so that the poll picks up the other user's reply within the wait below.
        ChatFragment.POLL_INTERVAL = 1;
        mainScreen();
        PadHomeActivity home = openGroup(pad);

        send(home, "Rehearsal at six");
        EditText box = home.findViewById(R.id.chat_edit_msg);
        // The text is set first and the @ is then inserted at the cursor at the end, as typing
        // would do. settle lets the suggestion list appear.
        box.setText("Bring drums ");
        box.setSelection(box.length());
        box.getText().insert(box.length(), "@");
        settle();
        View suggestions = home.findViewById(R.id.suggestions_container);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        picture(home, "chat-1-mention");
        tap(suggestions, "Pia Ra");
        // Picking a suggestion puts the first name between SPACE_PAD_CHAR markers in the box.
        assertTrue(box.getText().toString().contains(ChatFragment.SPACE_PAD_CHAR + "Pia" + ChatFragment.SPACE_PAD_CHAR));
        click(home, R.id.send_button);

        // On the server the mention has become a link that carries the other user's uid, with the
        // first name as its text.
        waitFor("both on the server", () -> htmlOf(pia.messages(pad)).contains("<a uid='" + pia.uid + "'>Pia</a>"));
        assertTrue(htmlOf(pia.messages(pad)).contains("Rehearsal at six"));

        pia.say(pad, "Drums are in the van");
        waitFor("the reply after a poll", () -> texts(home).contains("Drums are in the van"));
        picture(home, "chat-2-messages");
    }

    @Test
    public void aPhotoTakenAndOneFromTheGalleryReachTheChat() throws IOException {
        Device ugo = new Device("+14155550403", "Ugo Ta", "ugo@example.com");
        String me = signIn("+14155550404", "Val Ub", "val@example.com");
        String pad = ugo.group("Trip", me);
        mainScreen();
        PadHomeActivity home = openGroup(pad);

        // A cancelled camera must finish the capture screen and delete the empty file it had made
        // for the camera to write into.
        TakePhotoActivity cancelled = takePhoto(home);
        Intent camera = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        // The output path goes to the camera as the EXTRA_OUTPUT Uri. The test reads it back to
        // follow that file.
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(shot.exists());
        shadowOf(cancelled).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertFalse(shot.exists());

        TakePhotoActivity take = takePhoto(home);
        ShadowActivity.IntentForResult cameraAgain = shadowOf(take).getNextStartedActivityForResult();
        // Writes a real JPEG where the camera would, so the capture screen has an image to load
        // when RESULT_OK comes back.
        writeJpeg(new File(((Uri) cameraAgain.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.RED);
        shadowOf(take).receiveResult(cameraAgain.intent, Activity.RESULT_OK, null);
        type(take, R.id.title, "Summit");
        click(take, R.id.button_ok);
        waitFor("the photo on the server", () -> htmlOf(ugo.messages(pad)).contains("title=\"Summit\""));

        // Clears the activities left from the camera flow, so the next started activity looked up
        // is the gallery screen.
        shadowOf(app()).clearNextStartedActivities();
        // Item 2 of the camera menu opens the gallery picker. takePhoto uses item 0 for the
        // camera.
        chooseFromCameraMenu(home, 2);
        GetGalleryActivity gallery = started(GetGalleryActivity.class);
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(app().getFilesDir(), "lake.jpg");
        writeJpeg(picked, Color.BLUE);
        // The picked file comes back as the result's data Uri, as a gallery app would return it.
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        type(gallery, R.id.title, "Lake");
        click(gallery, R.id.button_ok);
        waitFor("the gallery photo on the server", () -> htmlOf(ugo.messages(pad)).contains("title=\"Lake\""));

        // Counts the rows whose HTML has an img tag, so both photos must be in the list.
        waitFor("two photos in the chat", () -> imagesShown(home) == 2);
        picture(home, "chat-3-photos");

        ListView rows = rows(home);
        shadowOf(app()).clearNextStartedActivities();
        // The last visible row holds the newest message, the gallery photo. Tapping its image
        // opens the full-size view.
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.imageView).performClick();
        ViewPhotoActivity photo = started(ViewPhotoActivity.class);
        picture(photo, "chat-4-photo");
        // Tapping the full-size image closes the viewer.
        click(photo, R.id.image_view);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void olderHistoryLoadsPastTheFirstHundred() {
        Device ada = new Device("+14155550405", "Ada Vc", "ada@example.com");
        String me = signIn("+14155550406", "Cai Wd", "cai@example.com");
        String pad = ada.group("Archive", me);
        // 130 messages is 30 more than the 100 the screen shows at first, so the load-more control
        // must bring exactly thirty.
        for (int i = 1; i <= 130; i++) {
            ada.say(pad, "Note number " + i);
        }
        waitFor("all sent", () -> ada.messages(pad).size() == 130);
        // an earlier run of the app stored them all
        CupboardHelper.addMessages(pad, ada.messages(pad));

        mainScreen();
        PadHomeActivity home = openGroup(pad);
        ListView rows = rows(home);
        waitFor("the first hundred", () -> messagesShown(home).size() == 100);
        // Scrolling to the top row is what shows the load-more control.
        rows.setSelection(0);
        settle();
        View loadMore = home.findViewById(R.id.load_more);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
        loadMore.performClick();
        waitFor("the older thirty", () -> messagesShown(home).size() == 130);
        // Position 0 is not a message (messagesShown skips it), so selecting 1 brings the oldest
        // message into view for the picture.
        rows.setSelection(1);
        settle();
        picture(home, "chat-5-history");
        // The newline keeps Note number 10 to 19 and 100 to 130 from matching the check for
        // message 1.
        assertTrue(texts(home), texts(home).contains("Note number 1\n"));
    }

    @Test
    public void aFailedMessageIsResentWithATap() {
        Device eve = new Device("+14155550407", "Eve Xe", "eve@example.com");
        String me = signIn("+14155550408", "Gus Yf", "gus@example.com");
        String pad = eve.group("Garden", me);
        mainScreen();
        PadHomeActivity home = openGroup(pad);

        // out of the group, the server refuses the message
        eve.web.removeParticipantFromPad(eve.token, pad, me);
        // Once this user is out of the group, the server refuses the next send, and the chat shows
        // the row as failed.
        waitFor("out", () -> !eve.members(pad).contains(me));
        send(home, "Water the roses");
        waitFor("the failure shown", () -> texts(home).contains("Delivery failed. Tap to try again."));
        picture(home, "chat-6-failed");

        eve.web.addPeopleToPad(eve.token, pad, java.util.Collections.singleton(me));
        waitFor("back in", () -> eve.members(pad).contains(me));
        // Tapping the failed row sends the message again now that this user is back in the group.
        tap(rows(home), "Delivery failed. Tap to try again.");
        waitFor("the message on the server", () -> htmlOf(eve.messages(pad)).contains("Water the roses"));
    }

    /**
     * Clears earlier started activities so that started finds the capture screen opened by menu
     * item 0.
     */
    private static TakePhotoActivity takePhoto(PadHomeActivity home) {
        shadowOf(app()).clearNextStartedActivities();
        chooseFromCameraMenu(home, 0);
        return started(TakePhotoActivity.class);
    }

    private static void chooseFromCameraMenu(PadHomeActivity home, int item) {
        click(home, R.id.camera_icon);
        chooseItem(item);
    }

    /**
     * Fills a 40 by 30 bitmap with one colour and saves it as a JPEG at quality 90. The try block
     * closes the stream even if compress throws.
     */
    private static void writeJpeg(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static int imagesShown(Activity screen) {
        int count = 0;
        for (Message m : messagesShown(screen)) {
            if (m.getHtml() != null && m.getHtml().contains("<img")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Position 0 is skipped outright, and any other item that is not a Message is left out, so
     * only chat messages are returned.
     */
    private static List<Message> messagesShown(Activity screen) {
        List<Message> out = new java.util.ArrayList<>();
        ListView rows = rows(screen);
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof Message) {
                out.add((Message) rows.getAdapter().getItem(i));
            }
        }
        return out;
    }
}
