package co.calbezo.main;

import android.content.Intent;
import android.provider.Telephony;
import android.support.v4.view.ViewPager;

import co.calbezo.main.activities.LaunchActivity;
import co.calbezo.main.activities.MainActivity;

import org.junit.Test;
import java.io.ByteArrayOutputStream;

import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starting the app and signing in, through the screens.
 */
public class SignUpScreensTest extends AppTestCase {

    @Test
    public void aNewUserSignsUpAndLandsOnTheMainScreen() {
        LaunchActivity launch = show(LaunchActivity.class, null);
        settle();
        picture(launch, "1-intro");
        ((ViewPager) launch.findViewById(R.id.intro_pager)).setCurrentItem(4);
        settle();
        // The sign-up button only works once the pager shows its page, which is why the jump and
        // the settle come first.
        click(launch, R.id.sign_up_button);
        picture(launch, "2-number");

        // The number is typed in local form and the server is queried under the +1 form the app
        // sends.
        type(launch, R.id.login_phone_edit, "415 555 0110");
        click(launch, R.id.login_ok_button);
        // The code page and the server's record of the code can appear in either order, so the
        // wait needs both.
        waitFor("the code sent", () -> server.sentCode("+14155550110") != null && launch.findViewById(R.id.token_phone_edit) != null);
        picture(launch, "3-code");
        type(launch, R.id.token_phone_edit, server.sentCode("+14155550110"));
        click(launch, R.id.token_ok_button);
        waitFor("the name page", () -> launch.findViewById(R.id.name_edit) != null);
        type(launch, R.id.name_edit, "Nia Oh");
        click(launch, R.id.name_ok_button);
        waitFor("the e-mail page", () -> launch.findViewById(R.id.email_email_edit) != null);
        type(launch, R.id.email_email_edit, "nia@example.com");
        click(launch, R.id.email_ok_button);
        waitFor("the done page", () -> launch.findViewById(R.id.done_ok_button) != null);
        picture(launch, "4-done");
        click(launch, R.id.done_ok_button);
        // Finishing is the sign that the launch screen handed off; started() then picks up the
        // MainActivity intent it fired.
        waitFor("the pads", () -> launch.isFinishing());

        MainActivity main = started(MainActivity.class);
        picture(main, "5-main");
        // A non-null id for the user's own pad shows that the pads were fetched after sign-up.
        assertNotNull(pads().getMyPadId());
        assertTrue(texts(main), texts(main).contains("Conversations"));
    }

    @Test
    public void aReturningUserGoesStraightToTheMainScreen() {
        // Signing in through SessionController leaves a created session, so a fresh LaunchActivity
        // finishes at once.
        signIn("+14155550111", "Oli Pe", "oli@example.com");
        settle();

        LaunchActivity launch = show(LaunchActivity.class, null);

        assertTrue(launch.isFinishing());
        started(MainActivity.class);
    }

    @Test
    public void anInvalidNumberAndAWrongCodeAreRefused() {
        LaunchActivity launch = show(LaunchActivity.class, null);
        settle();
        // Skips the intro pager straight to the number page, unlike the first test, which swipes
        // to it.
        launch.onIntroDone(null);
        settle();

        // Text that is no phone number is refused, with the message shown within click's settle
        // and no server round trip waited for.
        type(launch, R.id.login_phone_edit, "call me");
        click(launch, R.id.login_ok_button);
        assertTrue(texts(launch).contains(launch.getString(R.string.invalid_number_try_again)));

        type(launch, R.id.login_phone_edit, "415 555 0112");
        click(launch, R.id.login_ok_button);
        waitFor("the code page", () -> launch.findViewById(R.id.token_phone_edit) != null
                && server.sentCode("+14155550112") != null);
        // Always a wrong code: if the sent code is 000000 it types 000001, otherwise 000000.
        type(launch, R.id.token_phone_edit, server.sentCode("+14155550112").equals("000000") ? "000001" : "000000");
        click(launch, R.id.token_ok_button);
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Cannot create session. Token may be invalid",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refusal must leave no session behind.
        assertFalse(session().isCurrentSessionCreated());
    }

    @Test
    public void anSmsWithTheCodeVerifiesIt() {
        LaunchActivity launch = show(LaunchActivity.class, null);
        settle();
        launch.onIntroDone(null);
        settle();
        type(launch, R.id.login_phone_edit, "415 555 0113");
        click(launch, R.id.login_ok_button);
        waitFor("the code sent", () -> server.sentCode("+14155550113") != null);

        // A broadcast in the platform's SMS_RECEIVED shape, with an array of raw PDUs under "pdus"
        // and the encoding under "format".
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        sms.putExtra("pdus", new Object[]{smsPdu("14155550000", "Your Calbezo code is " + server.sentCode("+14155550113"))});
        sms.putExtra("format", "3gpp");
        app().sendBroadcast(sms);

        // No code is typed, so reaching the name page proves the app read the code from the SMS.
        waitFor("the name page", () -> launch.findViewById(R.id.name_edit) != null);
    }

    @Test
    public void anOutdatedBuildIsToldToUpgrade() {
        // Changes the shared server; finally puts it back so later tests in the class see the
        // usual builds.
        server.setBuilds(2, 2);
        try {
            show(LaunchActivity.class, null);
            waitFor("the prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("This version of Calbezo is no longer supported.",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            server.setBuilds(1, 1);
        }
    }

    /** A GSM SMS-DELIVER of the text in the 7-bit alphabet, from an international number. */
    private static byte[] smsPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // The address length counts digits, not bytes: 11 for "14155550000".
        pdu.write(from.length());
        pdu.write(0x91);
        // Odd counts get an F pad so that digits pair up. Each pair is written swapped and read as
        // hex, so "14" becomes 0x41 and the final "0F" becomes 0xF0.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);
        pdu.write(0x00);
        for (int i = 0; i < 7; i++) {
            pdu.write(0x11);
        }
        // The length counts characters (septets), not the packed bytes written after it.
        pdu.write(text.length());
        // Packs each character's low 7 bits after the previous ones and emits whole bytes as they
        // fill. 'Y' (0x59) leaves 7 bits pending. 'o' (0x6F) makes acc 0x37D9, so 0xD9 is written
        // and 6 bits stay.
        int bits = 0;
        int acc = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(acc & 0xFF);
                acc >>= 8;
                bits -= 8;
            }
        }
        // Flushes the last partial byte; its high bits stay zero.
        if (bits > 0) {
            pdu.write(acc & 0xFF);
        }
        return pdu.toByteArray();
    }
}
