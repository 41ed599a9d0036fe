package com.jalsavan.jinxiangApp.datepicker.entities;

/**
 * 历法的格式匹配类
 *
 */
public abstract class Calendars {

}
