package co.calbezo.main.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The support library's list divider, drawn with the given drawable.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        super(context, orientation);
        setDrawable(divider);
    }
}
