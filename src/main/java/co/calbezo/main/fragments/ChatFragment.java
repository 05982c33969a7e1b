/*
 * Shows one pad's chat: a list of messages merged with the pad's non-chat updates, a text box with
 * @-mention suggestions, and photo sending. initUI reads the pad id from the arguments, builds the
 * adapter over the shared currentData list and loads or reads cached messages. While resumed, a
 * timer asks the message store for the latest messages every POLL_INTERVAL seconds. The bus
 * handlers for fetched, sent, failed, cache-loaded and update events call refreshData. refreshData
 * rebuilds currentData only while the list is at its last row; otherwise it leaves pendingUpdate
 * set or offers a snackbar. Mentions are inserted as short names padded with hair spaces under
 * bold spans, and sendMessage turns them into anchor tags carrying the person's uid.
 */
package co.calbezo.main.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.GetGalleryActivity;
import co.calbezo.main.Ping;
import co.calbezo.main.R;
import co.calbezo.main.activities.BaseActivity;
import co.calbezo.main.RoundedBackgroundSpan;
import co.calbezo.main.TakePhotoActivity;
import co.calbezo.main.activities.MessageCacheLoaded;
import co.calbezo.main.adapters.ChatAdapter;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.MessageUpdated;
import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.events.transport.ServerGetPadsFailEvent;
import co.calbezo.main.model.Message;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.model.Update;
import co.calbezo.main.store.ChatFailed;
import co.calbezo.main.store.ChatSeen;
import co.calbezo.main.store.ChatSent;
import co.calbezo.main.store.MessageFetched;
import co.calbezo.main.store.MessageLoadMoreComplete;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoUpdateFound;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonFetched;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.store.UpdatesFetched;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;

import com.github.mrengineer13.snackbar.SnackBar;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentSkipListSet;

import javax.inject.Inject;

public class ChatFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This padding surrounds a participant's short name when it is inserted as a mention.
     * isValidMention and sendMessage recognise mentions only by this exact padded form, so
     * changing it affects insertion, validation and sending together.
     */
    public static final String SPACE_PAD_CHAR = "\u200A";  // hair space
    public static final String SPACE_PAD_MINE = "\u2005";  // four-per-em space
    /**
     * Read from the arguments in initUI and null before that. The poll task, the bus handlers and
     * every load callback key on it.
     */
    private String padId;

    @InjectView(R.id.message_listview) ListView listView;
    @InjectView(R.id.chat_edit_msg) MaterialEditText editText;
    @InjectView(R.id.info_container) ViewGroup infoContainer;
    @InjectView(R.id.send_button) View sendButton;
    @InjectView(R.id.suggestions_container) LinearLayout suggestionsContainer;
    @InjectView(R.id.suggestions_scroll) ScrollView suggestionScroll;
    @InjectView(R.id.camera_icon) View cameraIcon;

    @Inject SessionController sc;
    @Inject AnalyticsManager analytics;
    @Inject WebService ws;
    @Inject PadStore padStore;
    @Inject PersonStore personStore;
    @Inject AnalyticsManager analyticsManager;
    @Inject MessageStore messageStore;
    @Inject SessionController sessionController;
    @Inject WebService webService;
    @Inject UpdateStore updateStore;
    /**
     * Created in onResume and cancelled in onPause, so polling runs only while the fragment is
     * resumed.
     */
    Timer timer;
    /**
     * Set while a mention click rewrites the text, so afterTextChanged returns early instead of
     * scanning the text it just produced.
     */
    boolean updateTextInProgress = false;
    String currentEditText = "";
    ChatAdapter adapter;
    /**
     * This is the adapter's backing list. Every reload clears and refills it in place and then
     * notifies the adapter, so replacing the list object would leave the adapter showing the old
     * one.
     */
    ArrayList<Ping> currentData = new ArrayList<>();
    /**
     * True once new data has been announced and not yet shown. The scroll listener reloads when
     * the last row is fully visible, and each reload callback clears it.
     */
    boolean pendingUpdate = false;
    /**
     * Stays true until initUI finds the pad, and onPadsFetched retries initUI only while it is
     * true.
     */
    boolean startedWithNoPadFound = true;

    /**
     * Seconds between polls. It is multiplied by 1000 for the timer period, so 15 gives 15000 ms.
     */
    static public int POLL_INTERVAL = 15;

    public ChatFragment() {
        super();
    }

    @Override
    public int getLayout() {
        return R.layout.chat_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh Timer is made on each resume because onPause cancels the old one, and a
        // cancelled Timer cannot take new tasks.
        timer = new Timer();
        // The task runs on the Timer's own background thread, with no initial delay, so the first
        // fetch starts at once and then repeats at a fixed rate.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                messageStore.fetchLatest(padId);
            }
        }, 0, POLL_INTERVAL * 1000);
        // Posted on every resume, so the pad is marked seen each time the chat comes to the front.
        bus.post(new ChatSeen(padId));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling. Setting timer to null makes a repeated onPause a no-op.
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    @Subscribe
    public void onMessageFetched(MessageFetched event) {
        // Events for other pads are ignored. Passing false means no snackbar is shown if the user
        // is scrolled up.
        if (event.pid.equals(padId))
            refreshData(false);
    }

    @Subscribe
    public void onMessageUpdate (MessageUpdated event) {
        if (event.padId.equals(padId)) {
            messageStore.getMessages(padId, new MessageStore.GetMessageCallback() {
                @Override
                public void onLoaded(List<Message> pads) {
                    boolean latestChanged = true;
                    // Compares the last shown ping with the last stored message. For example, a
                    // shown last ping at 1000 ms and a stored last message at 2000 ms give
                    // latestChanged true, which lets refreshData show the snackbar.
                    if (currentData.size() != 0 && !pads.isEmpty()) {
                        Ping msg = currentData.get(currentData.size() - 1);
                        if (msg.getDateMs() < pads.get(pads.size() - 1).getDateMs())
                            latestChanged = true;
                        else
                            latestChanged = false;
                    }
                    // refreshData runs only when the shown count and the stored count differ, for
                    // example 20 shown and 21 stored.
                    boolean sizeChanged = currentData.size() == pads.size() ? true : false;
                    if (!sizeChanged) {
                        refreshData(latestChanged);
                    }
                }
            });
        }
    }

    @Subscribe
    public void onChatSent(ChatSent event) {
        if (event.padId.equals(padId)) {
            refreshData(false);
        }
    }

    @DebugLog
    public void refreshData (final boolean notifyChanges) {
        // Does nothing until initUI has built the adapter.
        if (adapter != null) {
            // Set before the position check, so it stays true when the user is scrolled up and
            // only the load callback clears it.
            pendingUpdate = true;
            // Reloads only when the last row is the last visible one, so new rows never move the
            // list under someone reading older messages.
            if (listView.getLastVisiblePosition() == adapter.getCount() - 1) {
                messageStore.getMessages(padId, new MessageStore.GetMessageCallback() {
                    @Override
                    public void onLoaded(List<Message> pads) {
                        currentData.clear();
                        // The sorted set merges messages and updates in Ping's natural order and
                        // drops entries that compare as equal. Without a comparator,
                        // ConcurrentSkipListSet needs Ping to be Comparable.
                        Set<Ping> ordered = new ConcurrentSkipListSet<>();
                        ordered.addAll(pads);
                        ordered.addAll(getUpdates());
                        currentData.addAll(ordered);
                        adapter.notifyDataSetChanged();
                        pendingUpdate = false;
                    }
                });
            } else if (notifyChanges) {
                // When the user is scrolled up and notification was asked for, a snackbar is
                // offered instead of moving the list.
                showIncoming();
            }
        }
    }

    private void showIncoming() {
        SnackBar.OnMessageClickListener onMessageClickListener
                = new SnackBar.OnMessageClickListener() {
            @Override
            public void onMessageClick(Parcelable token) {
                // Tapping VIEW reloads the full list and then jumps to its last row.
                messageStore.getMessages(padId, new MessageStore.GetMessageCallback() {
                    @Override
                    public void onLoaded(List<Message> pads) {
                        currentData.clear();
                        Set<Ping> ordered = new ConcurrentSkipListSet<>();
                        ordered.addAll(pads);
                        ordered.addAll(getUpdates());
                        currentData.addAll(ordered);
                        adapter.notifyDataSetChanged();
                        pendingUpdate = false;
                        // The jump is posted so it runs after the list has laid out the changed
                        // data.
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                listView.setSelection(listView.getCount() - 1);
                            }
                        });
                    }
                });
            }
        };

        // Needs getActivity and getView to be non-null, since the snackbar is built from the
        // application context and the fragment's root view.
        new SnackBar.Builder(getActivity().getApplicationContext(), getView())
                .withOnClickListener(onMessageClickListener)
                .withMessage("New message arrived")
                .withActionMessage("VIEW")
                .withTextColorId(R.color.fab_material_yellow_900)
                .withBackgroundColorId(R.color.gray)
                .show();
    }

    @Subscribe
    public void onChatFailed(ChatFailed event) {
        // A failure event can arrive after the fragment has left its activity, and it is ignored
        // then.
        if (getActivity() == null)
            return;
        if (event.pad.equals(padId)) {
            refreshData(false);
        }
    }

    /**
     * Swipe-to-refresh does nothing. Reloads come only from polling, bus events and scrolling.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    @DebugLog
    public void initUI() {
        // If the pad is unknown, initUI fetches the pads and returns before any adapter exists.
        // startedWithNoPadFound then stays true, so onPadsFetched can run initUI again.
        padId = getArguments().getString(PadNotesListingFragment.PAD_KEY);
        if (padStore.getPadById(padId)==null) {
            padStore.fetch();
            return;
        }

        startedWithNoPadFound = false;

        // The adapter is given the bus, the pad id and the shared currentData list that later
        // reloads refill.
        adapter = new ChatAdapter(getActivity(), bus, padId, currentData);
        listView.setAdapter(adapter);

        // An "image" argument is posted into the chat once, with an empty caption. If reading it
        // throws IOException, the error is logged and nothing is posted.
        final Uri photoUri = (Uri)getArguments().getParcelable("image");
        if (photoUri != null) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(App.getContext()
                        .getContentResolver(), photoUri);
            } catch (IOException e) {
                Log.e("ui", "Could not read image " + photoUri, e);
            }
            if (bitmap != null)
                webService.postChatImage(sessionController.getSessionToken(), padId, "", bitmap);
        }

        HashMap<String, String> props = new HashMap<>();
        props.put("padId", padId);
        // Each initUI call that gets past the pad check records one chat-viewed event tagged with
        // the pad id.
        analyticsManager.track(sessionController.getCurrentPerson(),
                AnalyticsManager.Event.CHAT_VIEWED.getId(),
                props
        );
        Pad pad = padStore.getPadById(padId);
        if (pad != null && padId != null) {
            setToolbar();
            initEditText();
            // Without a loaded cache, initUI only starts loadCache. The list is filled later, when
            // onMessageCacheLoaded calls refreshData for this pad.
            if (!messageStore.isCacheLoaded(padId))
                messageStore.loadCache(padId);
            else {
                // Requests every participant missing from the person store. Each resulting
                // PersonFetched event redraws the rows.
                guaranteePersonObject(pad);
                messageStore.getMessages(padId, new MessageStore.GetMessageCallback() {
                    @Override
                    public void onLoaded(List<Message> pads) {
                        onMessagesLoaded(pads);
                    }
                });
            }
        } else {
            padStore.fetch();
        }
    }

    /**
     * A uid already in the person store costs no request. A missing one, signalled by
     * PersonNotFound, is fetched from the web service with personStore passed as the receiver.
     */
    private void guaranteePersonObject(Pad pad) {
        Iterator<String> iter = pad.getParticipants().iterator();
        while (iter.hasNext()) {
            String uid = iter.next();
            try {
                personStore.getPersonById(uid);
            } catch (PersonNotFound e) {
                webService.getPerson(sessionController.getSessionToken(), uid, personStore);
            }
        }
    }

    private void onMessagesLoaded(List<Message> pads) {
        currentData.clear();
        Set<Ping> ordered = new ConcurrentSkipListSet<>();
        ordered.addAll(pads);
        ordered.addAll(getUpdates());
        currentData.addAll(ordered);

        // no history to load when the cache is loaded and still empty
        if (currentData.size() == 0 && messageStore.isCacheLoaded(padId)) {
            if (currentData.size() < 100)
                adapter.hasMoreHistory = false;
        }
        adapter.notifyDataSetChanged();

        // Waits 500 ms so the list has laid out the new rows before selecting the last one.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Always get the last item selected unconditionally
                if (listView != null)
                    listView.setSelection(listView.getCount() - 1);
            }
        },500);

        // A new listener is installed on each load and replaces any earlier one.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                try {
                    // Reloads only when the last row is visible, its bottom lies within the list's
                    // height, and an update is pending. For example, with a list height of 1200
                    // and a last child bottom of 1250, the row is still cut off and nothing
                    // reloads.
                    if (listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1 &&
                            listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getHeight() &&
                            pendingUpdate) {
                        messageStore.getMessages(padId, new MessageStore.GetMessageCallback() {
                            @Override
                            public void onLoaded(List<Message> pads) {
                                currentData.clear();
                                Set<Ping> ordered = new ConcurrentSkipListSet<>();
                                ordered.addAll(pads);
                                ordered.addAll(getUpdates());
                                currentData.addAll(ordered);
                                adapter.notifyDataSetChanged();
                                pendingUpdate = false;
                            }
                        });
                    }
                } catch (Exception e) {}
            }
        });
    }

    private void initEditText() {
        cameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder =
                        new AlertDialog.Builder(ChatFragment.this.getActivity(), R.style.AppCompatAlertDialogStyle);
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The item order (0 take photo, 1 last photo, 2 library) is what the switch below
                // depends on.
                builder.setItems(new CharSequence[]
                                {"Take Photo"
                                        , "Use Last Photo Taken",
                                        "Choose from Library"
                                },
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0: {
                                        Intent myIntent = new Intent(ChatFragment.this.getActivity(), TakePhotoActivity.class);
                                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        myIntent.putExtra(TakePhotoActivity.PAD_ID_KEY, padId);
                                        ChatFragment.this.getActivity().startActivity(myIntent);
                                        break;
                                    }
                                    case 1: {
                                        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                                                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN,
                                                MediaStore.Images.ImageColumns.MIME_TYPE};
                                        // Images are sorted newest first by DATE_TAKEN, so the
                                        // first row is the latest photo. Column 1 is DATA, the
                                        // file path.
                                        final Cursor cursor = ChatFragment.this.getActivity().getContentResolver()
                                                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
                                                        null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
                                        if (cursor.moveToFirst()) {
                                            String imageLocation = cursor.getString(1);
                                            File imageFile = new File(imageLocation);
                                            if (imageFile.exists()) {
                                                Bitmap b = BitmapFactory.decodeFile(imageLocation);
                                                String msg = "";

                                                Toast.makeText(ChatFragment.this.getActivity(), "Uploading photo...", Toast.LENGTH_SHORT).show();
                                                // The photo is resized and rotated according to its
                                                // EXIF data before upload, and msg stays empty, so
                                                // no caption is sent.
                                                b = processPhoto(imageFile, b);
                                                webService.postChatImage(
                                                        sessionController.getSessionToken(), padId, msg, b);
                                            }
                                        }
                                        cursor.close();
                                        break;
                                    }
                                    case 2: {
                                        Intent myIntent = new Intent(ChatFragment.this.getActivity(), GetGalleryActivity.class);
                                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        myIntent.putExtra(GetGalleryActivity.PAD_ID_KEY, padId);
                                        ChatFragment.this.getActivity().startActivity(myIntent);
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                        }
                );
                builder.create().show();
            }
        });
        // Limits the box to four lines.
        editText.setMaxLines(4);
        try {
            // Prefills the box with a "body" argument when one is given. Any exception here is
            // swallowed and the box is left as it is.
            String body = getArguments().getString("body");
            editText.setText(body);
        } catch (Exception e) {}
        editText.clearFocus();

        // listen for at-mentions
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                currentEditText = s.toString();
                if (updateTextInProgress)
                    return; // this indicates that the text change fires from this module, short circuit anything else
                // check every styled span; remove the text of any span that no longer matches a participant's mention
                StyleSpan mSpans[] = editText.getText().getSpans(0, editText.getText().length(), StyleSpan.class);

                for(StyleSpan mSpan:mSpans){
                    if(mSpan instanceof StyleSpan){
                        int start = editText.getText().getSpanStart(mSpan);
                        int end = editText.getText().getSpanEnd(mSpan);
                        int flag = editText.getText().getSpanFlags(mSpan);
                        CharSequence inSpan = editText.getText().subSequence(start, end);
                        Log.i("ui", "Found StyleSpan at:" + "\nStart: " + start + "\n" + " End: " + end + "\n Flag(s): " + flag);
                        if (!isValidMention(inSpan.toString().trim())) {
                            // drop the broken mention text together with its span
                            editText.setText(editText.getText().replace(start, end, ""));
                            editText.setSelection(start);
                        }
                    }
                }

                int cursorPos = editText.getSelectionEnd();
                suggestionScroll.setVisibility(View.GONE);
                suggestionsContainer.setVisibility(View.GONE);
                String fullText = s.toString();
                // Collects the start index of each word: 0, plus the index after each space. For
                // example, "hi bob" has a space at 2, so the starts are {0, 3}.
                Set<Integer> spacesPos = new HashSet<>();
                spacesPos.add(0);
                int pos = -2;
                pos = fullText.indexOf(" ");
                while (pos >= 0) {
                    if (!spacesPos.contains(pos))
                        spacesPos.add(pos + 1);
                    pos = fullText.indexOf(" ", pos + 1);
                }
                // a query can only start after a space
                String subString;
                List<String> stringsToSearch = new ArrayList<>();
                Iterator<Integer> iterSp = spacesPos.iterator();
                // For every word start before the cursor, the text from that start to the cursor,
                // trimmed, becomes a candidate query. For example, "hi bob" with the cursor at 6
                // yields "hi bob" and "bob".
                while (iterSp.hasNext()) {
                    Integer i = iterSp.next();
                    if (i.intValue() < cursorPos) {
                        subString = fullText.substring(i.intValue(), cursorPos);
                        subString = subString.trim();
                        if (!subString.isEmpty())
                            stringsToSearch.add(subString);
                    }
                }
                Pad pad = padStore.getPadById(padId);
                List<Person> participants = personStore.idToPeople(new ArrayList(pad.getParticipants()));
                Set<String> totalMatched = new HashSet<>();
                HashMap<String, String> uidToQueryMap = new HashMap();
                String query;
                Iterator<String> iter = stringsToSearch.iterator();
                while (iter.hasNext()) {
                    query = iter.next();
                    // Only queries longer than two characters are matched, so "bo" never produces
                    // suggestions.
                    if (!TextUtils.isEmpty(query) && query.length() > 2 && pad != null) {
                        List<String> matched = getMatched(participants, query);
                        if (!matched.isEmpty()) {
                            totalMatched.addAll(matched);
                            Iterator<String> iterM = matched.iterator();
                            while (iterM.hasNext()) {
                                String uid = iterM.next();
                                // When several queries match one person, the longest is kept. For
                                // example, with "ann" and "jo ann" both matching, the suggestion
                                // carries "jo ann", so a tap replaces the whole phrase.
                                String prevQuery = uidToQueryMap.get(uid);
                                if (prevQuery != null && prevQuery.length() > query.length())
                                    continue;
                                uidToQueryMap.put(uid, query);
                            }
                        }
                    }
                }
                // if it is currently at-mention entry, add all participants
                if (cursorPos != 0
                        && editText.getText().toString().charAt(cursorPos - 1) == '@') {
                    // A character just before the cursor equal to '@' suggests every participant,
                    // with "@" as the query, so choosing one replaces the '@'.
                    Iterator<Person> iterM = participants.iterator();
                    while (iterM.hasNext()) {
                        Person p = iterM.next();
                        totalMatched.add(p.getUid());
                        uidToQueryMap.put(p.getUid(), "@");
                    }
                }
                suggestionsContainer.removeAllViews();
                Iterator<String> iterM = totalMatched.iterator();
                while (iterM.hasNext()) {
                    final String uid = iterM.next();
                    SuggestionMentionView view = new SuggestionMentionView(getActivity(),
                            uid, uidToQueryMap.get(uid));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Replaces the text from the last occurrence of the query before
                            // cursorPos up to cursorPos, using the cursor position captured when
                            // the suggestions were built. For example, with "hey @" and cursor 5,
                            // the query "@" starts at 4, so the result is "hey " followed by the
                            // padded name.
                            String query = uidToQueryMap.get(uid);
                            String cropped = editText.getText().toString().substring(0, cursorPos);
                            int startMatchedPos = cropped.lastIndexOf(query);
                            int endMatchedPos = cursorPos;

                            CharSequence beforeMatched = editText.getText().subSequence(0, startMatchedPos);
                            CharSequence afterMatched = editText.getText().subSequence(endMatchedPos, editText.getText().length());
                            // This is the text with the query cut out. The padded name is then put
                            // back at startMatchedPos.
                            CharSequence combinedWithoutInsert = beforeMatched.subSequence(0, beforeMatched.length());
                            combinedWithoutInsert = TextUtils.concat(combinedWithoutInsert, afterMatched);

                            Person p = null;
                            try {
                                p = personStore.getPersonById(uid);
                            } catch (PersonNotFound personNotFound) {
                                personNotFound.printStackTrace();
                            }
                            String shortName = p.getShortName();
                            final String insertText = SPACE_PAD_CHAR + shortName + SPACE_PAD_CHAR;

                            CharSequence newText = combinedWithoutInsert.subSequence(0, startMatchedPos);
                            newText = TextUtils.concat(
                                    newText, insertText, combinedWithoutInsert.subSequence(startMatchedPos, combinedWithoutInsert.length()));
                            SpannableString ss = new SpannableString(newText);
                            int startInsert = startMatchedPos;
                            // The spans cover exactly the padded name. afterTextChanged reads a
                            // span's text back and checks it against the padded short names, so
                            // the padding must stay inside the span.
                            int endInsert = startMatchedPos + insertText.length();
                            // render the inserted mention as a bold name on a rounded background
                            ss.setSpan(new RoundedBackgroundSpan(Color.parseColor("#8f1e78"), Color.WHITE),
                                    startInsert, endInsert,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new StyleSpan(Typeface.BOLD),
                                    startInsert, endInsert,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // The guard is raised only around setText and setSelection, so the
                            // watcher does not treat the inserted mention as user typing.
                            updateTextInProgress = true;
                            editText.setText(ss);
                            editText.setSelection(endInsert);

                            updateTextInProgress = false;
                            suggestionsContainer.removeAllViews();
                            suggestionsContainer.setVisibility(View.GONE);
                            suggestionScroll.setVisibility(View.GONE);
                            Log.d("ui", "cursor position: " + cursorPos);
                        }
                    });
                    suggestionsContainer.addView(view);
                }
                if (totalMatched.size() > 0) {
                    suggestionsContainer.setVisibility(View.VISIBLE);
                    suggestionScroll.setVisibility(View.VISIBLE);
                }
            }

            // Returns false when no participant's padded short name equals the text. Participants
            // the store cannot find are skipped rather than matched.
            private boolean isValidMention(String s) {
                boolean isValid = false;
                // a mention is valid when it equals a padded short name of a pad participant
                Pad pad = padStore.getPadById(padId);
                for (String uid: pad.getParticipants()) {
                    Person p = null;
                    try {
                        p = personStore.getPersonById(uid);
                    } catch (PersonNotFound personNotFound) {
                        personNotFound.printStackTrace();
                    }
                    if (p == null)
                        continue;
                    String shortName = p.getShortName();
                    final String insertText = SPACE_PAD_CHAR + shortName + SPACE_PAD_CHAR;
                    if (s.trim().equals(insertText)) {
                        isValid = true;
                        break;
                    }
                }
                return isValid;
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                // Only the IME send action is handled here. Returning false for other actions
                // leaves them to the default handling.
                if (id == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
    }

    /**
     * Names the host's toolbar after the group, in the group's colour. A pager may build this page
     * inside a layout pass, so the toolbar is changed after it.
     */
    private void setToolbar() {
        // The pad is read now and applied later in the post. The cast means the host activity must
        // be a BaseActivity.
        final Pad pad = padStore.getPadById(padId);
        final Toolbar toolbar = ((BaseActivity) getActivity()).getToolbar();
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                toolbar.setTitle(pad.getName());
                toolbar.setBackgroundColor(pad.getColor());
            }
        });
    }

    /**
     * Passes 800 and 800 to UIHelper.resize, then rotates by the EXIF orientation. Orientations
     * other than 90, 180 and 270 leave the image unrotated, and an EXIF read error returns the
     * resized bitmap as it is.
     */
    private Bitmap processPhoto(File imageFile, Bitmap b) {
        b = UIHelper.resize(b, 800, 800);
        try {
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:  // portrait
                    b = UIHelper.rotateImage(b, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180: // landscape inverted
                    b = UIHelper.rotateImage(b, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270: // portrait inverted
                    b = UIHelper.rotateImage(b, 270);
                    break;
                default:
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Matches anywhere in the display name, ignoring case, so "ann" matches "Joanna". A person
     * whose name check throws is skipped.
     */
    private List<String> getMatched(List<Person> participants, String startWith) {
        List<String> matched = new ArrayList<>();
        Iterator<Person> iter = participants.iterator();
        while (iter.hasNext()) {
            Person p = iter.next();
            try {
                if (p.getDisplayName().toLowerCase().indexOf(startWith.toLowerCase()) != -1)
                    matched.add(p.getUid());
            } catch (Exception e) {}
        }
        return matched;
    }

    /**
     * Replaces each known participant's padded short name with an anchor tag holding their uid.
     * For example, a hair space, "Ann" and a hair space become <a uid='u1'>Ann</a>. Text with no
     * mentions is sent unchanged.
     */
    private void sendMessage() {
        HashMap<String, String> props = new HashMap<>();
        props.put("padId", padId);
        analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.CHAT_SENT.getId(), props);
        // Format mentions as <a uid='{uid}'>name</a>
        Iterator<String> iter;
        String text = editText.getText().toString();
        String toSend = text;

        Pad pad = padStore.getPadById(padId);
        iter = pad.getParticipants().iterator();
        while (iter.hasNext()) {
            Person personRecord = null;
            String uid = iter.next();
            try {
                personRecord = personStore.getPersonById(uid);
            } catch (PersonNotFound personNotFound) {
                personNotFound.printStackTrace();
            }
            if (personRecord == null)
                continue;
            String insertText = SPACE_PAD_CHAR + personRecord.getShortName() + SPACE_PAD_CHAR;
            toSend = toSend.replace(insertText,
                    "<a uid='" + personRecord.getUid() + "'>" + personRecord.getShortName()+ "</a>");
        }

        ws.postChat(sc.getSessionToken(), sc.getCurrentPerson(), padId, toSend);
        // The box is cleared right after posting, without waiting for a ChatSent or ChatFailed
        // event.
        editText.getText().clear();
    }

    @Subscribe
    public void onMessageCacheLoaded (final MessageCacheLoaded event) {
        if (padId.equals(event.pid)) {
            refreshData(false);
        }
    }

    @Subscribe
    public void onMessageLoadMoreComplete (final MessageLoadMoreComplete event) {
        if (event.padId.equals(padId) && adapter != null) {
            // A diff of 0 means loading more added no rows, so the adapter is told there is no
            // more history.
            if (event.diff == 0)
                adapter.hasMoreHistory = false;
            else {
                adapter.hasMoreHistory = true;
                messageStore.getMessages(padId, new MessageStore.GetMessageCallback() {
                    @Override
                    public void onLoaded(List<Message> pads) {
                        currentData.clear();
                        Set<Ping> ordered = new ConcurrentSkipListSet<>();
                        ordered.addAll(pads);
                        ordered.addAll(getUpdates());
                        currentData.addAll(ordered);

                        // Records the first visible row's offset before the change, then selects
                        // row diff at that same offset. When diff rows arrive above, the
                        // previously first row keeps its place on screen. For example, if 20 rows
                        // arrive and the top is -35, row 20 is placed at -35.
                        final int top;
                        View v = listView.getChildAt(0);
                        top = (v == null) ? 0 : v.getTop();
                        adapter.notifyDataSetChanged();
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                listView.setSelectionFromTop(event.diff, top);
                            }
                        });
                    }
                });
            }
        }
    }

    @Subscribe
    public void onUpdatesFetched(UpdatesFetched event) {
        // Passes true, so updates that arrive while the user is scrolled up show the snackbar.
        refreshData(true);
    }

    @Subscribe
    public void onPadsFetched(PadsFetched data) {
        // Pad fetches are ignored once initUI has found the pad.
        if (startedWithNoPadFound == false)
            return;
        // A pad still missing after a fetch shows the not-found dialog. Otherwise initUI is
        // retried only when the fetch reports a new pad.
        if (padId != null && padStore.getPadById(padId)==null)
            warnPadNotFound();
        else if (data.foundNewPad)
            initUI();
    }

    private void warnPadNotFound() {
        android.app.AlertDialog.Builder builder =
                new android.app.AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Group not found for user");
        builder.setMessage("You may no longer part of this group.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        android.app.AlertDialog dlg = builder.show();
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the dialog, whether by OK or by cancelling, finishes the host
                // activity.
                getActivity().finish();
            }
        });
        dlg.setCancelable(true);
    }

    @Subscribe
    public void onServerGetPadsFailEvent(ServerGetPadsFailEvent data) {
        // A failed pad fetch also warns when the pad is still unknown. It does not retry initUI.
        if (padId != null && padStore.getPadById(padId)==null)
            warnPadNotFound();
    }


    @Subscribe
    public void onPersonFetched(PersonFetched pair) {
        // A fetched person's name and avatar show in the rows already there.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Returns a copy of the pad's latest updates with chat updates removed. It returns an empty
     * set when the store throws NoUpdateFound.
     */
    public Collection<? extends Ping> getUpdates() {
        Set<Update> updates = new ConcurrentSkipListSet<>();
        try {
            updates.addAll(updateStore.getLatestUpdates(padId));
            Iterator<Update> iter = updates.iterator();
            while (iter.hasNext()) {
                Update update = iter.next();
                if (update.isChat())
                    iter.remove();
            }
        } catch (NoUpdateFound noUpdateFound) {
            noUpdateFound.printStackTrace();
        }
        return updates;
    }
}
