/*
 * Butter Knife injector that binds LoginEnterNameFragment's name field and OK button by id,
 * failing with the quoted description if either view is missing; reset clears both so the fragment
 * stops holding them.
 */
package co.calbezo.main.fragments.funnel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class LoginEnterNameFragment$$ViewInjector<T extends co.calbezo.main.fragments.funnel.LoginEnterNameFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEditText'");
    target.nameEditText = finder.castView(view, R.id.name_edit, "field 'nameEditText'");
    view = finder.findRequiredView(source, R.id.name_ok_button, "field 'enterNameButton'");
    target.enterNameButton = view;
  }

  @Override public void reset(T target) {
    target.nameEditText = null;
    target.enterNameButton = null;
  }
}
