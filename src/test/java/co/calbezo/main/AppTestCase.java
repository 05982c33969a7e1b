package co.calbezo.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import co.calbezo.main.activities.BaseActivity;
import co.calbezo.main.activities.GroupSelected;
import co.calbezo.main.activities.MainActivity;
import co.calbezo.main.activities.PadHomeActivity;
import co.calbezo.main.controller.AddPersonState;
import co.calbezo.main.controller.AssignState;
import co.calbezo.main.controller.NewRegistrantVerified;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.errors.NoNumberException;
import co.calbezo.main.events.APICreatePadSuccess;
import co.calbezo.main.events.APICreateSessionSuccessEvent;
import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.events.transport.APIGetMessagesSuccess;
import co.calbezo.main.events.transport.APIPostChatSuccessEvent;
import co.calbezo.main.events.transport.APIGetPadsSuccess;
import co.calbezo.main.fragments.CreatePadIntent;
import co.calbezo.main.model.Message;
import co.calbezo.main.model.Pad;
import co.calbezo.main.fragments.InviteController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.transport.APINoteCreated;
import co.calbezo.main.transport.ServerVerifyTokenSuccess;
import co.calbezo.main.transport.TokenRequestSuccess;
import co.calbezo.main.transport.WebService;
import co.calbezo.standin.StandInServer;

import com.squareup.otto.Subscribe;

import dagger.ObjectGraph;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the stand-in backend: one server a test class, the app
 * pointed at it. After each test the app's static state goes, as a new process would lose it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestCase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer().start();
        System.setProperty(EnvUtil.SERVER_PROPERTY, server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void forgetProcess() throws Exception {
        for (int i = shown.size() - 1; i >= 0; i--) {
            try {
                shown.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // a screen that finished itself
            }
        }
        shown.clear();
        Future<?> poll = (Future<?>) get(BaseActivity.class, null, "periodicFuture");
        if (poll != null) {
            poll.cancel(true);
        }
        set(BaseActivity.class, "periodicFuture", null);
        set(App.class, "db", null);
        set(PendingChooseWorkplace.class, "instance", null);
        set(AssignState.class, "instance", null);
        set(AddPersonState.class, "instance", null);
        set(InviteController.class, "instance", null);
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    protected static <T> T graph(Class<T> type) {
        return ((ObjectGraph) get(App.class, app(), "objectGraph")).get(type);
    }

    protected static SessionController session() {
        return app().sessionController;
    }

    protected static PadStore pads() {
        return graph(PadStore.class);
    }

    protected static NoteStore notes() {
        return graph(NoteStore.class);
    }

    protected static PersonStore people() {
        return graph(PersonStore.class);
    }

    protected static UpdateStore updates() {
        return graph(UpdateStore.class);
    }

    protected static MessageStore messages() {
        return (MessageStore) get(PadStore.class, pads(), "messageStore");
    }

    protected static WebService web() {
        return (WebService) get(SessionController.class, session(), "webService");
    }

    protected static Bus bus() {
        return people().bus;
    }

    /** Every event the app's bus delivers from now on. */
    protected static List<Object> recordEvents() {
        final List<Object> events = new ArrayList<>();
        bus().register(new Object() {
            @Subscribe
            public void on(Object event) {
                events.add(event);
            }
        });
        return events;
    }

    protected static <T> T last(List<Object> events, Class<T> type) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        return null;
    }

    /**
     * Signs in by phone through the app's SessionController, as the login pages do: the code the
     * stand-in sent, then for a new user the name and e-mail. Answers the user's id.
     */
    protected static String signIn(String phone, String fullName, String email) {
        List<Object> events = recordEvents();
        session().getToken(phone);
        waitFor("the code for " + phone, () -> last(events, TokenRequestSuccess.class) != null);
        try {
            session().verifyToken(server.sentCode(phone), true);
        } catch (NoNumberException e) {
            throw new AssertionError(e);
        }
        waitFor("the code checked", () -> last(events, ServerVerifyTokenSuccess.class) != null);
        if (last(events, NewRegistrantVerified.class) != null) {
            session().getCurrentSession().setFullName(fullName);
            session().getCurrentSession().setEmail(email);
            web().createSession(phone, fullName, email, EnvUtil.getDeviceId());
        }
        waitFor("the session", () -> session().isCurrentSessionCreated());
        return session().getCurrentSession().getUserId();
    }

    /**
     * Another user on another device: the app's web layer on a bus of its own, signed in by
     * phone.
     */
    protected static class Device {
        final Bus bus = new Bus();
        final WebService web = new WebService(bus, new EnvUtil());
        final List<Object> events = new ArrayList<>();
        final String token;
        final String uid;

        Device(String phone, String fullName, String email) {
            bus.register(new Object() {
                @Subscribe
                public void on(Object event) {
                    events.add(event);
                }
            });
            web.getToken(phone, null);
            waitFor("the code for " + phone, () -> last(events, TokenRequestSuccess.class) != null);
            web.verifyToken(phone, server.sentCode(phone), true);
            waitFor("the code checked", () -> last(events, ServerVerifyTokenSuccess.class) != null);
            web.createSession(phone, fullName, email, "other device");
            waitFor("the session", () -> last(events, APICreateSessionSuccessEvent.class) != null);
            token = last(events, APICreateSessionSuccessEvent.class).session;
            uid = last(events, APICreateSessionSuccessEvent.class).userId;
        }

        /** Makes a group with these people; answers its id. */
        String group(String name, String... people) {
            events.clear();
            web.createPadWithParticipants(token, name, "", new HashSet<>(Arrays.asList(people)), CreatePadIntent.JUST_PAD);
            waitFor("the group " + name, () -> last(events, APICreatePadSuccess.class) != null);
            return last(events, APICreatePadSuccess.class).pad.get_id();
        }

        /** Sends a chat message to the group. */
        void say(String pad, String text) {
            events.clear();
            web.postChat(token, null, pad, text);
            waitFor("sent", () -> last(events, APIPostChatSuccessEvent.class) != null);
        }

        /** The group's messages, newest first, as the server tells them now. */
        List<Message> messages(String pad) {
            events.clear();
            web.getMessages(token, pad, null);
            waitFor("the messages", () -> last(events, APIGetMessagesSuccess.class) != null);
            return last(events, APIGetMessagesSuccess.class).messageRecords;
        }

        /** Writes a note in the group; answers its id. */
        String note(String pad, String name, String text) {
            events.clear();
            web.createNewNote(token, pad, name, text, true);
            waitFor("the note " + name, () -> last(events, APINoteCreated.class) != null);
            return last(events, APINoteCreated.class).note._id;
        }

        /** The ids of this user's groups, as the server tells them now. */
        List<String> groups() {
            List<String> ids = new ArrayList<>();
            for (Pad pad : pads()) {
                ids.add(pad.get_id());
            }
            return ids;
        }

        /** The group's members, as the server tells them now. */
        List<String> members(String id) {
            for (Pad pad : pads()) {
                if (pad.get_id().equals(id)) {
                    return new ArrayList<>(pad.getParticipants());
                }
            }
            throw new AssertionError("not in " + id);
        }

        private List<Pad> pads() {
            events.clear();
            web.getPads(token);
            waitFor("the groups", () -> last(events, APIGetPadsSuccess.class) != null);
            return last(events, APIGetPadsSuccess.class).pads;
        }
    }

    /** The main screen, once the user's groups are in. */
    protected static MainActivity mainScreen() {
        List<Object> events = recordEvents();
        MainActivity main = show(MainActivity.class, null);
        waitFor("the pads", () -> last(events, PadsFetched.class) != null);
        settle();
        return main;
    }

    /** A tab of the main screen: 0 conversations, 1 drafts, 2 tasks, 3 contacts. */
    protected static void showTab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(index).select();
        settle();
    }

    /** A group's home, opened as a tap in the list opens it. */
    protected static PadHomeActivity openGroup(String pad) {
        shadowOf(app()).clearNextStartedActivities();
        bus().post(new GroupSelected(pad));
        settle();
        return started(PadHomeActivity.class);
    }

    /** Picks an item of the dialog shown last, of either kind. */
    protected static void chooseItem(int item) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        list.performItemClick(null, item, item);
        settle();
    }

    /** Presses a button of the dialog shown last, of either kind. */
    protected static void pressButton(int which) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        settle();
    }

    /** The screen that this one started for a result, built and shown. */
    protected static <T extends Activity> T startedForResult(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("no " + type.getSimpleName() + " was started for a result");
        }
        return show(type, intent);
    }

    /** Hands the answer of a screen started for a result back to the one that started it. */
    protected static void answer(Activity from, Activity screen) {
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** Lets the main thread and the app's background work run until the condition holds. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** Lets the main thread and background work run for a while. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens shown in this test, closed after it so that none polls on. */
    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** The screen, built and shown as the system would for that intent (null: a plain start). */
    protected static <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        shown.add(screen);
        settle();
        return screen.get();
    }

    /** The system pauses the screen the user leaves, or resumes the one they come back to. */
    protected static void pauseOrResume(Activity screen, boolean resume) {
        for (ActivityController<?> controller : shown) {
            if (controller.get() == screen) {
                if (resume) {
                    controller.resume();
                } else {
                    controller.pause();
                }
            }
        }
        settle();
    }

    /** The next screen of that kind the app starts, built and shown as the system would. */
    protected static <T extends Activity> T started(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor("a " + type.getSimpleName() + " started", () -> {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return show(type, found[0]);
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + screen.getResources().getResourceEntryName(id));
        }
        view.performClick();
        settle();
    }

    /** Taps the outermost view under root that listens for taps and shows the text. */
    protected static void tap(View root, String text) {
        View view = tappable(root, text);
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        view.performClick();
        settle();
    }

    private static View tappable(View view, String text) {
        if (view.hasOnClickListeners() && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        settle();
    }

    /** The texts the screen shows, one a line. */
    protected static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Saves a picture of the screen to target/screens/name.png, to look at. */
    protected static void picture(Activity screen, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static Object get(Class<?> type, Object target, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
