/*
 * Carries either an image Uri or a Bitmap; each constructor sets one of the two fields and leaves
 * the other null.
 */
package co.calbezo.main.activities;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageSelectedEvent {

    public Uri path;
    public Bitmap bitmap;

    public ImageSelectedEvent(Uri imageFilePath){
        this.path = imageFilePath;
    }

    public ImageSelectedEvent(Bitmap bitmap){
        this.bitmap = bitmap;
    }
}
