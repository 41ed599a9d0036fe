// Stand-in for AMap's search exception.
package com.amap.api.services.core;

public class AMapException extends Exception
{
	public AMapException(String message)
	{
		super(message);
	}
}
