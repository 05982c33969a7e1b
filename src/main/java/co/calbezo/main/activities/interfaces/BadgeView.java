/*
 * A FrameLayout whose three constructors each inflate badge_layout and add it as a child.
 */
package co.calbezo.main.activities.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import co.calbezo.main.R;

public class BadgeView extends FrameLayout {
    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BadgeView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // With no parent passed, the layout root's own layout attributes are dropped and addView
        // supplies default ones.
        View v = inflate(getContext(), R.layout.badge_layout, null);
        addView(v);
    }

}
