/*
 * Returns true only for a list that is not null and has at least one element.
 */
package com.jalsavan.jinxiangApp.utils;

import java.util.List;

public class SDCollectionUtil
{
	public static boolean isListHasData(List<?> list)
	{
		return list != null && !list.isEmpty();
	}
}
