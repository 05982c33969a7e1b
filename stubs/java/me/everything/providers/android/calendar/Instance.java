/*
 * Stand-in for the me.everything calendar library's event instance (see CalendarProvider).
 */
package me.everything.providers.android.calendar;

public class Instance {
    public long eventId;
    public long begin;
    public long end;
}
