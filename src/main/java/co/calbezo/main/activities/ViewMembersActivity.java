/*
 * Screen that shows ViewMembersFragment and colors and titles its toolbar after the currently
 * selected pad. initUI sets back navigation, puts the fragment into the container, then looks up
 * the selected pad id from PendingChooseWorkplace in padStore. If the color lookup throws, a fixed
 * default color is kept; if the name lookup throws, the title stays unset.
 */
package co.calbezo.main.activities;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.animation.TransitionEffect;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.fragments.ViewMembersFragment;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.widget.FragmentHelper;

public class ViewMembersActivity extends SubActivity {

    @InjectView(R.id.simple_toolbar)
    Toolbar toolbar;

    @Override
    public int getLayout() {
        return R.layout.simple_fragment_container_non_overlay;
    }

    @Override
    public void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Fragment frag = new ViewMembersFragment();
        // The fragment is placed in the container from this activity's layout with no transition
        // effect.
        FragmentHelper.replace(this, frag, R.id.simple_fragment_container, TransitionEffect.NONE, false);

        int color = Color.parseColor("#8f1e78");
        try {
            // Any exception from this lookup chain is swallowed, so the parsed default color stays
            // in place.
            color = padStore.getPadById(PendingChooseWorkplace.getInstance().getPadSelected()).getColor();
        } catch (Exception e) {
            // Uses default pad color
        }

        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_blank);

        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(UIHelper.getTintedColor(color));
        }

        toolbar.setBackgroundColor(color);

        try {
            // A separate lookup from the color one, so a failure here affects only the title.
            toolbar.setTitle(padStore.getPadById(PendingChooseWorkplace.getInstance().getPadSelected()).getName());
        } catch (Exception e) {
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
