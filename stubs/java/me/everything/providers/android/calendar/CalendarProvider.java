/*
 * Stand-in for the me.everything calendar provider library, which isn't served here: it reads
 * event instances and attendees from the device's calendar through CalendarContract.
 */
package me.everything.providers.android.calendar;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads only the event id, begin and end of each instance, and only the name and email of each
 * attendee, whereas the me.everything library fills many more calendar columns.
 */
public class CalendarProvider {

    private final Context context;

    public CalendarProvider(Context context) {
        this.context = context;
    }

    public Data<Instance> getInstances(long begin, long end) {
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, begin);
        ContentUris.appendId(builder, end);
        List<Instance> list = new ArrayList<>();
        Cursor c = context.getContentResolver().query(builder.build(),
                new String[]{CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.BEGIN,
                        CalendarContract.Instances.END}, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                Instance i = new Instance();
                i.eventId = c.getLong(0);
                i.begin = c.getLong(1);
                i.end = c.getLong(2);
                list.add(i);
            }
            c.close();
        }
        return new Data<>(list);
    }

    public Data<Attendee> getAttendees(long eventId) {
        List<Attendee> list = new ArrayList<>();
        Cursor c = context.getContentResolver().query(CalendarContract.Attendees.CONTENT_URI,
                new String[]{CalendarContract.Attendees.ATTENDEE_NAME, CalendarContract.Attendees.ATTENDEE_EMAIL},
                CalendarContract.Attendees.EVENT_ID + " = ?", new String[]{String.valueOf(eventId)}, null);
        if (c != null) {
            while (c.moveToNext()) {
                Attendee a = new Attendee();
                a.name = c.getString(0);
                a.email = c.getString(1);
                list.add(a);
            }
            c.close();
        }
        return new Data<>(list);
    }

    public static class Data<T> {
        private final List<T> list;

        Data(List<T> list) {
            this.list = list;
        }

        public List<T> getList() {
            return list;
        }
    }
}
