package co.calbezo.main.activities;

import android.support.v7.widget.Toolbar;

/**
 * Base for secondary screens; each must say which toolbar it uses.
 */
public abstract class SubActivity extends BaseActivity {

    /**
     * Returns the toolbar of this screen.
     */
    @Override
    public abstract Toolbar getToolbar();
}
