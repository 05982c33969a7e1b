package co.calbezo.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.calbezo.main.activities.LaunchActivity;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as the README says: the stand-in backend up, the app
 * created, LaunchActivity launched. It saves a picture of the screen to target/start.png and
 * prints the screen it is on and the texts shown. Not a test: the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    /**
     * Static because the JUnit class hooks that start and stop it are static; one server serves
     * the whole run.
     */
    private static StandInServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = new StandInServer().start();
        System.setProperty(EnvUtil.SERVER_PROPERTY, server.getUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Fifty rounds of idle and a 20 ms sleep give background threads about a second of real
        // time to post results, and each idle() runs what they posted; one idle alone would return
        // before replies arrive.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Advances the looper's clock by a second, so delayed callbacks and animations due within
        // it run before the picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // FileOutputStream does not create target/, so that directory has to exist already.
        File file = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(file);
        // The quality argument has no effect for lossless PNG.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    /**
     * Walks depth-first and skips a whole subtree once a view is not VISIBLE; getGlobalVisibleRect
     * is false for views drawn wholly outside the screen, such as off-screen pager pages.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
