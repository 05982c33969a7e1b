/*
 * Shows a list of people in a RecyclerView and lets one row at a time be marked for removal. The
 * adapter keeps two lists, source and processed, at the same indexes, and add and remove always
 * change both together. Each row is bound from the record that the person store returns for that
 * person's id. The row's tag holds that id, which onClick uses to find the Person again for the
 * listener. invokeDelete sets or clears a single pendingRemoval id. Rebinding then shows a remove
 * icon on that row, and tapping it removes the person and posts ChooseContactRemoved on the bus.
 */
package co.calbezo.main.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.interfaces.callback.OnRecyclerViewItemClickListener;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.ui.ContactsViewHolder;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private RecyclerView.Adapter mBaseAdapter;
    private OnRecyclerViewItemClickListener<Person> itemClickListener;

    /**
     * store is used when binding rows, and personStore by remove and onClick. Both are PersonStore
     * values that the constructor's injection call sets.
     */
    @Inject
    PersonStore store;

    @Inject
    PadStore padStore;
    @Inject
    Bus bus;

    @Inject
    PersonStore personStore;
    /**
     * Holds the id of the only row marked for removal, or null when no row is marked.
     */
    private String pendingRemoval = null;

    /**
     * source is the caller's list and is changed in place. processed is a separate list that
     * starts as a copy, and getItemCount reads only processed.
     */
    final List<Person> source;
    List<Person> processed;

    /**
     * Injection runs first so that the stores and the bus are set before any row is bound.
     */
    public ContactsAdapter(final List<Person> source) {
        ((App) App.getContext()).inject(this);
        this.source = source;
        this.processed = new ArrayList<Person>(source);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.contact_row, viewGroup, false);
        // The adapter itself handles clicks on every row, using the id tag set in
        // onBindViewHolder.
        itemView.setOnClickListener(this);
        return new ContactsViewHolder(itemView);
    }


    /**
     * Does nothing if either list already contains an equal Person. position must be valid for
     * both lists, because the item is inserted at the same index in each to keep them aligned.
     */
    public void add(Person item, int position){
        if(source.contains(item) || processed.contains(item))
            return;
        source.add(position, item);
        processed.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Finds the Person by id and uses its index in source to remove the same slot from both lists.
     * If the lookup throws PersonNotFound, neither list changes.
     */
    public void remove(String item){
        int position = 0;
        try {
            position = source.indexOf(personStore.getPersonById(item));
        } catch (PersonNotFound personNotFound) {
            personNotFound.printStackTrace();
            return;
        }

        source.remove(position);
        processed.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Does nothing when no listener is set or when the tagged id no longer resolves to a person.
     */
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            String id=(String)view.getTag();

            try {
                itemClickListener.onItemClick(view, personStore.getPersonById(id));
            } catch (PersonNotFound personNotFound) {
                personNotFound.printStackTrace();
            }
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<Person> listener) {
        itemClickListener = listener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        if (!(vh instanceof ContactsViewHolder)) {
            return;
        }

        final ContactsViewHolder viewHolder = (ContactsViewHolder) vh;
        // Holders are recycled, so the invite listener from an earlier person is cleared before
        // this row is bound.
        viewHolder.time.setOnClickListener(null);
        try {
            // The name and last-seen time come from the store's current record for this id, not
            // from the list entry itself.
            Person personRecord = store.getPersonById(processed.get(position).getId());
            final Person finalPersonRecord = personRecord;

            viewHolder.name.setText(personRecord.getFullName());
            if(personRecord.getLastSeen() != null)
                viewHolder.time.setText(TimeUtils.getTimeAgo(personRecord.getLastSeen()));
            else
                viewHolder.time.setText("");

            // A device-only contact shows invite text in place of the time. If the person also has
            // a uid, tapping the time opens a confirmation dialog, and the avatar is given that
            // uid.
            if(personRecord.hasDeviceSource()){
                if(personRecord.isDeviceOnlyContact()){
                    viewHolder.time.setText("Invite to Calbezo");

                }

                if(personRecord.hasUid()) {
                    viewHolder.time.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext(), R.style.AppCompatAlertDialogStyle);
                            builder.setTitle("Invite " + finalPersonRecord.getFullName());
                            builder.setMessage("You'll have two invites left after this. Continue?");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                            builder.show();

                        }

                    });
                    viewHolder.avatar.setUid(personRecord.getUid());
                }
            }

            // onClick reads this tag to find the Person for the click.
            viewHolder.itemView.setTag(personRecord.getId());


            // The callback fills the count view with the number of shared pads. For example, 3
            // pads gives "3 Shared Pads" and 0 pads gives an empty text.
            padStore.getCommonPads(processed.get(position).getUid(), new PadStore.GetCommonPadsCallback() {
                @Override
                public void onFound(List<Pad> pads) {
                    int size = pads.size();

                    viewHolder.count.setText(size > 0 ? size + " Shared Pads" : "");

                }
            });


            boolean isPending = false;
            if (pendingRemoval != null && pendingRemoval.equals(processed.get(position).getId())) {
                isPending = true;
            }

            // A marked row shows the remove icon. The count is hidden with INVISIBLE, so it still
            // keeps its space in the layout.
            if (isPending) {
                viewHolder.rightIcon.setVisibility(View.VISIBLE);
                viewHolder.count.setVisibility(View.INVISIBLE);

                viewHolder.rightIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The person is removed first, then the mark is cleared, and then
                        // listeners are told through the bus.
                        remove(finalPersonRecord.getId());
                        pendingRemoval = null;
                        bus.post(new ChooseContactRemoved());
                    }
                });
            } else {
                viewHolder.count.setVisibility(View.VISIBLE);
                viewHolder.rightIcon.setVisibility(View.GONE);

            }
            // The selected state drives the selector background, so a marked row is drawn as
            // selected.
            viewHolder.itemView.setSelected(isPending);
            viewHolder.itemView.setBackgroundDrawable(UIHelper.getDrawable(R.drawable.contact_row_selected_bg_selector));
        } catch (PersonNotFound personNotFound) {
            personNotFound.printStackTrace();
            viewHolder.name.setText("");
            viewHolder.itemView.setTag(processed.get(position).getId());
            viewHolder.rightIcon.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return this.processed.size();
    }

    // Toggles the pending-removal mark on the given person.
    public void invokeDelete(View view, String personId) {

        // Marking the same id again clears the mark, and a different id replaces it. So marking B
        // while A is marked unmarks A, and every row is rebound to refresh both.
        if (pendingRemoval != null && pendingRemoval.equals(personId)) {
            pendingRemoval = null;
        } else {
            pendingRemoval = personId;
        }
        notifyDataSetChanged();

    }

}
