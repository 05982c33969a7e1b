/*
 * List adapter for contacts, with alphabet section headers and name search, built on
 * SearchablePinnedHeaderListViewAdapter. The constructor injects PadStore, copies the contacts and
 * builds a StringArrayAlphabetIndexer from their display names. The superclass filters rows with
 * doFilter over getOriginalList. getView binds a row, asks PadStore through a callback for the
 * pads shared with that person, and sets a click handler. Depending on the ContactsAction, a click
 * opens an invite or profile screen, or posts a StartChat event on the Otto bus.
 */
package co.calbezo.main.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.InviteActivity;
import co.calbezo.main.activities.ProfileActivity;
import co.calbezo.main.activities.interfaces.ContactsAction;
import co.calbezo.main.fragments.tab.AllContactsTabFragment;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.ui.ContactsViewHolder;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.TimeUtils;

import com.squareup.otto.Bus;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import lb.library.SearchablePinnedHeaderListViewAdapter;
import lb.library.StringArrayAlphabetIndexer;

public class PersonAdapter extends SearchablePinnedHeaderListViewAdapter {

    @Inject
    PadStore padStore;

    List<Person> mContacts;
    Bus bus;
    private Context context;
    ContactsAction action;

    @DebugLog
    public PersonAdapter(Context ctx, List<Person> source, ContactsAction action, Bus bus) {
        super();
        ((App) App.getContext()).inject(this);
        // source must be non-null, because ArrayList's copy constructor throws
        // NullPointerException on null. The copy keeps the same order that the indexer names are
        // built in.
        mContacts = new ArrayList<>(source);
        this.bus = bus;
        this.context = ctx;
        this.action = action;
        // A null action falls back to VIEW_PEOPLE, so the switch in the click handler always has a
        // value.
        if (action == null) {
            this.action = ContactsAction.VIEW_PEOPLE;
        }
        // The indexer receives one name per contact, in list order, so its sections line up with
        // positions in mContacts.
        String[] generatedContactNames = generateContactNames(source);
        setSectionIndexer(new StringArrayAlphabetIndexer(
                generatedContactNames, false));

    }

    /**
     * A null list gives an empty array. Null display names are kept as entries, so the count still
     * matches the contacts.
     */
    private String[] generateContactNames(List<Person> contacts) {
        ArrayList<String> contactNames = new ArrayList<>();
        if (contacts != null) {
            for (Person contactEntity : contacts) {
                contactNames.add(contactEntity.getDisplayName());
            }
        }
        return contactNames.toArray(new String[contactNames.size()]);
    }

    @Override
    public CharSequence getSectionTitle(int sectionIndex) {
        // sectionIndex indexes getSections(). The cast assumes every section comes from
        // StringArrayAlphabetIndexer.
        return ((StringArrayAlphabetIndexer.AlphaBetSection) getSections()[sectionIndex]).getName();
    }

    @Override
    public boolean doFilter(Object item, CharSequence constraint) {
        // An empty or null constraint matches everyone. Otherwise the match is a case-insensitive
        // substring check in the default locale, so "ann" matches "Joanna", and a person with an
        // empty name never matches.
        boolean found = true;
        if (!TextUtils.isEmpty(constraint)) {
            found = false;
            String name = ((Person) item).getDisplayName();
            if (!TextUtils.isEmpty(name)) {
                if (name.toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase(Locale.getDefault()))) {
                    found = true;
                }
            }
        }
        return found;
    }

    @Override
    public ArrayList getOriginalList() {
        // The cast holds because the constructor always builds mContacts as an ArrayList.
        return (ArrayList)mContacts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Person personRecord = (Person) getItem(position);
        final ContactsViewHolder holder;
        // A new view gets its holder stored as the tag. A recycled view reuses the holder, so
        // every field below is reset on each bind.
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.contact_row, parent, false);
            holder = new ContactsViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ContactsViewHolder)convertView.getTag();
        }
        holder.name.setText(personRecord.getDisplayName());
        // With no last-seen time the text is cleared, so a recycled row does not keep another
        // person's time.
        if (personRecord.getLastSeen() != null) {
            holder.time.setText(TimeUtils.getTimeAgo(personRecord.getLastSeen()));
        } else {
            holder.time.setText("");
        }
        holder.avatar.setLarge();
        holder.avatar.setUid(personRecord.getUid());

        padStore.getCommonPads(personRecord.getId(), new PadStore.GetCommonPadsCallback() {

            @Override
            public void onFound(List<Pad> pads) {
                int numPads = pads.size();
                // For example, 3 pads shows "3 Shared Pads", and 0 clears the text.
                holder.count.setText(numPads > 0 ? numPads + " Shared Pads" : "");
            }
        });

        holder.itemView.setBackgroundDrawable(UIHelper.getDrawable(R.drawable.contact_row_selected_bg_selector));

        // The listener is replaced on each bind so that it captures this row's personRecord.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // VIEW_PEOPLE opens InviteActivity for device-only contacts and ProfileActivity
                // for others; the profile intent adds FLAG_ACTIVITY_CLEAR_TASK. CHAT posts a
                // StartChat event carrying the person id for bus subscribers. Any other action
                // does nothing.
                switch (action) {
                case VIEW_PEOPLE:
                    if (personRecord.isDeviceOnlyContact()) {
                        Intent i = new Intent(App.getContext(), InviteActivity.class);
                        i.putExtra(InviteActivity.SOURCE_ID_KEY, personRecord.getId());
                        context.startActivity(i);
                    } else {
                        Intent i = new Intent(App.getContext(), ProfileActivity.class);
                        i.putExtra(AllContactsTabFragment.PERSON_ID_KEY, personRecord.getId());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(i);
                    }
                    break;

                case CHAT:
                    bus.post(new StartChat(personRecord.getId()));
                    break;

                default:
                    break;
                }
            }
        });
        // Passing the position lets the superclass decide whether this row starts a section and
        // shows its header.
        bindSectionHeader(holder.headerView, null, position);
        return convertView;
    }
}
