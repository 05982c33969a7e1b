/*
 * A searchable list with A to Z section headers for picking people. It keeps the caller's list and
 * rebuilds the section index from it on every notifyDataSetChanged. Each row's check mark and tap
 * handler both read and change the pick held by the PendingChooseWorkplace singleton, and a tap
 * then notifies the adapter so that the checks are redrawn.
 */
package co.calbezo.main.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.interfaces.ContactsAction;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.ui.ChooseContactsViewHolder;
import co.calbezo.main.utils.TimeUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lb.library.SearchablePinnedHeaderListViewAdapter;
import lb.library.StringArrayAlphabetIndexer;

/**
 * Contact list to pick people from, A to Z. A tap adds the person to the people pending in
 * PendingChooseWorkplace, or takes them out again; the picked ones show a check mark.
 */
public class ChoosePeoplePersonAdapter extends SearchablePinnedHeaderListViewAdapter {

    List<Person> mContacts;
    Bus bus;
    private Context context;
    ContactsAction action;
    /**
     * When false, getView hides each row's section header instead of binding it.
     */
    private boolean headerViewVisible = true;

    public ChoosePeoplePersonAdapter(Context ctx, List<Person> source, ContactsAction action, Bus bus) {
        // The caller's list is kept, not copied: the fragment refills it and notifies this adapter.
        mContacts = source;
        this.bus = bus;
        this.context = ctx;
        // A null action is stored as CREATE_LIST.
        this.action = action == null ? ContactsAction.CREATE_LIST : action;
        indexSections();
    }

    /**
     * The sections follow the list as it is now, so they are built again whenever it changes.
     */
    @Override
    public void notifyDataSetChanged() {
        indexSections();
        super.notifyDataSetChanged();
    }

    private void indexSections() {
        List<String> names = new ArrayList<>();
        for (Person p : mContacts) {
            names.add(p.getDisplayName());
        }
        // The names keep the order of mContacts, so each section lines up with the positions of
        // the list.
        setSectionIndexer(new StringArrayAlphabetIndexer(names.toArray(new String[names.size()]), false));
    }

    public void setHeaderViewVisible(boolean visible) {
        headerViewVisible = visible;
    }

    @Override
    public CharSequence getSectionTitle(int sectionIndex) {
        // getSections holds AlphaBetSection objects, as the indexer set in indexSections builds
        // them.
        return ((StringArrayAlphabetIndexer.AlphaBetSection) getSections()[sectionIndex]).getName();
    }

    @Override
    public boolean doFilter(Object item, CharSequence constraint) {
        // An empty constraint keeps every person; otherwise the match is a substring test,
        // ignoring case in the default locale, so "ann" matches "Joanna".
        return TextUtils.isEmpty(constraint) || ((Person) item).getDisplayName().toLowerCase(Locale.getDefault())
                .contains(constraint.toString().toLowerCase(Locale.getDefault()));
    }

    @Override
    public ArrayList getOriginalList() {
        // Returns a new list, so a caller that changes it does not touch mContacts.
        return new ArrayList<>(mContacts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Person person = (Person) getItem(position);
        final ChooseContactsViewHolder holder;
        // A recycled row reuses the holder kept in its tag instead of inflating and finding its
        // views again.
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.choose_contact_row, parent, false);
            holder = new ChooseContactsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChooseContactsViewHolder) convertView.getTag();
        }
        holder.name.setText(person.getDisplayName());
        // Contacts held only on the device show their contact details; everyone else shows how
        // long ago they were last seen.
        holder.time.setText(person.isDeviceOnlyContact() ? person.getContactInfoFormatted()
                : TimeUtils.getTimeAgo(person.getLastSeen()));
        Picasso.with(App.getContext()).load(person.getAvatarUrl()).into(holder.avatar);
        // INVISIBLE, not GONE, keeps the check's space, so names line up whether or not a person
        // is picked.
        holder.check.setVisibility(isPicked(person) ? View.VISIBLE : View.INVISIBLE);
        // The listener is set on each bind, because a recycled row now stands for a different
        // person.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPicked(person)) {
                    PendingChooseWorkplace.getInstance().removePerson(person);
                } else {
                    PendingChooseWorkplace.getInstance().addPerson(person);
                }
                // Rebuilds the sections and redraws every row, so the tapped row's check mark
                // follows the new pick.
                notifyDataSetChanged();
            }
        });
        if (headerViewVisible) {
            bindSectionHeader(holder.headerView, null, position);
        } else {
            holder.headerView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static boolean isPicked(Person person) {
        // contains uses Person.equals, so an equal Person counts as picked even when it is a
        // different object.
        return PendingChooseWorkplace.getInstance().getPendingPeople().contains(person);
    }
}
