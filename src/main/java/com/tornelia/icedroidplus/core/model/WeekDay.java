package com.tornelia.icedroidplus.core.model;

/**
 * Days of the week as the store menu times name them in their period ("MONDAY" ... "SUNDAY";
 * "DAILY" covers the days without an entry of their own).
 */
public enum WeekDay
 {
MONDAY ("MONDAY"),
 TUESDAY ("TUESDAY"),
 WEDNESDAY ("WEDNESDAY"),
 THURSDAY ("THURSDAY"),
 FRIDAY ("FRIDAY"),
 SATURDAY ("SATURDAY"),
 SUNDAY ("SUNDAY");

    private String code;

    private WeekDay(String code)
    {
        this.code=code;
    }

    public String getCode()
    {
        return code;
    }

    /**
     * Takes a Joda day of week, 1 (Monday) to 7 (Sunday).
     */
    public static WeekDay fromCalendarValue(int dayOfWeek)
    {
        return values()[dayOfWeek - 1];
    }
}
