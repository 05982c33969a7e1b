/*
 * Base for tabbed toolbar fragments; subclasses must handle page selection and incoming intents.
 */
package co.calbezo.main.fragments.tab;

import android.content.Intent;

import co.calbezo.main.fragments.ToolbarFragment;

public abstract class NavigationTabFragment extends ToolbarFragment {

    public abstract void onPageSelected();
    public abstract void handleIntent(Intent i);
}
