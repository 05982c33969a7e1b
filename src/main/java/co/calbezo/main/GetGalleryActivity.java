/*
 * Lets the user pick an image from the gallery, shows it with a title field, and on OK uploads it
 * to the pad given in PAD_ID_KEY. onCreate launches the picker only on a fresh start; after the
 * activity is recreated, it replays the saved pick through onActivityResult so the preview and
 * buttons are rebuilt. onActivityResult then sets up the preview and the OK and Cancel handlers,
 * and OK reads the picked image through decode before posting it with the session token.
 */
package co.calbezo.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Lets the user pick an image from the gallery, previews it with a title, and uploads it to the
 * pad named by the PAD_ID_KEY extra, as TakePhotoActivity does with a new photo.
 */
public class GetGalleryActivity extends Activity {

    public static final String PAD_ID_KEY = GetGalleryActivity.class.getCanonicalName() + ".extras.pad_id";
    private static final int PICK_IMAGE_CODE = 1;
    /**
     * Bundle key under which onSaveInstanceState keeps pickedImage across recreation.
     */
    private static final String PICKED_IMAGE_KEY = "picked_image";
    @Inject
    SessionController sessionController;
    @Inject
    WebService webService;

    String padId;
    /**
     * Set only by a successful pick; it stays null while the picker is still open, so a recreation
     * in that state launches nothing and waits for the picker's own result.
     */
    Uri pickedImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) App.getContext()).inject(this);
        padId = getIntent().getStringExtra(PAD_ID_KEY);
        setContentView(R.layout.image_preview);

        // A recreation with no saved pick falls through both branches, because the picker result
        // still arrives later through onActivityResult.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE_CODE);
        } else if (savedInstanceState.getParcelable(PICKED_IMAGE_KEY) != null) {
            Uri saved = savedInstanceState.getParcelable(PICKED_IMAGE_KEY);
            // Builds the same intent the picker would return, so a restored pick runs through
            // exactly the code of a fresh one.
            onActivityResult(PICK_IMAGE_CODE, Activity.RESULT_OK, new Intent().setData(saved));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PICKED_IMAGE_KEY, pickedImage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_CODE) {
            return;
        }
        // A cancelled pick or an empty result closes the screen, since there is nothing to
        // preview.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        final Uri image = data.getData();
        pickedImage = image;
        Picasso.with(App.getContext()).load(image).into((ImageView) findViewById(R.id.photo));
        findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decoding waits until OK is tapped, so cancelling never reads the image.
                Bitmap b = decode(image);
                if (b != null) {
                    Toast.makeText(GetGalleryActivity.this, "Uploading photo...", Toast.LENGTH_SHORT).show();
                    String title = ((EditText) findViewById(R.id.title)).getText().toString();
                    // The bitmap is shrunk by UIHelper.resize before it is posted, and the title
                    // goes with it.
                    webService.postChatImage(sessionController.getSessionToken(), padId, title,
                            UIHelper.resize(b, 800, 800));
                }
                // The activity finishes whether or not the image decoded; when it could not be
                // read, decode has already shown a toast.
                finish();
            }
        });
        findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The picked image, or null when it can't be read.
     */
    private Bitmap decode(Uri image) {
        try {
            InputStream in = getContentResolver().openInputStream(image);
            try {
                // The finally block closes the stream even when decoding throws.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Toast.makeText(this, "Could not read the picture.", Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
