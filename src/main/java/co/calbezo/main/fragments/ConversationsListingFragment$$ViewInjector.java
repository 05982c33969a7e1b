/*
 * Binds the five views of ConversationsListingFragment from a source by resource id.
 * findRequiredView fails, with the quoted field description in its message, when an id is absent,
 * and castView converts the view to the field's declared type. reset clears the same five fields
 * so that no views are held afterwards.
 */
package co.calbezo.main.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class ConversationsListingFragment$$ViewInjector<T extends ConversationsListingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.notes_grid_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.notes_grid_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.new_button, "field 'newButton'");
    // newButton and pb are declared as plain View, so no cast is needed here, unlike the three
    // typed fields above.
    target.newButton = view;
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = view;
  }

  @Override public void reset(T target) {
    target.swipeLayout = null;
    target.mRecyclerView = null;
    target.emptyView = null;
    target.newButton = null;
    target.pb = null;
  }
}
