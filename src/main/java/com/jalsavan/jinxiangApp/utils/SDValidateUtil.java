/*
 * The whole string must match, so "13712345678" passes while a ten-digit number or null fails.
 */
package com.jalsavan.jinxiangApp.utils;

public class SDValidateUtil
{
	/** Eleven digits starting with 1. */
	public static boolean isCellPhoneNumber(String number)
	{
		return number != null && number.matches("1\\d{10}");
	}
}
