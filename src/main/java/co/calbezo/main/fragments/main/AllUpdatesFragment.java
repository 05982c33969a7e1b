/*
 * Shows the bundled updates in a pull-to-refresh RecyclerView, along with a one-time coach overlay
 * and a progress view that stays up until data arrives. initUI wires the widgets and, 300 ms later
 * on the main thread, builds the adapter over the store's bundled list; initUI runs again whenever
 * the update cache loads. After that, bus events drive the screen: fetch success or failure stops
 * the swipe spinner, a completed fetch refills the list in place, and a change event or a loaded
 * person cache replaces the adapter. Those two refresh paths post UpdatesSeen only while the
 * Updates tab is current.
 */
package co.calbezo.main.fragments.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.activities.MainActivity;
import co.calbezo.main.activities.StatusBarColorChanged;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.NavigationTab;
import co.calbezo.main.events.APIGetUpdatesSuccess;
import co.calbezo.main.events.UpdatesChangedEvent;
import co.calbezo.main.fragments.tab.NavigationTabFragment;
import co.calbezo.main.store.BundledUpdate;
import co.calbezo.main.store.PersonCacheLoaded;
import co.calbezo.main.store.UpdateCacheLoaded;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.store.UpdatesFetched;
import co.calbezo.main.transport.ServerGetUpdatesFailEvent;
import co.calbezo.main.ui.UIHelper;

import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class AllUpdatesFragment extends NavigationTabFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned together with the adapter in initUI and onUpdatesRefreshed; onUpdatesFetched
     * changes its contents in place and then notifies mAdapter.
     */
    List<BundledUpdate> bundleList;
    /**
     * Stays null until the delayed task in initUI runs, and the fetch and change handlers do
     * nothing to the list while it is null.
     */
    RecyclerView.Adapter mAdapter;
    LinearLayoutManager mLayoutManager;
    @InjectView(R.id.all_updates_listview)
    RecyclerView mRecyclerView;

    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;

    @InjectView(R.id.coach_layout)
    View coachLayout;

    @InjectView(R.id.not_now_but_thanks)
    View notNowButton;

    @InjectView(R.id.pb)
    View pb;

    @Inject
    SessionController sessionController;

    @Inject
    UpdateStore updateStore;

    @Inject
    AnalyticsManager analytics;

    @Override
    public int getLayout() {
        return R.layout.updates_listing_view;
    }


    @Override
    public void initUI() {
        // The progress view stays visible until the delayed task finds a last-fetched value or an
        // UpdatesFetched event arrives.
        pb.setVisibility(View.VISIBLE);

        // The overlay is shown only while the current session has not marked the coach update as
        // seen.
        if (!sessionController.getCurrentSession().isCoachUpdateSeen()) {
            coachLayout.setVisibility(View.VISIBLE);
        } else {
            coachLayout.setVisibility(View.GONE);
        }
        // Tapping the button or the overlay does the same thing: it hides the overlay, sets the
        // seen flag and saves the session, so later initUI calls keep it hidden.
        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coachLayout.setVisibility(View.GONE);
                sessionController.getCurrentSession().setCoachUpdateSeen(true);
                sessionController.saveCurrentSession();
            }
        });

        coachLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coachLayout.setVisibility(View.GONE);
                sessionController.getCurrentSession().setCoachUpdateSeen(true);
                sessionController.saveCurrentSession();
            }
        });

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);


        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Swipe-to-refresh is enabled only while item 0 is fully visible; for example, if
                // a scroll leaves position 3 as the first complete item, this yields false, and
                // scrolling back to the top enables it again.
                swipeLayout.setEnabled(mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });


        /**
         * Setup refresher
         */
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper 300 ms after initUI, so all the view work in this task
                // stays on the UI thread.
                bundleList = updateStore.getBundled();
                // A null last-fetched value is taken to mean no fetch has finished yet, so the
                // progress view is left for onUpdatesFetched to hide.
                if (updateStore.getLastFetched() != null) {
                    pb.setVisibility(View.GONE);
                }
                mAdapter = new UpdateRecyclerAdapter(getActivity(), bundleList);
                mRecyclerView.setAdapter(mAdapter);
            }
        }, 300);


    }


    @Subscribe
    public void onAPIGetUpdatesSuccess(APIGetUpdatesSuccess e) {

        // A successful call stops the swipe spinner, as a failed one does below.
        swipeLayout.setRefreshing(false);
    }

    @Subscribe
    public void onServerGetUpdatesFail(ServerGetUpdatesFailEvent e) {
        swipeLayout.setRefreshing(false);
    }

    @Subscribe
    public void onUpdatesFetched(UpdatesFetched e) {
        pb.setVisibility(View.GONE);

        // Before the delayed task has created the adapter there is nothing to refresh, and that
        // task reads the store's current list when it runs.
        if (mAdapter != null) {
            bundleList.clear();
            bundleList.addAll(updateStore.getBundled());
            mAdapter.notifyDataSetChanged();

            // The host must be a MainActivity, or this cast throws.
            if (((MainActivity) getActivity()).getCurrentTab() == NavigationTab.UPDATES) {
                bus.post(new UpdatesSeen());
            }
        }
    }


    @Subscribe
    public void onUpdatesRefreshed(UpdatesChangedEvent e) {
        if (mAdapter != null) {
            // Unlike onUpdatesFetched, this replaces both the list and the adapter instead of
            // notifying the old adapter.
            bundleList = updateStore.getBundled();
            mAdapter = new UpdateRecyclerAdapter(getActivity(), bundleList);
            mRecyclerView.setAdapter(mAdapter);

            if (((MainActivity) getActivity()).getCurrentTab() == NavigationTab.UPDATES) {
                bus.post(new UpdatesSeen());
            }
        }
    }


    @Override
    public void handleIntent(Intent i) {


    }


    @Override
    public void onPageSelected() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracks UPDATES_VIEWED for the current person on every resume, passing that person's own
        // token.
        analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.UPDATES_VIEWED.getId(), sessionController.getCurrentPerson().getMixpanelToken());


        // Posted on every resume without the tab check the bus handlers make, and followed by this
        // screen's status-bar color.
        bus.post(new UpdatesSeen());
        bus.post(new StatusBarColorChanged(Color.parseColor("#56b689")));
        UIHelper.stopChathead(getActivity());


    }


    @Override
    public void onRefresh() {
        // onAPIGetUpdatesSuccess or onServerGetUpdatesFail clears the refresh spinner later.
        updateStore.fetch();
    }

    @Subscribe
    public void onCacheLoaded(UpdateCacheLoaded e) {
        // Re-runs the whole initUI setup, including the delayed adapter creation, each time an
        // UpdateCacheLoaded event arrives.
        initUI();
    }

    @Subscribe
    public void onPersonCacheLoaded(PersonCacheLoaded e) {
        // Passing null is fine because onUpdatesRefreshed never reads its event; the call rebuilds
        // the adapter only if one already exists.
        onUpdatesRefreshed(null);
    }
}
