/*
 * Binds four views of AddPersonActivity into its fields by ID. Each is fetched with
 * findRequiredView, which fails with the quoted field name when the ID is absent, then cast to the
 * field's declared type. reset nulls the same four fields, so the target no longer holds the
 * views.
 */
package co.calbezo.main.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import co.calbezo.main.R;

import it.neokree.materialtabs.MaterialTabHost;

public class AddPersonActivity$$ViewInjector<T extends co.calbezo.main.activities.AddPersonActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.add_person_tab_host, "field 'tabHost'");
    target.tabHost = (MaterialTabHost) finder.castView(view, R.id.add_person_tab_host, "field 'tabHost'");
    view = (View) finder.findRequiredView(source, R.id.add_person_pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.add_person_pager, "field 'pager'");
    view = (View) finder.findRequiredView(source, R.id.name_entry, "field 'nameEntry'");
    target.nameEntry = (EditText) finder.castView(view, R.id.name_entry, "field 'nameEntry'");
  }

  /**
   * Clears exactly the fields that inject set, leaving the activity's injected stores untouched.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.tabHost = null;
    target.pager = null;
    target.nameEntry = null;
  }
}
