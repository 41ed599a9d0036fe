/*
 * Holds a lunar date as public year, month, day and a leap flag, with no checks.
 */
package com.jalsavan.jinxiangApp.datepicker.entities;

/**
 * 阴历
 *
 */
public class Lunar extends Calendars{
    public int year;
    public int month;
    public int day;
    public boolean isLeap;

}
