/*
 * Binds the import screen's yes and no views by id, failing with the field description if either
 * is missing, and nulls both fields in reset when the views go away.
 */
package co.calbezo.main.fragments.funnel;

import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class LoginImportFragment$$ViewInjector<T extends co.calbezo.main.fragments.funnel.LoginImportFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.import_yes, "field 'importYes'");
    target.importYes = view;
    view = finder.findRequiredView(source, R.id.import_no, "field 'importNo'");
    target.importNo = view;
  }

  @Override public void reset(T target) {
    target.importYes = null;
    target.importNo = null;
  }
}
