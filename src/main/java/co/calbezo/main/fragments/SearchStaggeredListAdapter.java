/*
 * Binds a list of notes into note cards for a RecyclerView. The adapter holds the caller's list by
 * reference, so the caller changes its contents and then calls notifyDataSetChanged. Each bound
 * card shows the title, snippet, optional image, relative edit time and assignee avatars. A tap
 * posts a SearchedNoteSelected event, tracks the click and opens NoteActivity for that note.
 */
package co.calbezo.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.SpannedTextView;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import com.github.siyamed.shapeimageview.AvatarHexView;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SearchStaggeredListAdapter extends RecyclerView.Adapter<SearchStaggeredListAdapter.ItemViewHolder> {
    // The notes to display
    List<Note> notes;
    int padColor;

    @Inject
    PersonStore personStore;

    @Inject
    AnalyticsManager analytics;

    @Inject
    SessionController sessionController;

    /**
     * The activity passed to the constructor, used to create avatar views and to start
     * NoteActivity.
     */
    Context context;

    /**
     * The bus used to post SearchedNoteSelected when a card is tapped.
     */
    Bus bus;

    /**
     * Holds the views of a single note card.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        TextView mTextView;
        ImageView mImageView;
        TextView mNoteRowSnippet;
        TextView mEditTime;
        public View mCardView;
        public View spacer;
        View assignmentContainer;
        /**
         * The inner row inside assignmentContainer that holds one avatar per assignee.
         */
        LinearLayout getAssignmentContainerInner;

        public ItemViewHolder(View v) {
            super(v);
            rootView = v;
            // The title view is cast to SpannedTextView, so the layout must use that type for this
            // id or the cast fails.
            mTextView = (SpannedTextView) v.findViewById(R.id.note_row_title);
            mImageView = (ImageView) v.findViewById(R.id.image_view);
            mNoteRowSnippet = (TextView) v.findViewById(R.id.note_row_snippet);
            mEditTime = (TextView) v.findViewById(R.id.note_row_edit_time);
            mCardView = v.findViewById(R.id.card_view);

            spacer = v.findViewById(R.id.spacer);
            assignmentContainer = v.findViewById(R.id.assignment_container);
            getAssignmentContainerInner = (LinearLayout) v.findViewById(R.id.assignment_container_inner);
        }
    }

    /**
     * Keeps a reference to the given notes list and injects the dependencies.
     *
     * @param activity the activity used as context and for injection
     * @param myNotes the list of notes to display
     */
    public SearchStaggeredListAdapter (Activity activity, List<Note>  myNotes,
                                       int padColor, Bus bus)
    {
        notes = myNotes;
        this.padColor = padColor;
        this.bus = bus;
        context = activity;
        ((App) activity.getApplication()).inject(this);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across changes to the list.
        return position;
    }

    // Return the list size
    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.note_card_view, null);
        ItemViewHolder rcv = new ItemViewHolder(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final Note note = notes.get(position);

        holder.mTextView.setText(note.getName().toString());
        holder.mNoteRowSnippet.setText(note.getSnippet());

        // The image view is shown and loaded only when the note has an attachment. Otherwise it is
        // hidden, so a recycled card does not show another note's image.
        if(note.getAttachment() != null) {
            holder.mImageView.setVisibility(View.VISIBLE);
            Picasso.with(App.getContext()).load(note.getAttachment().src).into(holder.mImageView);
        }
        else {
            holder.mImageView.setVisibility(View.GONE);
        }

        // For example, a getTimeAgo result of "2 Hours Ago" would read "Last updated 2 hours ago".
        holder.mEditTime.setText(String.format("Last updated %s", TimeUtils.getTimeAgo(note.lastEdit).toLowerCase()));

        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the event before tracking and navigation, so listeners hear of the tap
                // even if tracking fails.
                bus.post(new SearchedNoteSelected());

                // Any exception from building or sending the analytics event is swallowed, so the
                // note still opens.
                try {
                    final HashMap<String, String> args = new HashMap<String, String>();
                    args.put("pad_id", note.pad);
                    args.put("note_id", note._id);

                    analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.SEARCHED_NOTE_CLICKED.getId(), args);
                } catch(Exception e) {

                }

                Intent i = new Intent(context, NoteActivity.class);
                i.putExtra(NoteActivity.NOTE_ID_KEY, note._id);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            }
        });

        if(note.getAssignees().isEmpty()) {
            holder.assignmentContainer.setVisibility(View.GONE);
        }
        else {
            holder.assignmentContainer.setVisibility(View.VISIBLE);
            // Removing the old avatars is needed because holders are recycled; without it a card
            // would keep the previous note's avatars and add more.
            holder.getAssignmentContainerInner.removeAllViews();

            for(String assigneeId: note.getAssignees()) {
                AvatarHexView hexView = new AvatarHexView(context);

                Person p = null;
                try {
                    // A missing person is logged and leaves p null, and that avatar view is still
                    // added, just without an image.
                    p = personStore.getPersonById(assigneeId);
                } catch (PersonNotFound personNotFound) {
                    personNotFound.printStackTrace();
                }

                if(p != null) {
                    Picasso.with(context).load(p.getAvatarUrl()).into(hexView);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIHelper.dpToPx(30),
                                                                                 UIHelper.dpToPx(30));
                int left = UIHelper.dpToPx(6);
                // Left, top and bottom margins are 6 dp and the right margin is a third of that.
                // For example, 18 px gives 6 px on the right with integer division.
                int right = left / 3;
                int top = left;
                int bottom = left;
                params.setMargins(left, top, right, bottom);
                hexView.setLayoutParams(params);

                holder.getAssignmentContainerInner.addView(hexView);
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every card uses the same layout.
        return 0;
    }
}
