package co.calbezo.main.ui.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A column of floating action buttons. Only the module's injects list names it; no screen shows
 * it yet.
 */
public class FloatingActionsMenu extends LinearLayout {

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
