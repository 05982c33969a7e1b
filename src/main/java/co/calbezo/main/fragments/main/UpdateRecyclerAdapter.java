/*
 * Binds the rows of an updates list: each BundledUpdate becomes one card with its pad title and
 * colour bar, then detail rows for its updates grouped by type, with an excess row counting
 * messages that don't fit. The constructor injects the stores, web service, session controller and
 * bus that onBindViewHolder and getNoteText use. Note snippets come from the local NoteStore; when
 * a note is missing, getNoteText asks the web service for it and returns null, so that bind shows
 * no snippet. Clicks open NoteActivity or ChatActivity, or post GroupSelected on the bus.
 */
package co.calbezo.main.fragments.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ChatActivity;
import co.calbezo.main.activities.GroupSelected;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.IconNotFoundException;
import co.calbezo.main.enums.UpdateType;
import co.calbezo.main.fragments.PadNotesListingFragment;
import co.calbezo.main.model.Attachment;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.model.Update;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.BundledUpdate;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.CalbezoUserView;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class UpdateRecyclerAdapter extends RecyclerView.Adapter<UpdateRecyclerAdapter.ViewHolder> {

    private static final int UPDATE_NOTE_MAX_COUNT = 80;
    /**
     * Message-type lists show at most this many detail rows; the rest are counted in the excess
     * row.
     */
    private static final int MAX_DETAIL_SHOWN = 2;
    /**
     * Held by reference, so changes to the list need the usual RecyclerView notify calls before
     * they show.
     */
    private List<BundledUpdate> mDataset;
    /**
     * Used to start activities and load images; it comes from the caller, not from the bound
     * views.
     */
    private Context context;

    @Inject NoteStore noteStore;
    @Inject PadStore padStore;
    @Inject WebService webService;
    @Inject SessionController sessionController;
    @Inject Bus bus;
    @Inject PersonStore personStore;

    // Provide a suitable constructor (depends on the kind of dataset)
    public UpdateRecyclerAdapter(Context myContext, List<BundledUpdate> myDataset) {
        ((App) App.getContext()).inject(this);
        // Injection runs before anything else because onBindViewHolder and getNoteText use the
        // injected stores, bus and web service.
        mDataset = myDataset;
        context = myContext;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.update_row, parent, false);

        // Each holder caches its detail rows once here, so binding only toggles and fills them.
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    @DebugLog
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes mDataset directly, one card per BundledUpdate.
        final BundledUpdate bundledUpdates = mDataset.get(position);

        // get group title and color
        if (padStore.getPadById(bundledUpdates.getPadId()) != null){
            final Pad pad = padStore.getPadById(bundledUpdates.getPadId());
            holder.padTitle.setVisibility(View.VISIBLE);
            // The user's own pad is shown under the fixed title Drafts instead of its name.
            if (pad.get_id().equals(padStore.getMyPadId())){
                holder.padTitle.setText("Drafts");
            }else {
                holder.padTitle.setText(pad.getName());
            }

            // Tapping the excess row opens ChatActivity for this pad, with the pad id carried
            // under PAD_KEY.
            holder.excessRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(App.getContext(), ChatActivity.class);
                    intent.putExtra(PadNotesListingFragment.PAD_KEY, bundledUpdates.getPadId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            });

            // The bar takes the start colour of the pad's primary colours.
            holder.bar.setBackgroundColor(pad.getColors().primary.getStartColor());
            holder.padTitle.setTextColor(Color.BLACK);

            holder.padTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the title posts a GroupSelected event instead of starting an
                    // activity, leaving the reaction to bus subscribers.
                    bus.post(new GroupSelected(pad.get_Id()));
                }
            });

        }else{
            // With no pad, the title is hidden and the bar made transparent so a recycled holder
            // doesn't keep the previous pad's look.
            holder.padTitle.setVisibility(View.GONE);
            holder.bar.setBackgroundColor(Color.parseColor("#00000000"));
        }


        // clear it up and only set it to visible if we add stuff
        for(ViewHolder.ShortSummary s : holder.shortSummaryRows){
            s.rowRootView.setVisibility(View.GONE);
        }

        // Recycled holders keep the rows from their last binding, so every detail row is hidden
        // before this card fills the ones it needs.
        for(ViewHolder.DetailedItem s : holder.detailedItemRows){
            s.rowRootView.setVisibility(View.GONE);
        }


        // Copied into a new list, so the loop works on its own snapshot of the sorted type lists.
        final List<BundledUpdate.UpdateTypeList> list = new ArrayList(bundledUpdates.getAllUpdatesSorted());

        // Each type list fills the detail rows after those of the types before it, and sets the
        // excess row. With several types, the last one decides whether the excess row shows.
        int firstRow = 0;
        for (final BundledUpdate.UpdateTypeList l : list){

            String summaryString = "";

            // Starts from the message cap; only NEW_PAD_MESSAGE keeps it, and every other type
            // switches to its full size below.
            int numDetailToShow = MAX_DETAIL_SHOWN;

            // messages are limited in detail, everything else is shown in full
            if( l.getType() != UpdateType.NEW_PAD_MESSAGE ){
                numDetailToShow = l.size();
            }

            // make the excess row visible if needed

            // never show more detail rows than there are updates
            if (numDetailToShow > l.size()){
                // Reached only for a message list with fewer updates than the cap: one message
                // shows one row and no excess row.
                numDetailToShow = l.size();
                summaryString = "";
                holder.excessRow.setVisibility(View.GONE);
            }else{
                // otherwise show that we're extending off
                // todo: make this simpler
                int difference = l.size() - MAX_DETAIL_SHOWN;

                // Example: seven messages give a difference of 5, so two rows show and the excess
                // row reads "5 new messages"; two messages give 0 and hide it.
                if (difference > 0){
                    holder.excessRow.setVisibility(View.VISIBLE);

                    try {
                        // The icon is always the message icon, whatever the list's type; getIcon
                        // can throw IconNotFoundException, which hides the excess row.
                        Picasso.with(App.getContext())
                                .load(UpdateType.getIcon(UpdateType.NEW_PAD_MESSAGE))
                                .into(holder.excessIcon);

                        String messageType = "";
                        String messageTypePlur = "";

                        // Types outside these cases leave both words empty, giving text such as "3
                        // new ".
                        switch (l.getType()){
                            case NEW_PAD:
                                messageType = "group";
                                messageTypePlur = "groups";
                                break;
                            case NEW_PAD_MESSAGE:
                            case NEW_MESSAGE:
                                messageType = "message";
                                messageTypePlur = "messages";
                                break;
                            case NEW_PAD_MEMBER:
                            case NEW_PAD_MEMBER_YOU:
                            case NEW_USER:
                                messageType = "member";
                                messageTypePlur = "members";
                                break;
                            case NEW_NOTE:
                            case NOTE_EDIT:
                                messageType = "note";
                                messageTypePlur = "notes";
                                break;
                        }
                            // An excess of one takes the singular word; any other count takes the
                            // plural.
                            holder.excessText.setText(Html.fromHtml(String.valueOf(difference) + " new " + (difference == 1 ? messageType : messageTypePlur)));
                    } catch (IconNotFoundException e) {
                        e.printStackTrace();
                        // hide
                        holder.excessRow.setVisibility(View.GONE);
                    }
                }else{
                    // hide
                    holder.excessRow.setVisibility(View.GONE);
                }
            }

            // Rows run from firstRow for numDetailToShow updates and stop at the last row the
            // layout has; example: a note list of 3 fills rows 0 to 2, then a list of 5 messages
            // fills rows 3 and 4.
            for(int i = firstRow; (i < firstRow + numDetailToShow && i < holder.detailedItemRows.size()); i++){
                holder.detailedContainer.setVisibility(View.VISIBLE);
                // i - firstRow maps the row back to an index within the current type list.
                final Update update = l.get(i - firstRow);

                holder.detailedItemRows.get(i).rowRootView.setVisibility(View.VISIBLE);
                holder.detailedItemRows.get(i).heading.setText(update.getParsedText());

                Attachment attachment = null;
                // Only updates with message HTML are searched for an image attachment.
                if (update.getMessageHtml() != null) {
                    attachment = UIHelper.getImageAttachmentUrl(update.getMessageHtml());
                }

                if (update.getFrom() != null) {
                    Person p = null;
                    try {
                        // A sender missing from PersonStore leaves p null, and the summary is
                        // still built with it.
                        p = personStore.getPersonById(update.getFrom().getUid());
                    } catch (PersonNotFound personNotFound) {
                        personNotFound.printStackTrace();
                    }

                    // The summary type comes from getType with the session controller, while the
                    // click handler below switches on getType without it.
                    holder.detailedItemRows.get(i).summary.setText(Html.fromHtml(UpdateType.getSummary(UpdateType.getType(update.getType(sessionController)), p) + summaryString));
                    holder.detailedItemRows.get(i).updateAvatar.setUid(update.getFrom().getUid());
                }
                holder.detailedItemRows.get(i).rowTime.setText(TimeUtils.getTimeAgo(update.getDate()));

                // Non-null only for note updates whose note text is in the NoteStore; see
                // getNoteText.
                Spanned snippet = getNoteText(update);

                // Both parts are hidden first so a recycled row without a snippet doesn't show the
                // previous one.
                holder.detailedItemRows.get(i).noteText.setVisibility(View.GONE);
                holder.detailedItemRows.get(i).noteTextContainer.setVisibility(View.GONE);
                if( snippet != null ) {
                    if (snippet != null) {
                        holder.detailedItemRows.get(i).noteText.setText(snippet);
                        holder.detailedItemRows.get(i).noteText.setVisibility(View.VISIBLE);
                        holder.detailedItemRows.get(i).noteTextContainer.setVisibility(View.VISIBLE);
                    }else{
                        holder.detailedItemRows.get(i).noteText.setVisibility(View.GONE);
                    }
                }

                // if there is an image, show it here
                if (attachment != null){
                    // An image replaces the heading; without one the heading shows and the image
                    // view is hidden.
                    holder.detailedItemRows.get(i).imageView.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(attachment.src).into(holder.detailedItemRows.get(i).imageView);
                    holder.detailedItemRows.get(i).heading.setVisibility(View.GONE);
                } else {
                    holder.detailedItemRows.get(i).imageView.setVisibility(View.GONE);
                    holder.detailedItemRows.get(i).heading.setVisibility(View.VISIBLE);
                }

                // Note updates open NoteActivity with the note id, message updates open
                // ChatActivity with the pad id, and other types do nothing on tap.
                holder.detailedItemRows.get(i).rowRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent i;

                        switch (update.getType()){
                            case NEW_NOTE:
                            case NOTE_EDIT:
                                i = new Intent(App.getContext(), NoteActivity.class);
                                i.putExtra(NoteActivity.NOTE_ID_KEY, update.getNoteId());
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(i);
                                break;
                            case NEW_PAD_MESSAGE:
                            case NEW_MESSAGE:
                                i = new Intent(App.getContext(), ChatActivity.class);
                                i.putExtra(PadNotesListingFragment.PAD_KEY, update.getPadId());
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(i);
                                break;
                        }

                    }
                });
            }
            // Advances by the planned count even when the layout ran out of rows, so any later
            // lists then fill nothing.
            firstRow += numDetailToShow;
        }

        // The first card gets 20dp of top padding; the others restore the padding saved when the
        // holder was made, since a holder that once sat at position 0 may be reused lower down.
        if(position == 0){
            holder.rootView.setPadding(holder.rootView.getPaddingLeft(), UIHelper.dpToPx(20), holder.rootView.getPaddingRight(), holder.rootView.getPaddingBottom());
        }else{
            holder.rootView.setPadding(holder.rootView.getPaddingLeft(), holder.rootPaddingTop, holder.rootView.getPaddingRight(), holder.rootView.getPaddingBottom());
        }
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    /**
     * Caches a card's views once per inflated row; the detail rows come from the children of the
     * detailed container, so the layout decides how many updates a card can show.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public boolean noteExpanded = false;
        List<ShortSummary> shortSummaryRows = new ArrayList<>();
        List<DetailedItem> detailedItemRows = new ArrayList<>();
        ImageView excessIcon;
        TextView excessText;
        View excessRow;
        private ViewGroup detailedContainer;
        private View bar;
        private TextView padTitle;
        private final View rootView;
        private final int rootPaddingTop;

        public ViewHolder(View v) {
            super(v);
            rootView = v.getRootView();
            // Saved before any bind changes it, so onBindViewHolder can restore it for positions
            // other than 0.
            rootPaddingTop = rootView.getPaddingTop();
            detailedContainer = (ViewGroup) v.findViewById(R.id.container_detailed);
            padTitle = (TextView) v.findViewById(R.id.update_pad_title);
            bar = v.findViewById(R.id.update_bar_left);

            excessIcon = (ImageView)v.findViewById(R.id.excess_icon);
            excessRow = v.findViewById(R.id.excess_row);
            excessText = (TextView)v.findViewById(R.id.excess_text);

            // Each child becomes one DetailedItem in layout order, which is the order in which
            // rows are filled.
            for(int i = 0; i < detailedContainer.getChildCount(); i++){
                final DetailedItem detailedItem = new DetailedItem(detailedContainer.getChildAt(i));
                detailedItemRows.add(detailedItem);
            }

        }

        /**
         * Looks up the summary text and icon inside a given row root.
         */
        public class ShortSummary{
            View rowRootView;

            TextView shortSummary;
            ImageView updateIcon;
            TextView updateShortTime;

            public ShortSummary(View root){
                this.rowRootView = root;
                shortSummary = (TextView)root.findViewById(R.id.short_summary);
                updateIcon = (ImageView)root.findViewById(R.id.update_icon);
            }
        }

        /**
         * Holds the views of one detail row, found inside the given child of the detailed
         * container.
         */
        public class DetailedItem{
            TextView summary;
            TextView noteText;
            View noteTextContainer;
            TextView heading;
            TextView rowTime;
            ImageView imageView;
            CalbezoUserView updateAvatar;
            View rowRootView;

            public DetailedItem(View v){
                this.rowRootView = v;
                updateAvatar = (CalbezoUserView) v.findViewById(R.id.update_avatar);
                summary = (TextView) v.findViewById(R.id.update_row_small_summary);
                rowTime = (TextView) v.findViewById(R.id.update_row_time);
                heading = (TextView) v.findViewById(R.id.update_heading);
                noteText = (TextView) v.findViewById(R.id.note_text);
                noteTextContainer = v.findViewById(R.id.note_text_container);
                imageView = (ImageView) v.findViewById(R.id.image_view_preview);
            }
        }

    }

    /**
     * Only NEW_NOTE and NOTE_EDIT can give a snippet; every other type returns null.
     */
    public Spanned getNoteText(final Update update){
        Spanned snippet;

        switch (update.getType()){
            case NEW_NOTE:
            case NOTE_EDIT:


                Note note = noteStore.getNoteById(update.getNoteId());
                // A missing note, or one without text, starts a fetch with the session token and
                // returns null; the request's result is not waited for here, so this bind shows no
                // snippet.
                if( note == null || note.getText() == null ){
                    // note is not available locally, request it
                    webService.getNote(sessionController.getSessionToken(), update.getNoteId());
                    snippet = null;

                }else{

                    final String name = note.getName();

                    // The note's name becomes the bold title of the snippet.
                    snippet = new FormatNote(note, name).invoke();
                }

                break;

            default:
                snippet = null;
                break;
        }

        return snippet;
    }


    /**
     * Builds the snippet HTML for one note from the name given at construction and from the note's
     * own text and last edit time.
     */
    private class FormatNote {
        private Note note;
        private String name;

        public FormatNote(Note note, String name) {
            this.note = note;
            this.name = name;
        }

        public Spanned invoke() {
            DateTimeFormatter dtfOut = DateTimeFormat.forPattern("MM/dd/yyyy");
            String snippet = note.getText();
            // The result is the bold name, a grey line reading Updated and the last edit date as
            // month, day and four-digit year, a blank line, and then the note text; everything
            // after the name is in small type, and the note text is parsed as HTML along with the
            // rest.
            return Html.fromHtml("<b>" + name + " </b><br><small><font color='#AAAAAA'>Updated " + dtfOut.print(TimeUtils.getTime(note.lastEdit)) + "</font><br><br>" + snippet + "</small>");
        }
    }
}
