/*
 * List adapter that shows each participant id as an avatar with a full name, looked up in the
 * injected PersonStore. When enableCheck is set, tapping a row toggles that person in the
 * AssignState singleton and shows or hides the row's check mark at once. The constructor injects
 * its fields through App and then registers with the bus. Rows are recycled through a view holder
 * kept in each view's tag.
 */
package co.calbezo.main.fragments;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.controller.AssignState;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.ui.CalbezoUserView;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

public class MembersListViewAdapter extends BaseAdapter {

    @Inject
    PersonStore personStore;

    @Inject
    Bus bus;

    @Inject
    PadStore padStore;

    Context context;

    boolean enableCheck;

    List<String> participantIds;

    public MembersListViewAdapter(Context activity, List<String> participantsIds, boolean enableCheck) {
        super();
        this.participantIds = participantsIds;
        this.context = activity;
        this.enableCheck=enableCheck;
        ((App) App.getContext()).inject(this);
        bus.register(this);
    }

    @Override
    public int getCount() {
        return participantIds.size();
    }

    @Override
    public Object getItem(int position) {
        return participantIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @DebugLog
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ItemViewHolder holder;
        // A new view is inflated only when no recycled one is offered. Its holder is stored in the
        // tag so later binds can skip the findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.avatar_horizontal_name, null);

            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        String uid = participantIds.get(position);
        // If the lookup throws PersonNotFound, or returns null, a blank Person is used so the row
        // still renders without a name.
        Person p = null;
        try {
            p = personStore.getPersonById(uid);
        } catch (PersonNotFound e) {
            e.printStackTrace();
        }
        if (p == null) {
            p = new Person();

        }
        holder.name.setText(p.getFullName());
        holder.avatar.setLarge();
        holder.avatar.setUid(p.getUid());
        if(enableCheck) {
            holder.check.setVisibility(AssignState.getInstance().getAssignees().contains(p._id) ? View.VISIBLE : View.INVISIBLE);
            final Person finalP = p;
            final ItemViewHolder itemHolder=holder;
            // The listener is replaced on every bind. A recycled view must not keep the previous
            // row's person.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPersonClicked(finalP);
                }

                private void onPersonClicked(Person p) {
                    String uid = p.getUid();
                    // Toggle: an id not yet in the assignee set is added, and one already there is
                    // removed.
                    if (!AssignState.getInstance().getAssignees().contains(uid))
                        AssignState.getInstance().addAssignee(uid);
                    else
                        AssignState.getInstance().removeAssignee(uid);

                    // Only this row's check is updated from the new state. Nothing asks the whole
                    // list to redraw.
                    itemHolder.check.setVisibility(AssignState.getInstance().getAssignees().contains(uid) ? View.VISIBLE : View.INVISIBLE);
                }


            });
        }else
            holder.check.setVisibility(View.INVISIBLE);
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Every row reports itself disabled, so the list view's own item clicks and selection do
        // not fire. Taps reach only the listener set on each row view.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * The observer is dropped, so notifyDataSetChanged never reaches the list view. Changes to
     * participantIds show only when views are rebound.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return participantIds.isEmpty();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private class ItemViewHolder {
        View rootView;
        CalbezoUserView avatar;
        TextView name;
        View check;

        public ItemViewHolder(View v) {
            rootView = v;
            avatar = (CalbezoUserView) v.findViewById(R.id.large_avatar_hex_view);
            name = (TextView) v.findViewById(R.id.large_avatar_name);
            check=v.findViewById(R.id.assign_check);
        }
    }
}
