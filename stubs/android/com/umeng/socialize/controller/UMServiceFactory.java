// Stand-in for the sharing SDK's factory (an outside sharing service): hands out an empty service.
package com.umeng.socialize.controller;

public class UMServiceFactory
{
	public static UMSocialService getUMSocialService(String descriptor)
	{
		return new UMSocialService()
		{
		};
	}
}
