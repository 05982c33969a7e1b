/*
 * Binds the photo ImageView from the layout into TakePhotoActivity. If the view is missing or of
 * the wrong type, findRequiredView and castView report the quoted field name.
 */
package co.calbezo.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class TakePhotoActivity$$ViewInjector<T extends co.calbezo.main.TakePhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = (ImageView) finder.castView(view, R.id.photo, "field 'photo'");
  }

  @Override public void reset(T target) {
    target.photo = null;
  }
}
