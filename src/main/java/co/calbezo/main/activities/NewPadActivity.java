/*
 * Screen for creating a pad. It gives its SubActivity base the simple container layout and the
 * injected toolbar, and its initUI sets a back arrow that acts like the back button, clears the
 * shared PendingChooseWorkplace state and puts a NewPadFragment into the container with no
 * transition effect.
 */
package co.calbezo.main.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.animation.TransitionEffect;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.fragments.NewPadFragment;
import co.calbezo.main.widget.FragmentHelper;

/**
 * Activity for creating new pads.
 */
public class NewPadActivity extends SubActivity {

    @InjectView(R.id.simple_toolbar) Toolbar toolbar;

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getLayout() {
        return R.layout.simple_fragment_container;
    }

    @Override
    public void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Reset happens before the fragment is created, so the new fragment starts with a cleared
        // PendingChooseWorkplace singleton.
        PendingChooseWorkplace.getInstance().reset();
        showCreateNoteView();
    }

    private void showCreateNoteView() {
        NewPadFragment fragment = new NewPadFragment();
        FragmentHelper.replace(this, fragment, R.id.simple_fragment_container, TransitionEffect.NONE, false);
    }

}
