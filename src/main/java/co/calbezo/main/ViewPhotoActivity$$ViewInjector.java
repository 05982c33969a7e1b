/*
 * Binds ViewPhotoActivity's image view and toolbar from the layout. Each is looked up as a
 * required view and cast to its field type, and the quoted field name appears in the error if
 * either view is absent.
 */
package co.calbezo.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class ViewPhotoActivity$$ViewInjector<T extends co.calbezo.main.ViewPhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.image_view, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
  }

  /**
   * Nulls both fields so the activity keeps no view references after reset.
   */
  @Override public void reset(T target) {
    target.imageView = null;
    target.toolbar = null;
  }
}
