/*
 * Shows a tab listing pads from PadStore, minus the one the store returns as the user's own, in a
 * RecyclerView, with swipe-to-leave, pull-to-refresh and a button that starts pad creation. initUI
 * wires the views and fills the list once. After that, refreshPads rebuilds the list whenever any
 * of several bus events arrives. onRefresh only asks the store to fetch, and the resulting events
 * bring the new data. Leaving a pad removes its row at once, and a later PersonRemoved event shows
 * an undo snackbar that re-adds the user on the server.
 */
package co.calbezo.main.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ChoosePeopleActivity;
import co.calbezo.main.activities.StatusBarColorChanged;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.NavigationTab;
import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.events.PersonStoreUpdated;
import co.calbezo.main.fragments.main.UpdatesSeen;
import co.calbezo.main.fragments.tab.NavigationTabFragment;
import co.calbezo.main.model.Pad;
import co.calbezo.main.store.PadAddPeopleSuccess;
import co.calbezo.main.store.PadCacheLoaded;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonCacheLoaded;
import co.calbezo.main.store.PersonRemoved;
import co.calbezo.main.store.UpdatesFetched;
import co.calbezo.main.transport.WebService;

import com.github.mrengineer13.snackbar.SnackBar;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ConversationsListingFragment extends NavigationTabFragment implements SwipeRefreshLayout.OnRefreshListener
{

    /**
     * The view fields are filled by the view injector for this class before initUI uses them.
     */
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;
    @InjectView(R.id.notes_grid_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.empty_view)
    LinearLayout emptyView;
    @InjectView(R.id.new_button)
    View newButton;
    @InjectView(R.id.pb)
    View pb;
    /**
     * The service fields are filled by the Dagger adapter for this class, including the parent's
     * fields.
     */
    @Inject
    PadStore padStore;
    @Inject
    AnalyticsManager analytics;
    @Inject
    SessionController sessionController;
    @Inject
    WebService webService;
    ConversationListAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * The adapter receives this same list instance, so refreshPads and onSwiped change its
     * contents in place and then notify the adapter, instead of assigning a new list.
     */
    List<Pad> pads = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.conversation_listing_layout;
    }

    @Override
    public void handleIntent(Intent i) {
        // Not needed
    }

    @Override
    public void initUI()
    {
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(App.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ConversationListAdapter(getActivity(), pads);
        mRecyclerView.setAdapter(mAdapter);
        // Zero drag directions and LEFT|RIGHT swipe directions: rows can be swiped away in either
        // direction but never reordered.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // The pad id is read before the row is removed locally; the server call sends the
                // session token, that id and the current user's uid.
                webService.removeParticipantFromPad(sessionController.getSessionToken(), pads.get(viewHolder.getAdapterPosition()).get_id(), sessionController.getCurrentPerson().getUid());
                // The row is dropped right away without waiting for the server, and the undo path
                // in onLeave covers reversing it.
                pads.remove(viewHolder.getAdapterPosition());
                mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while item 0 is fully visible. For example, with
                // item 3 at the top it is disabled, so a downward drag scrolls the list back up
                // instead of starting a refresh.
                swipeLayout.setEnabled(mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
        swipeLayout.setOnRefreshListener(this);
        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared pending state is reset first, so the next screen starts pad creation
                // from nothing.
                PendingChooseWorkplace.getInstance().reset();
                Intent i = new Intent(App.getContext(), ChoosePeopleActivity.class);
                i.putExtra("create_pad", true);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        // The first fill uses whatever the store already holds; fresher data arrives later through
        // the subscribed events.
        refreshPads();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button slides 100 px up into place over 330 ms, starting after a 200 ms delay, each
        // time the tab resumes.
        TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f);
        translate.setDuration(330);
        translate.setInterpolator(new DecelerateInterpolator());
        translate.setStartOffset(200);
        newButton.startAnimation(translate);
        // On each resume, the view is recorded for the current person and the bus is told that
        // updates were seen and which status bar colour to use.
        analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.CONVERSATIONS_VIEWED.getId());
        bus.post(new UpdatesSeen());
        bus.post(new StatusBarColorChanged(Color.parseColor(NavigationTab.TabColor.CALBEZO_PURPLE.hex)));
    }

    private void refreshPads()
    {
        // This is the one place that hides the progress bar shown by undo and stops the refresh
        // spinner started by onRefresh.
        pb.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
        pads.clear();
        List<Pad> list =  padStore.getPadRecordsWithoutMyPad();
        pads.addAll(list);
        // An empty result shows the empty view in place of the list; any pad hides it again.
        if (pads.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public void onRefresh() {
        // The list is not touched here; the spinner keeps turning until a fetch event reaches
        // refreshPads.
        padStore.fetch();
    }

    /**
     * Each of these six subscribers reacts the same way, by rebuilding the full list from the
     * store's current records.
     */
    @Subscribe
    public void onCacheLoaded(PadCacheLoaded e) {
        refreshPads();
    }

    @Subscribe
    public void onPadsFetched(PadsFetched e) {
        refreshPads();
    }

    @Subscribe
    public void onContactsFetched (PersonStoreUpdated e) {
        refreshPads();
    }

    @Subscribe
    public void onUpdatesFetched(UpdatesFetched e) {
        refreshPads();
    }

    @Subscribe
    public void onPersonCacheLoaded(PersonCacheLoaded e) {
        refreshPads();
    }

    @Subscribe
    public void onPadAddPeopleSuccess(PadAddPeopleSuccess e) {
        refreshPads();
    }

    @Subscribe
    public void onLeave(final PersonRemoved e) {
        // Tapping the snackbar action re-adds the current person to the pad
        SnackBar.OnMessageClickListener listener = new SnackBar.OnMessageClickListener() {
            @Override
            public void onMessageClick(Parcelable parcelable) {
                // A one-element set holding only the current user's uid, which re-adds just that
                // person to the pad that was left.
                Set<String> ids = new HashSet<String>();
                ids.add(sessionController.getCurrentPerson().getUid());
                webService.addPeopleToPad(sessionController.getSessionToken(), e.pad.get_id(), ids);
                // The progress bar stays visible until the next refreshPads call, for example
                // after PadAddPeopleSuccess.
                pb.setVisibility(View.VISIBLE);
            }
        };
        new SnackBar.Builder(getActivity().getApplicationContext(), getView()).withOnClickListener(listener)
                .withMessage(String.format("You are no longer a member of \"%s\"", e.pad.getName()))
                .withActionMessage("UNDO")
                .withTextColorId(R.color.fab_material_yellow_900)
                .withBackgroundColorId(R.color.gray).show();

    }
}
