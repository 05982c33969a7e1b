/*
 * Binds the three view fields of an IntroPagerFragment from a layout. inject finds each id in
 * source, failing if the view is missing, and casts it to the field's type. reset clears the same
 * fields so the fragment holds no views once they are gone.
 */
package co.calbezo.main.fragments.intro;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import co.calbezo.main.R;
import co.calbezo.main.ui.framework.CirclePageIndicator;
import co.calbezo.main.ui.framework.CalbezoPager;

public class IntroPagerFragment$$ViewInjector<T extends IntroPagerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.intro_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.intro_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.login_start_container, "field 'loginStartContainer'");
    target.loginStartContainer = finder.castView(view, R.id.login_start_container, "field 'loginStartContainer'");
    view = finder.findRequiredView(source, R.id.intro_pager_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.intro_pager_indicator, "field 'indicator'");
  }

  @Override public void reset(T target) {
    target.pager = null;
    target.loginStartContainer = null;
    target.indicator = null;
  }
}
