/*
 * Shows one contact's profile. initUI reads the contact id from the intent extras and passes it,
 * under the same key, to a ProfileFragment placed in the root container. Any exception while
 * reading the extras is caught, and the screen then shows no fragment.
 */
package co.calbezo.main.activities;

import android.os.Bundle;

import co.calbezo.main.R;
import co.calbezo.main.animation.TransitionEffect;
import co.calbezo.main.fragments.ProfileFragment;
import co.calbezo.main.widget.FragmentHelper;

public class ContactActivity extends BaseActivity {

    /**
     * The key is the class's canonical name plus ".contact_id". It serves both as the intent extra
     * and as the fragment argument.
     */
    public static final String CONTACT_ID_KEY = ContactActivity.class.getCanonicalName() + ".contact_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public int getLayout() {
        return R.layout.contact_activity_layout;
    }

    @Override
    public void initUI() {


        try {
            Bundle b = getIntent().getExtras();
            String contactId = b.getString(CONTACT_ID_KEY);
            showContact(contactId);
        } catch (Exception e) {

        }
    }

    public void showContact(String contactId) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString(CONTACT_ID_KEY, contactId);
        fragment.setArguments(bundle);
        FragmentHelper.replace(this, fragment, R.id.contact_activity_root_container, TransitionEffect.NONE, false);
    }

}
