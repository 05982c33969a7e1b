/*
 * A FrameLayout whose three constructors each inflate the same badge_layout that BadgeView uses
 * and add it as a child.
 */
package co.calbezo.main.activities.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import co.calbezo.main.R;

public class ChatBadgeView extends FrameLayout {
    public ChatBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ChatBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatBadgeView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // No parent is passed, so the layout root's own layout attributes are dropped and addView
        // gives default ones.
        View v = inflate(getContext(), R.layout.badge_layout, null);
        addView(v);
    }

}
