/*
 * Parses trimmed text as a float, returning defaultValue on any failure. For example, " 2.5 "
 * gives 2.5, while null or "abc" gives the default.
 */
package com.jalsavan.jinxiangApp.utils;

public class SDTypeParseUtil
{
	public static float getFloatFromString(String content, float defaultValue)
	{
		try
		{
			return Float.parseFloat(content.trim());
		} catch (Exception e)
		{
			return defaultValue;
		}
	}
}
