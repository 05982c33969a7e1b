/*
 * A RecyclerView adapter over the people picked for a new conversation or group. Each row shows a
 * check mark and no section header. A tap removes the person from PendingChooseWorkplace only; the
 * row goes away when the owner of the list refreshes it and notifies this adapter.
 */
package co.calbezo.main.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.model.Person;
import co.calbezo.main.ui.ChooseContactsViewHolder;
import co.calbezo.main.utils.TimeUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The people picked so far for a new conversation or group, each with its check mark; a tap takes
 * the person out of the pick.
 */
public class ContactCreateListAdapter extends RecyclerView.Adapter<ChooseContactsViewHolder> {

    /**
     * The caller's list is held as given, so the count and the rows change with it.
     */
    private final List<Person> people;

    public ContactCreateListAdapter(List<Person> people) {
        this.people = people;
    }

    @Override
    public ChooseContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseContactsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.choose_contact_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseContactsViewHolder holder, int position) {
        final Person person = people.get(position);
        holder.name.setText(person.getDisplayName());
        String contactInfo = PendingChooseWorkplace.getInstance().getContactInfoSelected(person);
        // The contact detail chosen in PendingChooseWorkplace comes first; without one, a
        // device-only contact shows its own details and anyone else their last seen time.
        holder.time.setText(contactInfo != null ? contactInfo
                : person.isDeviceOnlyContact() ? person.getContactInfoFormatted()
                : TimeUtils.getTimeAgo(person.getLastSeen()));
        Picasso.with(App.getContext()).load(person.getAvatarUrl()).into(holder.avatar);
        // Every row here is already picked, so its check mark is always shown.
        holder.check.setVisibility(View.VISIBLE);
        holder.headerView.setVisibility(View.GONE);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PendingChooseWorkplace.getInstance().removePerson(person);
            }
        });
    }

    @Override
    public int getItemCount() {
        return people.size();
    }
}
