/*
 * Hosts InviteFragment under a back-arrow toolbar titled "Invite Contact". During initUI it reads
 * an optional source contact id from its intent and passes it to showInvite. showInvite puts the
 * id into the fragment's extras and swaps the fragment into the container. The toolbar is reached
 * only through the injected field, so initUI relies on view injection having already run.
 */
package co.calbezo.main.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.widget.FragmentHelper;

public class InviteActivity extends SubActivity {

    @InjectView(R.id.simple_toolbar)
    Toolbar toolbar;

    private String id;

    /**
     * The key is prefixed with the class's canonical name so that it cannot clash with other
     * extras. InviteFragment reads the same key back from the activity's intent.
     */
    public static final String SOURCE_ID_KEY = InviteActivity.class.getCanonicalName() + ".source_id";

    InviteFragment inviteFragment = new InviteFragment();


    @Override
    public int getLayout() {
        return R.layout.simple_fragment_container;
    }

    @Override
    public void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        onBackPressed();
                    }
                });
        // Clears any menu items, so this screen shows only the navigation icon and the title.
        toolbar.getMenu().clear();
        toolbar.setTitle("Invite Contact");

        loadBundle();
    }

    private void loadBundle() {
        // The extra may be absent; a null id is passed through and selects the fragment's
        // manual-entry mode.
        id = getIntent().getStringExtra(SOURCE_ID_KEY);
        if (id == null) {
            showInvite(null);
        }
        else {
            showInvite(id);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void showInvite(String id) {
        // Every call reuses the single inviteFragment instance and overwrites its extra under
        // SOURCE_ID_KEY before replacing the container.
        this.id = id;

        FragmentHelper.putExtra(inviteFragment, InviteActivity.SOURCE_ID_KEY, id);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.simple_fragment_container, inviteFragment);
        // Allowing state loss lets the replace go through even after the activity state has been
        // saved, at the cost of the transaction not being restored.
        ft.commitAllowingStateLoss();
    }

}
