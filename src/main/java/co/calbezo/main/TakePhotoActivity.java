package co.calbezo.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Opens the camera on a new file under the public Pictures/calbezo_photos folder, previews the
 * shot, and uploads it to the pad named by the PAD_ID_KEY extra.
 */
public class TakePhotoActivity extends Activity {

    public static final String PAD_ID_KEY = TakePhotoActivity.class.getCanonicalName() + ".extras.pad_id";
    @Inject
    SessionController sessionController;
    @Inject
    WebService webService;
    @Inject
    Bus bus;
    @InjectView(R.id.photo)
    ImageView photo;

    String dir;
    File newfile;
    /**
     * Static, so names only grow within one process: the first launch writes 1.jpg and the second
     * 2.jpg. Numbers whose file already exists are skipped, so a new process reuses none of them.
     */
    public static int count = 0;
    Uri outputFileUri;
    String padId;
    int TAKE_PHOTO_CODE = 0;
    File finalFile;
    String title;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) App.getContext()).inject(this);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            padId = b.getString(PAD_ID_KEY);
        }
        setContentView(R.layout.image_preview);

        //our folder
        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/calbezo_photos/";

        File newdir = new File(dir);
        newdir.mkdirs();
        do {
            count++;
        } while (new File(dir + count + ".jpg").exists());
        String file = dir + count + ".jpg";

        //this is our file
        newfile = new File(file);
        try {
            newfile.createNewFile();
        } catch (IOException e) {
        }

        // The camera writes the full image to this file through EXTRA_OUTPUT. Later steps read the
        // file, not the result intent.
        outputFileUri = Uri.fromFile(newfile);

        //launching camera to take picture and providing the folder path
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

        //this is to start and get result back
        startActivityForResult(cameraIntent, TAKE_PHOTO_CODE);
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both buttons get their listeners after a successful capture for this request code.
        if (requestCode == TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            //making photo visible in your image view!
            photo = (ImageView) findViewById(R.id.photo);
            Picasso.with(App.getContext()).load(outputFileUri).into(photo);
            findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap b = BitmapFactory.decodeFile(newfile.getAbsolutePath());
                    b = processPhoto(b);
                    // title is set inside processPhoto, so processPhoto must run before this line
                    // reads it.
                    webService.postChatImage(sessionController.getSessionToken(), padId, title, b);
                    finish();
                }
            });

            findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else if (requestCode == TAKE_PHOTO_CODE) {
            // No photo was taken: the empty file goes, and so does the preview.
            newfile.delete();
            finish();
        }
    }

    /**
     * Resizes with bounds of 800 by 800, reads the title, and rotates using the EXIF orientation
     * taken from the file, since a decoded Bitmap carries no EXIF.
     */
    private Bitmap processPhoto(Bitmap b) {
        b = UIHelper.resize(b, 800, 800);
        title = ((EditText) findViewById(R.id.title)).getText().toString();
        Toast.makeText(TakePhotoActivity.this, "Uploading photo...", Toast.LENGTH_SHORT).show();

        try {
            ExifInterface exif = new ExifInterface(newfile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only 90, 180 and 270 are handled. Any other orientation, or an IOException, returns the
            // resized bitmap unrotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    b = UIHelper.rotateImage(b, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    b = UIHelper.rotateImage(b, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    b = UIHelper.rotateImage(b, 270);
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return b;
    }

    public void onBackPressed() {
        finish();
    }
}
