package com.jalsavan.jinxiangApp.utils;

import com.jalsavan.jinxiangApp.model.act.BaseActModel;

public class SDInterfaceUtil
{
	/** True, with a toast, when the answer could not be read. */
	public static boolean isActModelNull(BaseActModel actModel)
	{
		if (actModel == null)
		{
			SDToast.showToast("接口访问失败或者json解析出错!");
			return true;
		}
		return false;
	}
}
