/*
 * Lazily created singleton that reads device calendar data. When the static enabled flag is true,
 * init queries the event instances of the last 14 days and their attendees; the flag is false by
 * default, so init does nothing.
 */
package co.calbezo.main;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.everything.providers.android.calendar.Attendee;
import me.everything.providers.android.calendar.CalendarProvider;
import me.everything.providers.android.calendar.Instance;

public class CalendarController {

    static CalendarController instance;
    static boolean enabled = false;

    public static CalendarController getInstance() {
        // Created on first call with no locking, so the check and the assignment are not atomic.
        if (instance == null) instance = new CalendarController();
        return instance;
    }

    public void init() {
        if (enabled) {
            CalendarProvider calendarProvider =
                    new CalendarProvider(App.getContext() );
            List<Instance> instances =
                    calendarProvider.getInstances(new Date().getTime() - (14 * 24 * 60 * 60 * 1000), new Date().getTime()).getList();
            List<Attendee> attendees = new ArrayList<Attendee>();

            for (Instance i : instances) {
                attendees = calendarProvider.getAttendees(i.eventId).getList();
            }

        }
    }

}
