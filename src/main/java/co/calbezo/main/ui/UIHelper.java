/*
 * Gathers static helpers for the screens. Size helpers read the display metrics from the App
 * context on each call, and colour helpers derive shades by arithmetic on ARGB or HSV values.
 * Image helpers rotate, scale, fetch and rasterize bitmaps, while parse and getImageAttachmentUrl
 * read message markup with jsoup. The link and share helpers start outside activities from a given
 * Activity, and onGenerateLinkClicked ties PadStore, WebService, SessionController and
 * AnalyticsManager together to share a group's link.
 */
package co.calbezo.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;

import co.calbezo.main.App;
import co.calbezo.main.ChatHeadService;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.GetShareUrlCallback;
import co.calbezo.main.model.Attachment;
import co.calbezo.main.model.Pad;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.widget.CustomToast;

import io.intercom.android.sdk.Intercom;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * Shared helpers of the screens: sizes, colours, images, message markup and outside links.
 */
public class UIHelper {

    /**
     * Fixed colours for the user's own pad and assignments, parsed once when the class loads.
     */
    private static final int MY_PAD_COLOR = Color.parseColor("#E9C819");
    private static final int MY_ASSIGNMENTS_COLOR = Color.parseColor("#DAC722");

    private static DisplayMetrics metrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 16dp at density 1.5 gives 24px, and 1dp at 0.75 gives 1px.
        return Math.round(dp * metrics().density);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }

    /** The colour of the user's own pad, Drafts. */
    public static int getMyPadColor() {
        return MY_PAD_COLOR;
    }

    /** The colour of the user's assignments, Tasks. */
    public static int getMyAssignmentsColor() {
        return MY_ASSIGNMENTS_COLOR;
    }

    /** A darker shade of the colour, as the status bar above a toolbar of that colour. */
    public static int getTintedColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only brightness drops, by a fifth: a fully bright colour with V 1.0 gets V 0.8, while
        // hue, saturation and alpha stay.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /** The colour mixed halfway with white. */
    public static int getLighterColor(int color) {
        // Integer halfway mix per channel: red 64 gives (64+255)/2 = 159, and 255 stays 255; alpha
        // is unchanged.
        return Color.argb(Color.alpha(color), (Color.red(color) + 255) / 2,
                (Color.green(color) + 255) / 2, (Color.blue(color) + 255) / 2);
    }

    public static int getAlphaColor(int color, float alpha) {
        // alpha runs from 0 to 1 and replaces the colour's own alpha: 0.2 gives round(51.0) = 51.
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(App.getContext(), resId);
    }

    /** The id of the drawable of that name, 0 when there is none. */
    public static int getResId(String drawableName) {
        return App.getContext().getResources().getIdentifier(drawableName, "drawable",
                App.getContext().getPackageName());
    }

    /**
     * A message's markup as styled text: mentions, {@code <a uid='...'>name</a>}, are bold in the
     * given colour (-1 for none), and a mention of uid, the reader, also stands on a lighter
     * shade of it; line breaks are kept and other markup gives its text.
     */
    public static SpannableString parse(String html, String uid, int color) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (html != null) {
            // Walks only the top-level nodes of the body; append recurses into the rest.
            for (Node node : Jsoup.parseBodyFragment(html).body().childNodes()) {
                append(sb, node, uid, color);
            }
        }
        return new SpannableString(sb);
    }

    /**
     * Adds one node's text to sb. For example, two paragraphs, the first holding "Hi" and a
     * mention of Ann and the second holding "ok", come out as "Hi Ann" and "ok", each followed by
     * a line break, with Ann bold.
     */
    private static void append(SpannableStringBuilder sb, Node node, String uid, int color) {
        if (node instanceof TextNode) {
            sb.append(((TextNode) node).getWholeText());
        } else if (node instanceof Element) {
            Element e = (Element) node;
            if (e.tagName().equals("br")) {
                sb.append('\n');
            } else if (e.tagName().equals("a") && e.hasAttr("uid")) {
                int start = sb.length();
                sb.append(e.text());
                sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // -1 is also the int of opaque white, so that colour cannot be used for mentions:
                // it means no colour.
                if (color != -1) {
                    sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (e.attr("uid").equals(uid)) {
                        // The reader's own mentions get a background of the same colour at 20%
                        // alpha.
                        sb.setSpan(new BackgroundColorSpan(getAlphaColor(color, 0.2f)), start, sb.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                for (Node child : e.childNodes()) {
                    append(sb, child, uid, color);
                }
                // A block element ends its line unless the text is still empty or already ends in
                // a line break, so nested blocks give one break, not several.
                if (e.isBlock() && sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
                    sb.append('\n');
                }
            }
        }
    }

    /** The first image of the markup, or null. */
    public static Attachment getImageAttachmentUrl(String html) {
        if (html == null) {
            return null;
        }
        // Only images with a src count; jsoup's first() gives null when none match.
        Element img = Jsoup.parseBodyFragment(html).select("img[src]").first();
        if (img == null) {
            return null;
        }
        // Width and height fall back to 0 unless they are plain digits, so "100px" gives 0; the
        // title is preferred to the alt text.
        return new Attachment(Attachment.Type.IMAGE, img.attr("src"), toInt(img.attr("width")),
                toInt(img.attr("height")), img.hasAttr("title") ? img.attr("title") : img.attr("alt"));
    }

    private static int toInt(String s) {
        // A digit string beyond int range, e.g. "99999999999", makes parseInt throw
        // NumberFormatException.
        return isNumeric(s) ? Integer.parseInt(s) : 0;
    }

    public static boolean isNumeric(String s) {
        // Null and empty are not numeric; otherwise every character must be a digit, so signs,
        // spaces and decimal points fail.
        return !TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    /** Lower-case hex SHA-256 of the text's UTF-8 bytes. */
    public static String getSha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x on a byte prints its unsigned value in two digits: -1 becomes "ff" and 10
                // becomes "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The filter flag smooths the result; a 90 degree turn swaps width and height.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** The image scaled down, keeping its proportions, to fit maxWidth by maxHeight. */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        // The smaller ratio is the one that fits both bounds: 2000x1000 into 1000x1000 gives
        // min(0.5, 1.0) = 0.5 and a 1000x500 result.
        float ratio = Math.min((float) maxWidth / image.getWidth(), (float) maxHeight / image.getHeight());
        if (ratio >= 1) {
            // Images already inside the bounds are returned as the same object and are never
            // enlarged.
            return image;
        }
        return Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * ratio),
                Math.round(image.getHeight() * ratio), true);
    }

    public static Bitmap getResizedBitmap(Bitmap bm, float newWidth, float newHeight) {
        // Unlike resize, this ignores proportions and can enlarge.
        return Bitmap.createScaledBitmap(bm, Math.round(newWidth), Math.round(newHeight), true);
    }

    /** Downloads the image; blocks, and gives null on any failure. */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            // Blocks the calling thread; on the main thread Android refuses the network call,
            // which lands in the catch and gives null.
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, so the size is clamped to at least 1x1; e.g.
        // a plain colour becomes a single pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void stopChathead(Activity activity) {
        activity.stopService(new Intent(activity, ChatHeadService.class));
    }

    public static void startIntercom() {
        Intercom.client().displayConversationsList();
    }

    public static void shareCalbezoUrl(Activity activity) {
        // The shared link is EnvUtil's web service URL, that is, the server system property or its
        // default.
        share(activity, "Calbezo", "Join me on Calbezo: " + new EnvUtil().getWebserviceUrl());
    }

    public static void openTwitter(Activity activity) {
        open(activity, "https://twitter.com/calbezo");
    }

    public static void openLinkedIn(Activity activity) {
        open(activity, "https://www.linkedin.com/company/calbezo");
    }

    public static void openFacebook(Activity activity) {
        open(activity, "https://www.facebook.com/calbezo");
    }

    private static void open(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void share(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Asks the server for the link of the group chosen in PendingChooseWorkplace and shares it;
     * pb shows while it is asked for.
     */
    public static void onGenerateLinkClicked(final Activity activity, final View pb,
                                             final SessionController sessionController, WebService webService,
                                             PadStore padStore, final AnalyticsManager analyticsManager) {
        // With no pad found for the selected id nothing happens: the progress view is not shown
        // and no event is tracked.
        final Pad pad = padStore.getPadById(PendingChooseWorkplace.getInstance().getPadSelected());
        if (pad == null) {
            return;
        }
        pb.setVisibility(View.VISIBLE);
        // The request is tracked before the call, and success is tracked again in the callback.
        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.GROUP_LINK_REQUESTED.getId());
        webService.getShareUrl(sessionController.getSessionToken(), pad.get_id(), new GetShareUrlCallback() {
            @Override
            public void onSuccess(String url) {
                pb.setVisibility(View.GONE);
                analyticsManager.track(sessionController.getCurrentPerson(),
                        AnalyticsManager.Event.GROUP_LINK_GENERATE_SUCCESS.getId());
                // The pad's name serves both as the chooser title and, in quotes, as part of the
                // shared text.
                share(activity, pad.getName(), "Join \"" + pad.getName() + "\" on Calbezo: " + url);
            }

            @Override
            public void onFail() {
                // Failure only hides the progress and shows an alert toast; unlike success, it
                // tracks no analytics event.
                pb.setVisibility(View.GONE);
                CustomToast.show(activity, "Could not get the group's link.", CustomToast.Type.ALERT);
            }
        });
    }
}
