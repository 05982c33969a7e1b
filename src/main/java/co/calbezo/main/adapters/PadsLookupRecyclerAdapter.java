/*
 * RecyclerView adapter that lists pads by id. At bind time it looks each row's id up in the
 * injected PadStore to show the name, member count and a check mark for the pad chosen in
 * PendingChooseWorkplace. The caller's list is kept as source, and a copy, processed, drives
 * positions and the count; add inserts into both. A single click listener, the adapter itself,
 * reads the row's tag and passes it to the registered item listener.
 */
package co.calbezo.main.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.interfaces.callback.OnRecyclerViewItemClickListener;
import co.calbezo.main.model.Pad;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.ui.PadsViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PadsLookupRecyclerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener{
    /**
     * The caller's list, not a copy, so add also changes the list the caller holds.
     */
    final List<String> source;
    /**
     * Starts with the same contents and order as source; positions and item count come from this
     * list.
     */
    List<String> processed;
    @Inject PadStore padStore;
    private OnRecyclerViewItemClickListener<String> itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.choose_pad_row, viewGroup, false);
        // Attach a click listener to the item view
        itemView.setOnClickListener(this);
        return new PadsViewHolder(itemView);
    }

    public void add( String row, int pos ) {
        // A row already in either list is ignored. pos must lie in 0..size, or List.add throws
        // IndexOutOfBoundsException.
        if (!source.contains(row) && !processed.contains(row)) {
            source.add( pos, row );
            processed.add( pos, row );
            notifyItemInserted(pos);
        }
    }

    /**
     * Injection runs first, so padStore is set before any bind. The raw List is assumed to hold
     * String ids.
     */
    public PadsLookupRecyclerAdapter( List source ) {
        ((App) App.getContext()).inject(this);
        this.source = source;
        processed = new ArrayList(source);
    }

    @Override
    public void onClick(View view) {
        if(itemClickListener != null) {
            // The tag is the pad's id, or the raw id when PadStore has no pad for it.
            final String id = (String)view.getTag();
            itemClickListener.onItemClick(view, id);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<String> listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PadsViewHolder holder = (PadsViewHolder) viewHolder;
            final Pad pad = padStore.getPadById(processed.get(i));
            if (pad != null) {
                holder.name.setText(pad.getName());
                holder.itemView.setTag(pad.get_id());
                holder.time.setText(pad.getParticipants().size() + " members");
                // Views are recycled, so both branches set the visibility. The check shows only
                // when the selected pad id equals this pad's id.
                if(PendingChooseWorkplace.getInstance().getPadSelected() != null && PendingChooseWorkplace.getInstance().getPadSelected().equals(pad.get_id()))
                    holder.padCheck.setVisibility(View.VISIBLE);
                else
                    holder.padCheck.setVisibility(View.GONE);
                if (pad.getColoredDrawable() != null)
                    holder.avatar.setImageResource(R.drawable.pad_icon_not_selected);
            } else {
                // Unknown id: the text is cleared so a recycled holder does not show the previous
                // pad. The tag still carries the id, so clicks still report it.
                holder.name.setText("");
                holder.itemView.setTag(processed.get(i));
                holder.time.setText("");
                holder.padCheck.setVisibility(View.GONE);
            }
    }

    @Override
    public int getItemCount() {
        return processed.size();
    }
}
