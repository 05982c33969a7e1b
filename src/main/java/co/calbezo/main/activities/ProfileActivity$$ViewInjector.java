/*
 * Binds ProfileActivity's toolbar field to the simple_toolbar view; findRequiredView throws when
 * the layout lacks that id and names the field in its message, and reset clears the reference.
 */
package co.calbezo.main.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

/**
 * ButterKnife view injector for co.calbezo.main.activities.ProfileActivity
 */
public class ProfileActivity$$ViewInjector<T extends ProfileActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
    }

    @Override public void reset(T target) {
        target.toolbar = null;
    }
}
