/*
 * Abstract toolbar fragment whose subclasses supply a toolbar click listener and say whether the
 * search bar is enabled.
 */
package co.calbezo.main.fragments;

import android.os.Bundle;
import android.view.View;

public abstract class ToolbarActionFragment extends ToolbarFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract View.OnClickListener getToolbarAction();

    public abstract boolean isSearchBarEnabled();
}
