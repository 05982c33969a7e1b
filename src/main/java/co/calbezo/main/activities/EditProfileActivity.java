/*
 * Hosts ProfileEditFragment under a toolbar with a back arrow. Picture results for the form's
 * request codes arrive here and are passed on over the bus as an ImageSelectedEvent: a gallery
 * pick as its Uri, a camera shot as a Bitmap.
 */
package co.calbezo.main.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.animation.TransitionEffect;
import co.calbezo.main.fragments.ProfileEditFragment;
import co.calbezo.main.widget.FragmentHelper;

/**
 * Holds the form that edits the user's own profile. The photo the user picks or takes comes back
 * here and goes on to the form as an ImageSelectedEvent.
 */
public class EditProfileActivity extends SubActivity {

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
        toolbar.setTitle(R.string.edit_profile);
        FragmentHelper.replace(this, new ProfileEditFragment(), R.id.simple_fragment_container, TransitionEffect.NONE, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result posts nothing, so the form keeps whatever photo it had.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A gallery pick returns its image as the intent's data Uri.
        if (requestCode == ProfileEditFragment.PICK_IMAGE && data.getData() != null) {
            bus.post(new ImageSelectedEvent(data.getData()));
        } else if (requestCode == ProfileEditFragment.REQUEST_IMAGE_CAPTURE && data.getExtras() != null) {
            // A camera capture returns its picture as a Bitmap in the extra "data" instead of a
            // Uri.
            bus.post(new ImageSelectedEvent((Bitmap) data.getExtras().get("data")));
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
