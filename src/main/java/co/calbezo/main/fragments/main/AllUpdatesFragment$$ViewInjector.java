/*
 * Binds views from an AllUpdatesFragment's layout into its fields by resource id, and clears those
 * fields again. inject looks up each view through the ButterKnife Finder, which fails on a missing
 * required id, and casts the view where the field has a narrower type. reset nulls the same five
 * fields so the fragment does not hold on to views after they are destroyed.
 */
package co.calbezo.main.fragments.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

/**
 * ViewInjector for Updates Fragment
 */
public class AllUpdatesFragment$$ViewInjector<T extends AllUpdatesFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The description string names the field in the error if the lookup or the cast fails.
        view = (View) finder.findRequiredView(source, R.id.all_updates_listview, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.all_updates_listview, "field 'mRecyclerView'");

        view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
        target.swipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");

        view = (View) finder.findRequiredView(source, R.id.coach_layout, "field 'coachLayout'");
        // coachLayout, notNowButton and pb are plain View fields, so these three need no cast.
        target.coachLayout = view;

        view = (View) finder.findRequiredView(source, R.id.not_now_but_thanks, "field 'notNowButton'");
        target.notNowButton = view;


        view = (View) finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = view;
    }

    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.swipeLayout = null;
        target.coachLayout = null;
        target.notNowButton = null;
        target.pb = null;
    }
}
