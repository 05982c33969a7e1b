/*
 * Binds the three views of ViewMembersFragment by id from the given source. The grid and the link
 * button are cast to their field types, while pb is kept as a plain View. findRequiredView fails
 * if an id is absent. reset clears all three references so the fragment no longer holds the old
 * views.
 */
package co.calbezo.main.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import co.calbezo.main.R;

import com.etsy.android.grid.StaggeredGridView;

public class ViewMembersFragment$$ViewInjector<T extends co.calbezo.main.fragments.ViewMembersFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.members_grid_view, "field 'membersGridView'");
    target.membersGridView = finder.castView(view, R.id.members_grid_view, "field 'membersGridView'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = view;
    view = finder.findRequiredView(source, R.id.linkButton, "field 'linkButton'");
    target.linkButton = finder.castView(view, R.id.linkButton, "field 'linkButton'");
  }

  @Override public void reset(T target) {
    target.membersGridView = null;
    target.pb = null;
    target.linkButton = null;
  }
}
