/*
 * Stand-in for the me.everything calendar library's attendee (see CalendarProvider).
 */
package me.everything.providers.android.calendar;

public class Attendee {
    public String name;
    public String email;
}
