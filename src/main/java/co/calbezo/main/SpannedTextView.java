package co.calbezo.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of a note's title and body, which show styled (spanned) text.
 */
public class SpannedTextView extends TextView {

    public SpannedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
