package com.quaretor.clander;

import java.util.Calendar;

/**
 * Gregorian helpers for the month grid. Months are 1-based (1 = January).
 */
public class SpecialCalendar {

    public boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * Days in the month. Month 0 stands for December of the year before, which CalendarAdapter
     * asks for as the month before January.
     */
    public int getDaysOfMonth(boolean isLeapyear, int month) {
        switch (month) {
            case 2:
                return isLeapyear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * Weekday of the 1st of the month, Sunday = 0 ... Saturday = 6; this is the number of blank
     * cells before day 1 in a week that starts on Sunday.
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
