/*
 * A tab fragment that shows the search_view layout. Its initUI, onPageSelected and handleIntent do
 * nothing, so the layout is all it adds.
 */
package co.calbezo.main.fragments;

import android.content.Intent;

import co.calbezo.main.R;
import co.calbezo.main.fragments.tab.NavigationTabFragment;

public class SearchFragment extends NavigationTabFragment {

    @Override
    public int getLayout() {
        return R.layout.search_view;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public void handleIntent(Intent i) {
    }
}
