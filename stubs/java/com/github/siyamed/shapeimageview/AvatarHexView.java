/*
 * Stand-in for an avatar image view that the app expects in the shape-imageview library, which
 * has no such class: a hexagon-clipped image view, so that the app's avatar views can use it both
 * as an ImageView and as the library's HexagonImageView.
 */
package com.github.siyamed.shapeimageview;

import android.content.Context;
import android.util.AttributeSet;

public class AvatarHexView extends HexagonImageView {

    public AvatarHexView(Context context) {
        super(context);
    }

    public AvatarHexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarHexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
