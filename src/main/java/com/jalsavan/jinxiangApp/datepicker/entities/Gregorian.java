/*
 * Holds a solar calendar date as three public int fields, with no validation.
 */
package com.jalsavan.jinxiangApp.datepicker.entities;

/**
 * 阳历的格式类
 *
 */
public class Gregorian extends Calendars{
    public int year;
    public int month;
    public int day;

}
