/*
 * Binds the toolbar, the overlay shade and the progress view of a ChoosePeopleActivity layout by
 * resource id, and nulls them again in reset. Each id is required, so a layout missing one fails
 * injection.
 */
package co.calbezo.main.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class ChoosePeopleActivity$$ViewInjector<T extends co.calbezo.main.activities.ChoosePeopleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
    // shade and pb are plain View fields, so neither needs a castView step.
    view = finder.findRequiredView(source, R.id.overlay_fragment_shade, "field 'shade'");
    target.shade = view;
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = view;
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.shade = null;
    target.pb = null;
  }
}
