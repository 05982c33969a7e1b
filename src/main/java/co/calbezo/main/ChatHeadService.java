/*
 * Service that keeps a floating, vertically draggable button over other apps. onCreate injects
 * MessageStore and Bus, registers on the bus and adds the view to the window manager, in that
 * order, so onStartCommand always finds chatHead built. onStartCommand reads a pad id from the
 * intent and shows or hides the view. When the id changes it loads that pad's messages, and the
 * last one decides between the sender's avatar and the new_message view. A touch that moves at
 * most 5 dp counts as a tap and posts a StartChatEvent, which this same service receives and turns
 * into a ChatActivity launch.
 */
package co.calbezo.main;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import co.calbezo.main.R;
import co.calbezo.main.activities.ChatActivity;
import co.calbezo.main.fragments.PadNotesListingFragment;
import co.calbezo.main.model.Message;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.ui.ChatheadAvatarHexView;
import co.calbezo.main.ui.UIHelper;

import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

/**
 * Chat head is the draggable floating button service which shows up in certain
 * situations.
 */
public class ChatHeadService extends Service {
    /**
     * Extras key for the pad id, built from the canonical class name so it is unique to this
     * service.
     */
    public static final String PAD_ID = ChatHeadService.class.getCanonicalName() + ".extras.pad_id";
    @Inject
    MessageStore messageStore;
    @Inject
    Bus bus;
    /**
     * Pad the head currently shows; null means the head is hidden.
     */
    String currentPadId = null;
    private WindowManager windowManager;
    private ChatheadAvatarHexView chatHead;
    /**
     * Shared by init and the touch listener, which changes y and pushes the params back through
     * updateViewLayout.
     */
    WindowManager.LayoutParams params;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Bundle extras = intent.getExtras();
        String newPadId = null;
        if (extras != null)
            newPadId = extras.getString(PAD_ID);
        // A null current pad always takes this branch, so setPad runs even when the new id is also
        // null; a repeated non-null id skips the reload.
        if (currentPadId == null  || !currentPadId.equals(newPadId)) {
            currentPadId = newPadId;
            setPad(currentPadId);
        }
        if (currentPadId != null)
            showChatHead();
        else
            hideChatHead();
        // If the system kills the service, it restarts it and redelivers the last intent, so the
        // pad id is read again.
        return START_REDELIVER_INTENT;
    }

    public void showChatHead() {
        chatHead.setVisibility(View.VISIBLE);
    }

    private void setPad(String padId) {
        chatHead.setPad(padId);
        messageStore.getMessages(padId, new MessageStore.GetMessageCallback() {
            @Override
            public void onLoaded(List<Message> messages) {
                // The last element of the list is treated as the latest message, and an empty list
                // passes null.
                showLatest(messages.isEmpty() ? null : messages.get(messages.size() - 1));
            }
        });
    }

    private void showLatest(Message latestMsg) {
        // With no message, or with a viewed one, the avatar container is hidden and new_message
        // fades in over 250 ms.
        if (latestMsg == null || latestMsg.isViewed()) {
            chatHead.findViewById(R.id.chathead_container).setVisibility(View.GONE);

            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(250);

            chatHead.findViewById(R.id.new_message).setVisibility(View.VISIBLE);
            chatHead.findViewById(R.id.new_message).startAnimation(anim);
        } else {
            chatHead.findViewById(R.id.chathead_container).setVisibility(View.VISIBLE);
            chatHead.findViewById(R.id.new_message).setVisibility(View.GONE);

            chatHead.setUid(latestMsg.getFrom().getUid());
            // Grows from 0 to full size around its own centre (0.5, 0.5), and the overshoot
            // interpolator makes it bounce past full size before settling.
            ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(250);
            anim.setInterpolator(new OvershootInterpolator());
            chatHead.findViewById(R.id.chathead_container).startAnimation(anim);
        }
    }

    private void hideChatHead() {
        chatHead.setVisibility(View.GONE);
    }

    private void init() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        chatHead = new ChatheadAvatarHexView(this);
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on, with TYPE_PHONE before
        // that. FLAG_NOT_FOCUSABLE leaves key input to the window underneath.
        params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT);
        // With RIGHT|TOP gravity, x is measured from the right edge and y from the top, so the
        // head starts at the right edge, 150 dp above the bottom of the display.
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.x = 0;
        params.y = UIHelper.getDisplayHeight() - UIHelper.dpToPx(150);
        chatHead.setOnTouchListener(new View.OnTouchListener() {
            // Start position and touch point saved on ACTION_DOWN, against which later moves and
            // the tap test are measured.
            private int initialX;
            private int initialY;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initialX = params.x;
                    initialY = params.y;
                    initialTouchY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                    // Only vertical movement is tested. For example, if 5 dp is 10 px, a release 4
                    // px from the down point counts as a tap and 12 px counts as a drag.
                    if (Math.abs(event.getRawY() - initialTouchY) <= UIHelper.dpToPx(5))
                        bus.post(new StartChatEvent(currentPadId));
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // x is held at its start value, so dragging only moves the head vertically.
                    params.x = initialX;
                    // Example: initialY 1000 and a down rawY of 500; a move to rawY 620 sets y to
                    // 1120.
                    params.y = initialY + (int)(event.getRawY() - initialTouchY);
                    windowManager.updateViewLayout(chatHead, params);
                    return true;
                }
                return false;
            }
        });
        // Added only after params and the listener are set up, so the first layout already uses
        // them.
        windowManager.addView(chatHead, params);
    }

    /**
     * A tap on the head opens that group's chat.
     */
    @Subscribe
    public void onStartChat(StartChatEvent e) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service context,
        // not from an activity.
        Intent chat = new Intent(this, ChatActivity.class);
        chat.putExtra(PadNotesListingFragment.PAD_KEY, e.padId);
        chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chat);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((App)App.getContext()).inject(this);
        bus.register(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        // Removes the overlay only if both chatHead and windowManager were set, so a service that
        // failed before init finished does not throw here.
        if (chatHead != null)
            if (windowManager != null)
                windowManager.removeView(chatHead);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returns null, so the service cannot be bound and is used only through startService.
        return null;
    }
}
