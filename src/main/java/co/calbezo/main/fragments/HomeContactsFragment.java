/*
 * Fragment that lists contacts in a pinned-header list and reloads them from a PersonStore. initUI
 * reads the contact source from the arguments and starts setAdapterData. setAdapterData asks the
 * store for matching people and, on the main thread, builds a fresh PersonAdapter for the list.
 * Otto handlers repeat that load when people change, the cache finishes loading, a map completes,
 * or a query is entered or reset. The injected stores and the bound views must be in place before
 * initUI, which dereferences personStore, listView and pb.
 */
package co.calbezo.main.fragments;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.interfaces.SearchableImpl;
import co.calbezo.main.R;
import co.calbezo.main.activities.ContactsImported;
import co.calbezo.main.activities.QueryEntered;
import co.calbezo.main.activities.interfaces.ContactSource;
import co.calbezo.main.activities.interfaces.ContactsAction;
import co.calbezo.main.adapters.PersonAdapter;
import co.calbezo.main.controller.PhoneSyncProgress;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.PersonStoreUpdated;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.MapComplete;
import co.calbezo.main.store.PersonCacheLoaded;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.utils.KeyboardUtil;

import com.github.mrengineer13.snackbar.SnackBar;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import lb.library.PinnedHeaderListView;

public class HomeContactsFragment extends ToolbarActionFragment implements View.OnClickListener {

    /**
     * The extra keys are prefixed with the canonical class name so they stay distinct from other
     * classes' extras.
     */
    public static final String MODE = HomeContactsFragment.class.getCanonicalName() + ".extra.mode";
    public static final String KEY_SOURCE = HomeContactsFragment.class.getCanonicalName() + ".key.source";
    @InjectView(R.id.contacts_search_view)
    MaterialEditText searchView;
    @InjectView(R.id.pb)
    View pb;
    @InjectView(R.id.listview)
    PinnedHeaderListView listView;
    TextWatcher watcher;
    @Inject
    PersonStore contactStore;
    @Inject
    SessionController sessionController;
    @Inject
    PersonStore personStore;
    TextView loadingText;
    protected List<Person> people = new ArrayList<>();
    /**
     * initUI replaces this with the KEY_SOURCE argument whenever arguments are present.
     */
    ContactSource source = ContactSource.ALL;
    PersonAdapter adapter;
    /**
     * Query reused by every event-driven reload. onQueryEntered updates it and onQueryReset
     * empties it.
     */
    String currentSearchTerm = "";
    View headerView;
    ProgressBar syncProgressBar;
    TextView syncProgressText, syncHeaderText;
    private Menu menu;
    /**
     * Set to VIEW_PEOPLE when the fragment has no arguments. Otherwise it is read from the MODE
     * argument inside the load callback and passed to PersonAdapter.
     */
    private ContactsAction mode;

    @Override
    public int getLayout() {
        return R.layout.beta_listing_view_2;
    }

    @Override
    public void initUI() {
        if (getArguments() != null) {
            people.clear();
            source = (ContactSource) getArguments().getSerializable(KEY_SOURCE);
            // The loading notice appears only for the device-only source while the store still
            // reports an import in progress.
            if ((source == ContactSource.DEVICE_ONLY) && personStore.isImportingInProgress()) {
                new SnackBar.Builder(getActivity().getApplicationContext(), getView())
                        .withMessage("Your contacts are still being loaded...")
                        .withTextColorId(R.color.fab_material_yellow_900)
                        .withBackgroundColorId(R.color.gray)
                        .withActionMessage("OK")
                        .withOnClickListener(new SnackBar.OnMessageClickListener() {

                            @Override
                            public void onMessageClick(Parcelable token) {

                            }
                        })
                        .withBackgroundColorId(R.color.gray)
                        .withDuration(Short.MAX_VALUE)
                        .show();
            }


        } else {
            mode = ContactsAction.VIEW_PEOPLE;
        }

        listView.setSmoothScrollbarEnabled(true);
        listView.setFastScrollEnabled(true);
        // The spinner stays visible until the load callback hides it.
        pb.setVisibility(View.VISIBLE);
        // The first load uses the empty initial term.
        setAdapterData(currentSearchTerm);


    }

    @DebugLog
    private void setAdapterData(String query) {
        people.clear();

        PersonStore.GetContactsCallback callback = new PersonStore.GetContactsCallback() {
            @Override
            @DebugLog
            public void onLoaded(final List<Person> contacts){
                 // The store may answer off the UI thread, so all list and view changes are posted
                 // to the main looper.
                 new Handler(Looper.getMainLooper()).post(new Runnable() {
                     @Override
                     public void run() {

                         // The fragment may have been detached by the time the result arrives.
                         // Without this check, PersonAdapter and the inflater would receive a null
                         // activity.
                         if (getActivity() != null) {
                             // Each posted result replaces the list entirely, so when several
                             // loads overlap the last one posted decides what is shown.
                             people.clear();
                             people.addAll(contacts);
                             if (getArguments() != null) {
                                 mode = (ContactsAction) getArguments().getSerializable(HomeContactsFragment.MODE);
                             }
                             // A new adapter is created on every load, and it also becomes the
                             // scroll listener below.
                             adapter = new PersonAdapter(getActivity(), people, mode, bus);
                             listView.setAdapter(adapter);
                             adapter.setPinnedHeaderBackgroundColor(Color.parseColor("#fffcf3"));
                             adapter.setPinnedHeaderTextColor(Color.parseColor("#333333"));
                             // Passing listView as the parent with attachToRoot false gives the
                             // header proper layout params without adding it to the list.
                             listView.setPinnedHeaderView(getActivity().getLayoutInflater()
                                     .inflate(R.layout.pinned_header_listview_side_header, listView, false));
                             listView.setOnScrollListener(adapter);
                             listView.setEnableHeaderTransparencyChanges(false);
                             pb.setVisibility(View.GONE);
                         }

                     }
                 });
            }
        };


        // BETA loads only active people. DEVICE_ONLY and ALL make the same store call. They differ
        // only in initUI's import notice and in onQueryEntered accepting queries just for ALL.
        switch (source) {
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


    @Override
    public View.OnClickListener getToolbarAction() {
        return null;
    }

    private void initSearch() {
        searchView.setEnabled(true);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The home/up item pops this fragment off the back stack. Every other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().getSupportFragmentManager().popBackStack();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private ArrayList<SearchableImpl> prepareSource(ArrayList<SearchableImpl> list) {


        ArrayList<SearchableImpl> toSort = new ArrayList<>();
        ArrayList<SearchableImpl> unSortable = new ArrayList<>();
        ArrayList<SearchableImpl> finalized = new ArrayList<>();

        NameComparator nameComparator = new NameComparator();
        for (SearchableImpl o : list) {
            if (o instanceof Person) {
                if (!((Person) o).getFullName().isEmpty()) {
                    toSort.add(o);
                }
            }
        }
        Collections.sort(toSort, nameComparator);
        finalized.addAll(toSort);
        finalized.addAll(unSortable);
        return finalized;
    }

    @Override
    public void onClick(View view) {

    }

    @DebugLog
    @Override
    public void onPause() {
        // The keyboard is hidden before pausing so it does not stay open over the next screen.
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
    public void onQueryEntered(QueryEntered e) {
        // Entered queries are ignored for BETA and DEVICE_ONLY, and currentSearchTerm is left
        // unchanged for them.
        if (source == ContactSource.ALL) {
            setAdapterData(e.query);
            currentSearchTerm = e.query;
        }
    }

    @Subscribe
    public void onQueryReset(QueryReset e) {
        currentSearchTerm = "";
        setAdapterData(currentSearchTerm);
    }

    @Subscribe
    public void onContactsImported(ContactsImported e) {
        new SnackBar.Builder(getActivity().getApplicationContext(), getView())
                .withMessage("New contacts are available")
                .withBackgroundColorId(R.color.gray)
                .show();
    }

    @Subscribe
    public void onMapComplete(MapComplete e) {
        // Acts only once headerView is set. It hides the sync header and reloads with the current
        // term.
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
            headerView.findViewById(R.id.sync_layout).setVisibility(View.GONE);
            setAdapterData(currentSearchTerm);
        }
    }

    @Subscribe
    public void onImportReadCount(PhoneSyncProgress e) {
        // Both the session's sync progress and headerView must be non-null before any header view
        // is touched.
        if ((sessionController.getCurrentSession().getPhoneSyncProgress() != null) && (headerView != null)) {
            headerView.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.sync_layout).setVisibility(View.VISIBLE);
            syncProgressBar.setVisibility(View.VISIBLE);
            syncProgressText.setVisibility(View.VISIBLE);
            // Any exception from reading or applying the progress is swallowed so the remaining
            // header updates still run.
            try {
                syncProgressBar.setProgress((int) sessionController.getCurrentSession().getPhoneSyncProgress().getProgress());
            } catch (Exception e1) {
            }
            syncProgressBar.setMax(100);
            syncProgressBar.setBackgroundColor(Color.parseColor("#dcc531"));
            syncProgressText.setText(sessionController.getCurrentSession().getPhoneSyncProgress().getFormattedProgress());
        }
    }

    @Subscribe
    public void onPersonCacheStartLoading(PersonCacheStartLoading e) {
        pb.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onPersonCacheLoaded(final PersonCacheLoaded e) {
        // onPeopleChanged ignores its event, so null is safe here. pb is hidden right away even
        // though the reload finishes later.
        onPeopleChanged(null);
        pb.setVisibility(View.GONE);
    }

    /**
     * Orders by display name. A null on the left is checked first and returns -1, a null on the
     * right returns 1, and otherwise the order is the case-sensitive String.compareTo, so "Zoe"
     * sorts before "adam".
     */
    public class NameComparator implements Comparator<SearchableImpl> {
        public int compare(SearchableImpl a, SearchableImpl b) {
            String a1 = a.getDisplayName();
            String b1 = b.getDisplayName();
            if (a1 == null) return -1;
            if (b1 == null) return 1;
            return a1.compareTo(b1);
        }
    }

}
