/*
 * Lets the signed-in person edit their name, nick, email, about text and avatar. initUI fills the
 * fields from sessionController's current person, and onResume swaps the host toolbar's menu for a
 * save menu. The save item sends the edited text through webService.updateUserMeta. Outcomes come
 * back as event-bus posts to the @Subscribe methods: success opens ProfileActivity and failure
 * shows a toast. A picked or captured image arrives as an ImageSelectedEvent and is decoded and
 * uploaded as the avatar. A successful upload then writes the returned URL onto the current person
 * and reloads the image.
 */
package co.calbezo.main.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.EditProfileActivity;
import co.calbezo.main.activities.ImageSelectedEvent;
import co.calbezo.main.activities.ProfileActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.PersonStoreUpdated;
import co.calbezo.main.events.UpdateUserSuccessEvent;
import co.calbezo.main.fragments.tab.AllContactsTabFragment;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.UpdateUserFailEvent;
import co.calbezo.main.transport.UploadAvatarFailed;
import co.calbezo.main.transport.UploadAvatarSuccess;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.widget.CustomToast;

import com.github.siyamed.shapeimageview.AvatarHexView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class ProfileEditFragment extends BaseFragment {

    public static final String CONFIRM_EXIT_DIALOG_TAG = "confirmNewNoteExitDialog";

    /**
     * These request codes are passed to the host activity's startActivityForResult, so results
     * reach the activity's onActivityResult carrying these values rather than reaching this
     * fragment.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1337;
    static public final int PICK_IMAGE = 1002;

    private boolean isOwner = false;
    String personId;

    private static final boolean CHOOSE_PEOPLE_READY = false;

    /**
     * These are set by the injection adapter's injectMembers and must be filled before initUI or
     * onResume use them.
     */
    @Inject PersonStore contactStore;
    @Inject SessionController sessionController;
    @Inject NoteStore noteStore;
    @Inject WebService webService;
    @Inject PadStore padStore;
    @Inject AnalyticsManager analytics;

    /**
     * These are bound by the view injector and are null after its reset.
     */
    @InjectView(R.id.choose_photo_button) View choosePhoto;
    @InjectView(R.id.profile_name) TextView name;
    @InjectView(R.id.profile_nick) TextView nick;
    @InjectView(R.id.profile_email) TextView email;
    @InjectView(R.id.contact_avatar) AvatarHexView avatar;
    @InjectView(R.id.profile_about) TextView about;

    /**
     * The toolbar is looked up again from the host activity on each onResume.
     */
    Toolbar toolbar;


    public int getLayout() {
        return R.layout.profile_edit_view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The cast requires the host to be an EditProfileActivity; any other host throws
        // ClassCastException here.
        toolbar = ((EditProfileActivity)getActivity()).getToolbar();
        // Clearing first keeps repeated onResume calls from stacking a second save item onto the
        // menu.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_save);

        toolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.action_save:
                                analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.PROFILE_EDITED.getId());
                                // The call returns an id immediately. Its result arrives later as
                                // an UpdateUserSuccessEvent or an UpdateUserFailEvent, handled
                                // below.
                                saveTransactionId = webService.updateUserMeta(sessionController.getSessionToken(), name.getText().toString(),
                                        nick.getText().toString(), null, email.getText().toString(), about.getText().toString());

                        }
                        return false;
                    }
                });
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no installed app handles image capture, resolveActivity returns null and the tap does
        // nothing.
        if (takePictureIntent.resolveActivity(App.getContext().getPackageManager()) != null) {
            getActivity().startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    public void initUI() {
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                CharSequence[] options = {"Choose a photo", "Take a photo"};
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The indexes follow the options array: 0 is "Choose a photo" and 1 is
                        // "Take a photo".
                        switch (which) {
                            case 0:
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                                        PICK_IMAGE);
                                break;

                            case 1:
                                dispatchTakePictureIntent();
                                break;
                        }
                    }
                });

                builder.show();
            }
        });

        // These lines assume getCurrentPerson returns a person; they read it fresh for each field.
        name.setText(sessionController.getCurrentPerson().getFullName());
        nick.setText(sessionController.getCurrentPerson().getShortName());
        about.setText(sessionController.getCurrentPerson().getBio());
        email.setText(sessionController.getCurrentPerson().getEmail());

        // Picasso loads the avatar URL asynchronously and sets the bitmap on the view when it
        // arrives.
        Picasso.with(App.getContext()).load(sessionController.getCurrentPerson().getAvatarUrl()).into(avatar);
    }

    @Subscribe
    public void onPeopleInfoChanged(PersonStoreUpdated e) {
    }

    @Subscribe
    public void onUserUpdateFailed(UpdateUserFailEvent e) {
        CustomToast.show(getActivity(), "Profile update failed", CustomToast.Type.ALERT);
    }


    /**
     * This holds the id returned by the last save request.
     */
    String saveTransactionId;

    @Subscribe
    public void onUserUpdated(UpdateUserSuccessEvent e) {
        Intent i = new Intent(App.getContext(), ProfileActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The profile opened is the current session's own user, passed under PERSON_ID_KEY.
        i.putExtra(AllContactsTabFragment.PERSON_ID_KEY, sessionController.getCurrentSession().getUserId());
        startActivity(i);
    }

    @Subscribe
    public void onImageSelected(ImageSelectedEvent ev) throws FileNotFoundException {
        Bitmap bitmap;

        // The event can be posted while the fragment has no activity, for example after detaching;
        // in that case it is dropped.
        if (getActivity() == null) {
            return;
        }

        // When no bitmap is attached, the image is read from the content Uri in ev.path. A
        // FileNotFoundException from openInputStream propagates out of this subscriber.
        if (ev.bitmap == null) {
            InputStream imageStream = getActivity().getContentResolver().openInputStream(ev.path);

            try {
                // decodeStream returns null for data it cannot decode, which leads to the error
                // dialog below.
                bitmap = BitmapFactory.decodeStream(imageStream);
            } finally {
                // The stream is closed whether or not decoding succeeded, and close errors are
                // ignored.
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } else {
            bitmap = ev.bitmap;
        }

        // Only a non-null bitmap is uploaded; the outcome arrives later as UploadAvatarSuccess or
        // UploadAvatarFailed.
        if (bitmap != null) {
            webService.uploadAvatar(sessionController.getSessionToken(), bitmap);
        } else {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            builder.setTitle("Cannot upload image");
            builder.setMessage("This image cannot be uploaded");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });


            builder.show();
        }
    }

    @Subscribe
    public void onAvatarUploaded(UploadAvatarSuccess e) {
        // Updating the in-memory person means other screens reading getCurrentPerson see the new
        // avatar URL without a refetch.
        sessionController.getCurrentPerson().setAvatarUrl(e.avatarUrl);
        Picasso.with(App.getContext()).load(sessionController.getCurrentPerson().getAvatarUrl()).into(avatar);

        avatar.requestLayout();
    }

    @Subscribe
    public void onAvatarFailed(UploadAvatarFailed e) {
        CustomToast.show(getActivity(), "Avatar upload failed", CustomToast.Type.INFO);
    }
}
