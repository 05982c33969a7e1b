package co.calbezo.main;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.TypefaceSpan;

import org.xml.sax.XMLReader;

/**
 * Styles the tags of a note's HTML that Html itself leaves plain: code in a monospace font, and
 * struck-out text.
 */
public class MyTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("code")) {
            mark(opening, output, new TypefaceSpan("monospace"));
        } else if (tag.equalsIgnoreCase("strike") || tag.equalsIgnoreCase("del") || tag.equalsIgnoreCase("s")) {
            mark(opening, output, new StrikethroughSpan());
        }
    }

    /**
     * On the opening tag, marks where it begins; on the closing tag, spans the text since that
     * mark with the style.
     */
    private static void mark(boolean opening, Editable output, Object style) {
        int len = output.length();
        if (opening) {
            output.setSpan(style, len, len, Spanned.SPAN_MARK_MARK);
            return;
        }
        Object[] marks = output.getSpans(0, len, style.getClass());
        for (int i = marks.length - 1; i >= 0; i--) {
            if (output.getSpanFlags(marks[i]) == Spanned.SPAN_MARK_MARK) {
                int start = output.getSpanStart(marks[i]);
                output.removeSpan(marks[i]);
                if (start != len) {
                    output.setSpan(style, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return;
            }
        }
    }
}
