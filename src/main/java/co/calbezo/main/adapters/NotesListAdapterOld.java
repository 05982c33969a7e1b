package co.calbezo.main.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.model.Note;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import hugo.weaving.DebugLog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Lists note rows: all notes, or only one pad's notes when padId is set. The list is fetched from
 * NoteStore on each count and bind rather than held.
 */
public class NotesListAdapterOld extends BaseAdapter {
    private Context context;

    @Inject
    NoteStore noteStore;

    @Inject
    SessionController sessionController;

    @Inject
    MessageStore messageStore;

    @Inject
    WebService webservice;

    private String padId;

    List<Note> notes;

    /**
     * DebugLog is Hugo's annotation. It logs the calls, arguments and timing of the marked method
     * in debug builds.
     */
    @DebugLog
    public NotesListAdapterOld(Context context) {
        this.context = context;
        ((App)context.getApplicationContext()).inject(this);
    }

    @DebugLog
    public NotesListAdapterOld(Context context, String padId) {
        this.context = context;
        ((App)context.getApplicationContext()).inject(this);
        this.padId = padId;
    }

    @Override
    public int getCount() {
        // The store is asked on every call, so the count follows store changes without the adapter
        // being told.
        List<Note> notes;
        if(this.padId == null){
            notes = noteStore.getNotes();
        }else{
            notes = noteStore.getNotesByPadId(this.padId);
        }
        return notes.size();
    }

    @Override
    public Note getItem(int position) {
        // Reads the list stored by the most recent getView call.
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @DebugLog
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(padId == null)
            notes = noteStore.getNotes();
        else
            notes = noteStore.getNotesByPadId(padId);

        final Note n = notes.get(position);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a new row, so the extra top padding given to row 0 cannot carry over
        // to another position.
        View view = inflater.inflate(R.layout.note_row, parent, false);
        if (position == 0) {
            // Adds 25 dp of space above the first row only.
            view.setPadding(view.getPaddingLeft(), UIHelper.dpToPx(25), view.getPaddingRight(), view.getPaddingBottom());
        }
        TextView titleView = (TextView) view.findViewById(R.id.note_row_title);
        TextView authorsView = (TextView) view.findViewById(R.id.note_row_authors);
        TextView timeView = (TextView) view.findViewById(R.id.note_row_time);
        TextView snippet = (TextView) view.findViewById(R.id.snippet);
        TextView chatCountView = (TextView) view.findViewById(R.id.note_row_chat_count);
        TextView editCountView = (TextView) view.findViewById(R.id.note_row_edit_count);

        Typeface customFont = Typeface.createFromAsset(context.getResources().getAssets(), "lato_medium.ttf");
        authorsView.setTypeface(customFont);
        titleView.setTypeface(customFont);
        timeView.setTypeface(customFont);
        snippet.setTypeface(customFont);
        chatCountView.setTypeface(customFont);
        editCountView.setTypeface(customFont);

        View chatContainer = view.findViewById(R.id.chat_count_container);

        // The unseen chat count is looked up by padId, so every row in one adapter shows the same
        // number. A count of 0 hides the badge.
        int chatCount = messageStore.getUnseen(padId);
        if (chatCount == 0) {
            chatContainer.setVisibility(View.GONE);

        } else {
            chatContainer.setVisibility(View.VISIBLE);
            chatCountView.setText(String.valueOf(chatCount));
        }
        int badgeNumber = sessionController.getCurrentSession().getNumVersionUnread(n._id, n.numUpdates);
        if (badgeNumber > 0) {
            editCountView.setVisibility(View.VISIBLE);
            editCountView.setText(String.valueOf(badgeNumber));

        } else {
            editCountView.setVisibility(View.GONE);
        }

        // As a side effect of binding, a note with unread versions is marked new on the Note
        // object itself.
        if (sessionController.getCurrentSession().getNumVersionUnread(n) > 0) {
            n.setNewNote(true);
        }

        if(n.text != null) {
            // A note with null text shows an empty snippet.
            snippet.setText(Html.fromHtml(n.text));
        }

        else {

            snippet.setText("");
        }
        Spanned title = Html.fromHtml(n.name);
        titleView.setText(title);

        timeView.setText(TimeUtils.getTimeAgo(n.lastEdit));
        authorsView.setText("");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(App.getContext(), NoteActivity.class);
                i.putExtra(NoteActivity.NOTE_ID_KEY, n._id);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            }
        });

        return view;
    }

    // Sorts notes by last edit time, newest first.
    @DebugLog
    private void sortNotes(List<Note> notes) {

        Collections.sort(notes, new Comparator<Note>() {
            @Override
            public int compare(Note n1, Note n2) {
                DateTime oldTime = TimeUtils.getTime(n1.lastEdit);
                DateTime newTime = TimeUtils.getTime(n2.lastEdit);
                // Comparing n2 against n1 reverses the ascending order. The list passed in is
                // sorted in place.
                return newTime.compareTo(oldTime);
            }
        });
    }
}
