/*
 * Arranges notes into rows of cards for a ListView, so that each list position is one horizontal
 * row. The constructor computes the first and last note index of every row once, and getCount
 * reports the number of rows. getView builds or reuses a row of getNumPerRow card views, fills one
 * card per note in that row, and hides the slots left over. Tapping a card starts NoteActivity
 * with that note's id.
 */
package co.calbezo.main.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.SpannedTextView;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.model.Note;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import java.util.List;

import javax.inject.Inject;

public class NotesCardAdapter extends ArrayAdapter<Note> {

    /**
     * Sets the card width in dp; getNumPerRow divides the display width by this value to get the
     * number of cards per row.
     */
    private static final int CARD_WIDTH_DP = 170;
    private Context context;
    @Inject
    NoteStore noteStore;
    @Inject
    SessionController sessionController;
    @Inject
    PadStore padStore;
    @Inject
    MessageStore messageStore;

    List<Note> notes;
    /**
     * A value of -1 means the per-row count has not been computed yet.
     */
    int cachedNumPerRow = -1;
    private int rowCount = 0;

    /**
     * Indexed by row number. The array has notes.size() entries, which is enough because every row
     * holds at least one note; entries past rowCount stay null.
     */
    public RowIndex[] rowArranagement;

    /**
     * Holds the first and last note index of a row, both inclusive.
     */
    private class RowIndex {
        public int startingPos;
        public int endPos;
    }

    public NotesCardAdapter(Context context, List<Note> notes) {
        // The notes list is passed to the base class as well. Resource id 0 is passed because
        // getView inflates its own layout.
        super(context, 0, notes);
        ((App) App.getContext()).inject(this);
        this.context = context;
        this.notes = notes;
        rowArranagement = new RowIndex[notes.size()];
        int currentRow = 0;
        // Split the notes into rows of getNumPerRow() cards each
        for(int notePos = 0; notePos < notes.size(); notePos++){


            // For example, with 7 notes and 3 per row the rows become 0–2, 3–5 and 6–6, so
            // rowCount is 3.
            if(notePos != 0 && notePos % (getNumPerRow()) == 0){

                currentRow++;
                rowArranagement[currentRow] = new RowIndex();
                rowArranagement[currentRow].startingPos = notePos;
                rowArranagement[currentRow].endPos = notePos;

            }else{

                if(rowArranagement[currentRow] == null){
                    rowArranagement[currentRow] = new RowIndex();
                    rowArranagement[currentRow].startingPos = 0;
                    rowArranagement[currentRow].endPos = 0;

                }
                rowArranagement[currentRow].endPos = notePos;
            }

        }
        // With no notes the loop never runs and rowCount is 1, which getCount hides by returning
        // 0.
        rowCount = currentRow + 1;

    }

    @Override
    public int getCount() {
        return (notes.size() == 0) ? 0 : rowCount;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        // Each list position is a row index into rowArranagement.
        int rowNumber = position;
        int startingPos = rowArranagement[rowNumber].startingPos;
        int endPos = rowArranagement[rowNumber].endPos;

        RowViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout mainContainer = new LinearLayout(context);
            convertView = mainContainer;
            int numColumns = getNumPerRow();
            holder = new RowViewHolder();
            holder.itemViewHolders = new ItemViewHolder[numColumns];


            for(int i = 0; i < getNumPerRow(); i++){
                View view = inflater.inflate(R.layout.note_card_view, null);
                // Each card is half the display width and 1.2 times as tall as it is wide, with a
                // layout weight of 1.
                int width = (int) (UIHelper.getDisplayWidth() / 2f);
                view.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 1.2f), 1));
                mainContainer.addView(view);
                holder.itemViewHolders[i] = new ItemViewHolder(view);

            }

            convertView.setTag(holder);
        }else{
            holder = (RowViewHolder) convertView.getTag();
        }

        for(int i = 0; i < getNumPerRow(); i++) {
            // Slots past the row's last note are made INVISIBLE, so they keep their space in the
            // row. For the row 6–6 above, slot 0 is shown and slots 1 and 2 are hidden.
            if(i + startingPos > endPos) {
                holder.itemViewHolders[i].rootView.setVisibility(View.INVISIBLE);
            }else{
                holder.itemViewHolders[i].rootView.setVisibility(View.VISIBLE);
                final Note note = notes.get(i + startingPos);
                holder.itemViewHolders[i].mTextView.setText(note.getName().toString());
                holder.itemViewHolders[i].mNoteRowSnippet.setText(note.getSnippet());

                holder.itemViewHolders[i].mEditTime.setText(TimeUtils.getTimeAgo(note.lastEdit));
                holder.itemViewHolders[i].mEditCount.setText(String.valueOf(note.getNumUnread()));

                // The listener is replaced on every bind, so a reused card opens the note it
                // currently shows.
                holder.itemViewHolders[i].rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(App.getContext(), NoteActivity.class);
                        i.putExtra(NoteActivity.NOTE_ID_KEY, note._id);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(i);
                    }
                });
            }

        }

        return convertView;
    }

    private class RowViewHolder{
        ItemViewHolder[] itemViewHolders;
    }
    private class ItemViewHolder
    {
        public View rootView;
        TextView mTextView ;
        TextView mNoteRowSnippet ;
        TextView mEditTime;
        TextView mEditCount ;

        public ItemViewHolder(View v){
            this.rootView = v;
            // The title view is cast to SpannedTextView, so the layout must use that type for the
            // note_row_title view.
            this.mTextView = (SpannedTextView) v.findViewById(R.id.note_row_title);
            this.mNoteRowSnippet = (TextView) v.findViewById(R.id.note_row_snippet);
            this.mEditTime = (TextView) v.findViewById(R.id.note_row_edit_time);
            this.mEditCount = (TextView) v.findViewById(R.id.note_row_edit_count);
        }
    }


    public int getNumPerRow() {
        if(cachedNumPerRow == -1){
            // Uses integer division. For example, a display 1080 px wide with a card width of 510
            // px gives 2 cards per row. The result is cached for the life of this adapter.
            cachedNumPerRow = UIHelper.getDisplayWidth()/UIHelper.dpToPx(CARD_WIDTH_DP);
        }
        return cachedNumPerRow;
    }
}
