package co.calbezo.main.controller;

import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class DBHelper {

    public static final int UPDATE_CACHE_LIMIT = 200;

    /**
     * Returns a point five days in the past; the pad ID is not used.
     */
    public static DateTime getLatestMessageDateMs(String padId) {
        // Reads the clock on each call, so the result moves with time and not with stored data.
        DateTime fiveDaysAgo = new DateTime ().minusDays(5);
        return fiveDaysAgo;
    }
}
