/*
 * Shows a pinned-header list of people loaded from PersonStore and keeps it up to date from bus
 * events. initUI reads the contact source from the arguments and starts the first load. Each load
 * asks the store for contacts matching a query, then on the main thread fills people and refreshes
 * the adapter, or builds a new one. Search events change currentSearchTerm, and later store, cache
 * and sync events reload with that same term. Import and sync events also drive a progress header.
 */
package co.calbezo.main.fragments;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.interfaces.SearchableImpl;
import co.calbezo.main.R;
import co.calbezo.main.activities.ContactsImported;
import co.calbezo.main.activities.QueryEntered;
import co.calbezo.main.activities.interfaces.ContactSource;
import co.calbezo.main.activities.interfaces.ContactsAction;
import co.calbezo.main.adapters.ChoosePeoplePersonAdapter;
import co.calbezo.main.controller.PhoneSyncProgress;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.PersonStoreUpdated;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.MapComplete;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonCacheLoaded;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.utils.KeyboardUtil;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import lb.library.PinnedHeaderListView;

public class ChoosePeopleContactsFragment extends ToolbarActionFragment implements View.OnClickListener {
    /**
     * Argument keys are prefixed with the class's canonical name. MODE holds a ContactsAction and
     * KEY_SOURCE a ContactSource, both read with getSerializable.
     */
    public static final String MODE = ChoosePeopleContactsFragment.class.getCanonicalName() + ".extra.mode";
    public static final String KEY_SOURCE = ChoosePeopleContactsFragment.class.getCanonicalName() + ".key.source";

    @Inject
    PadStore padStore;

    protected List<Person> people = new ArrayList<>();

    @Inject
    PersonStore contactStore;

    @InjectView(R.id.contacts_search_view)
    MaterialEditText searchView;
    @Inject
    SessionController sessionController;

    @InjectView(R.id.listview)
    PinnedHeaderListView listView;

    @InjectView(R.id.pb)
    View pb;

    ChoosePeoplePersonAdapter adapter;
    private ContactsAction mode;
    View headerView;
    @Inject
    PersonStore personStore;
    TextView loadingText;
    ProgressBar syncProgressBar;
    TextView syncProgressText;
    TextView syncHeaderText;
    TextWatcher watcher;
    /**
     * Stays ALL when the fragment has no arguments; otherwise initUI replaces it.
     */
    ContactSource source = ContactSource.ALL;
    /**
     * Starts as an empty term. Search events change it, and every later reload reuses it.
     */
    String currentSearchTerm = "";


    @Override
    public int getLayout() {
        return R.layout.choose_contacts_beta_listing_view_2;
    }

    @Override
    public void initUI() {
        // With arguments the source comes from them and mode is read on each load. Without them,
        // mode is set to VIEW_PEOPLE here and keeps that value.
        if (getArguments() != null) {
            people.clear();
            source = (ContactSource) getArguments().getSerializable(KEY_SOURCE);
        } else {
            mode = ContactsAction.VIEW_PEOPLE;
        }

        listView.setSmoothScrollbarEnabled(true);
        listView.setFastScrollEnabled(true);
        setAdapterData(currentSearchTerm);
    }

    private void setAdapterData(String query) {
        setAdapterData(query, false);
    }

    @DebugLog
    private void setAdapterData(String query, final boolean forced) {
        people.clear();
         final PersonStore.GetContactsCallback callback =new PersonStore.GetContactsCallback() {
             @Override
             @DebugLog
             public void onLoaded(final List<Person> contacts) {
                 // The store callback may arrive off the main thread, so the list and view work is
                 // posted to the main looper.
                 new Handler(Looper.getMainLooper()).post(new Runnable() {
                     @Override
                     public void run() {
                         // The result is dropped if the fragment is no longer attached.
                         if (getActivity() != null) {
                             // Clearing again just before addAll means overlapping loads never add
                             // to each other; the last callback to run decides the contents.
                             people.clear();
                             people.addAll(contacts);
                             mode = getArguments() != null ? (ContactsAction) getArguments().getSerializable(MODE) : mode;
                             if (adapter != null && !forced) {
                                 adapter.notifyDataSetChanged();
                             } else {
                                 adapter = new ChoosePeoplePersonAdapter(getActivity(), people, mode, bus);
                                 // pin header interface
                                 adapter.setPinnedHeaderBackgroundColor(Color.parseColor("#F7F7F7"));
                                 adapter.setPinnedHeaderTextColor(Color.parseColor("#9B9B9B"));
                                 adapter.setHeaderViewVisible(false);
                                 // listeners and misc other init
                                 listView.setPinnedHeaderView(getActivity().getLayoutInflater().inflate(R.layout.pinned_header_listview_side_header, listView, false));
                                 listView.setAdapter(adapter);
                                 listView.setOnScrollListener(adapter);
                                 listView.setEnableHeaderTransparencyChanges(false);
                                 // AbsListView keeps a single scroll listener, so this one takes
                                 // the place of the adapter set just above and hands scrolls on
                                 // to it for the pinned header. Any scroll state change hides the
                                 // keyboard.
                                 listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                     @Override
                                     public void onScrollStateChanged(AbsListView view, int scrollState) {
                                         KeyboardUtil.hideKeyboard(getActivity());
                                     }

                                     @Override
                                     public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                         adapter.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                                     }
                                 });
                             }
                         }
                     }
                 });
             }
         };

        // BETA asks for active people, and DEVICE_ONLY and ALL both ask for all contacts. Any
        // other value starts no load.
        switch (source){
            case BETA:
                contactStore.getActivePeople(query, callback);
                break;
            case DEVICE_ONLY:
                contactStore.getAllContacts(query, callback);
                break;
            case ALL:
                contactStore.getAllContacts(query, callback);
                break;
        }


    }


    /**
     * Null display names sort first, for example compare(null, "Ann") gives -1 and compare("Ann",
     * null) gives 1. Other names use String.compareTo, which is case-sensitive, so "bob" sorts
     * after "Zed".
     */
    public class NameComparator implements Comparator<SearchableImpl> {
        public int compare(SearchableImpl left, SearchableImpl right) {
            String name1 = left.getDisplayName();
            String name2 = right.getDisplayName();

            return name1 == null ? -1 : (name2 == null ? 1 : name1.compareTo(name2));
        }
    }

    @Override
    public View.OnClickListener getToolbarAction() {
        // No toolbar action is offered for this screen.
        return null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Home pops this fragment off the back stack. Every other item goes to the parent
            // class.
            case android.R.id.home:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Keeps only Person entries whose full name is not empty, sorted by display name. Non-Person
     * entries are dropped from the result.
     */
    private ArrayList<SearchableImpl> prepareSource(ArrayList<SearchableImpl> source) {
        ArrayList<SearchableImpl> persons = new ArrayList<>();
        ArrayList<SearchableImpl> chatrooms = new ArrayList<>();
        ArrayList<SearchableImpl> results = new ArrayList<>();
        NameComparator nameComparator = new NameComparator();
        for (SearchableImpl o : source) {
            if (o instanceof Person) {
                if (!((Person) o).getFullName().isEmpty()) {
                    persons.add(o);
                }
            }
        }
        Collections.sort(persons, nameComparator);
        results.addAll(persons);
        results.addAll(chatrooms);
        return results;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    @DebugLog
    public void onPause() {
        // The keyboard is hidden while the activity is still available, before the parent's
        // onPause runs.
        KeyboardUtil.hideKeyboard(getActivity());
        super.onPause();
    }

    @Override
    public boolean isSearchBarEnabled() {
        return true;
    }

    @Subscribe
    public void onPeopleChanged(PersonStoreUpdated e) {
        setAdapterData(currentSearchTerm);
    }



    @Subscribe
    public void onQueryEntered(QueryEntered e){
        // The load uses the new query, and the term is then stored so later reloads filter the
        // same way.
        setAdapterData(e.query);
        currentSearchTerm = e.query;
    }
    @Subscribe
    public void onQueryReset(QueryReset e){
       // The term is cleared before the reload, so the list comes back unfiltered.
       currentSearchTerm = "";
        setAdapterData(currentSearchTerm);

    }
    @Subscribe
    public void onContactsImported(ContactsImported e){
        // Puts the header into a matching state: a bar with no count text and a fixed label.
        // Nothing changes while headerView is null.
        if(headerView != null) {
            headerView.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.sync_layout).setVisibility(View.VISIBLE);
            syncProgressBar.setVisibility(View.VISIBLE);
            syncProgressText.setVisibility(View.GONE);
            syncHeaderText.setText("Finding matches...");
        }

    }
    @Subscribe
    public void onMapComplete(MapComplete e){
        // The reload happens only when headerView is set, so with no header this event changes
        // nothing.
        if(headerView != null) {
            headerView.setVisibility(View.GONE);
            headerView.findViewById(R.id.sync_layout).setVisibility(View.GONE);
            setAdapterData(currentSearchTerm);
        }

    }

    @Subscribe
    public void onImportReadCount(PhoneSyncProgress e) {
        // The progress is read from the current session, not from the event. When the session has
        // none, nothing is shown.
        if (sessionController.getCurrentSession().getPhoneSyncProgress() == null) {

        } else {
            if (headerView != null) {
                headerView.setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.sync_layout).setVisibility(View.VISIBLE);
                syncProgressBar.setVisibility(View.VISIBLE);
                syncProgressText.setVisibility(View.VISIBLE);
                try {
                    // The progress value is cast to int. Any exception from reading or setting it
                    // is swallowed, so the rest of the header still updates.
                    syncProgressBar.setProgress((int) sessionController.getCurrentSession().getPhoneSyncProgress().getProgress());
                } catch (Exception e2) {
                }
                syncProgressBar.setMax(100);
                syncProgressBar.setBackgroundColor(Color.parseColor("#dcc531"));
                syncProgressText.setText(sessionController.getCurrentSession().getPhoneSyncProgress().getFormattedProgress());
            }
        }
    }
    @Subscribe
    public void onPersonCacheStartLoading(PersonCacheStartLoading e){
        // The spinner is hidden again in onPersonCacheLoaded.
        pb.setVisibility(View.VISIBLE);
    }
    @Subscribe
    public void onPersonCacheLoaded(PersonCacheLoaded e){
        // Starts two loads: one with the current term, then a forced one with the same term that
        // rebuilds the adapter. The spinner is hidden at once, not when the callbacks arrive.
        onPeopleChanged(null);
        setAdapterData(currentSearchTerm, true);
        pb.setVisibility(View.GONE);
    }

}
