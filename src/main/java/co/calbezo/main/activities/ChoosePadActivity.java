package co.calbezo.main.activities;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.animation.TransitionEffect;
import co.calbezo.main.fragments.PadLookupFragment;
import co.calbezo.main.widget.FragmentHelper;

/**
 * Lets the user pick one of their groups. The pick is left in PendingChooseWorkplace with
 * RESULT_OK; going back picks nothing and answers RESULT_CANCELED. The extra "title" names the
 * screen.
 */
public class ChoosePadActivity extends SubActivity {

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
        String title = getIntent().getStringExtra("title");
        toolbar.setTitle(title != null ? title : getString(R.string.choose_a_group));
        setResult(Activity.RESULT_CANCELED);
        FragmentHelper.replace(this, new PadLookupFragment(), R.id.simple_fragment_container, TransitionEffect.NONE, false);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
