/*
 * Shows one remote photo full screen with pinch zoom and offers a save action that copies it into
 * the device gallery. getLayout names the layout, and initUI, overriding BaseActivity's hook,
 * reads the URL and title extras, sets up the toolbar, and loads the image with Picasso into the
 * zoomable view. Saving fetches the bitmap on the app executor, then inserts it on the UI thread
 * and opens the stored image in a viewer.
 */
package co.calbezo.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;

import co.calbezo.main.activities.BaseActivity;
import co.calbezo.main.ui.UIHelper;

import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPhotoActivity extends BaseActivity {

    public static final String PHOTO_URL = ViewPhotoActivity.class.getCanonicalName() + ".extras.photo";
    /**
     * Private, unlike PHOTO_URL. initUI reads it with an empty-string default, so a missing title
     * leaves the toolbar title blank and saves the image with an empty title.
     */
    private static final String PHOTO_TITLE = ViewPhotoActivity.class.getCanonicalName() + ".extras.title";

    @InjectView(R.id.simple_toolbar)
    Toolbar toolbar;

    @InjectView(R.id.image_view)
    ImageView imageView;

    PhotoViewAttacher mAttacher;

    @Override
    public int getLayout() {
        return R.layout.view_image_layout;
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
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_save);
        // Requires the starting intent to carry extras. Both values are final so the menu and
        // executor callbacks below can capture them.
        final String url = getIntent().getExtras().getString(PHOTO_URL);
        final String title = getIntent().getExtras().getString(PHOTO_TITLE, "");
        toolbar.setTitle(title);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_save:
                        // getBitmapFromURL runs on the app executor instead of the UI thread, and
                        // its result, which may be null, goes to savePhoto.
                        App.getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                savePhoto(UIHelper.getBitmapFromURL(url), title);
                            }
                        });
                        break;
                }
                // Returning false reports the click as not consumed, even for the save item.
                return false;
            }
        });

        // The attacher adds zoom and pan gestures to imageView and is set up before Picasso fills
        // the view.
        mAttacher = new PhotoViewAttacher(imageView);
        Picasso.with(ViewPhotoActivity.this)
                .load(url).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void savePhoto(final Bitmap bitmap, final String title) {
        // The executor task only hops back to the UI thread, where the gallery insert, toast and
        // viewer launch all happen.
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null bitmap saves nothing and shows no message.
                        if (bitmap != null) {
                            String url = MediaStore.Images.Media.insertImage(getContentResolver(),
                                    bitmap, title, null);
                            // insertImage returns null when the insert fails, so the method ends
                            // without the toast or the viewer.
                            if (url == null) {
                                return;
                            }
                            Toast.makeText(ViewPhotoActivity.this,
                                    "Image saved to gallery", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // The returned content URI string is parsed back into a Uri and
                            // offered to any app that views images.
                            intent.setDataAndType(Uri.parse(url), "image/*");
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }
}
