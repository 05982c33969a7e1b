package co.calbezo.main.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Times travel and are stored as ISO-8601 text in UTC with milliseconds, e.g.
 * "2015-06-01T09:30:00.000Z", the one form the server and the database use.
 */
public class TimeUtils {

    private static final DateTimeFormatter FORMAT = ISODateTimeFormat.dateTime().withZoneUTC();
    private static final DateTimeFormatter PARSER = ISODateTimeFormat.dateTimeParser().withZoneUTC();

    public static DateTime getTime(String time) {
        return PARSER.parseDateTime(time);
    }

    public static String toString(DateTime time) {
        return FORMAT.print(time);
    }

    public static String getString(DateTime time) {
        return toString(time);
    }

    public static String getCurrentTimestamp() {
        return toString(DateTime.now());
    }

    public static int getSecsInDay() {
        return 24 * 60 * 60;
    }

    /**
     * True when the time is no more than secs seconds in the past.
     */
    public static boolean isWithinSeconds(String time, int secs) {
        return getTime(time).isAfter(DateTime.now().minusSeconds(secs));
    }

    /**
     * "Just now" under a minute, then "5 minutes ago", "2 hours ago", "3 days ago" and so on; ""
     * for no time.
     */
    public static String getTimeAgo(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long millis = getTime(time).getMillis();
        long now = System.currentTimeMillis();
        if (Math.abs(now - millis) < DateUtils.MINUTE_IN_MILLIS) {
            return "Just now";
        }
        return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
