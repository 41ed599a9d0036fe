// Replacement for the SDIoc view-injection library (not served): fills @ViewInject fields with findViewById.
package com.sunday.ioc;

import android.app.Activity;
import android.view.View;

import com.sunday.ioc.annotation.ViewInject;

import java.lang.reflect.Field;

public class SDIoc
{
	public static void injectView(Object activity)
	{
		inject(activity, ((Activity) activity).getWindow().getDecorView());
	}

	public static void injectView(Object fragment, View root)
	{
		inject(fragment, root);
	}

	private static void inject(Object target, View root)
	{
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass())
		{
			for (Field field : c.getDeclaredFields())
			{
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject != null)
				{
					try
					{
						field.setAccessible(true);
						field.set(target, root.findViewById(inject.id()));
					} catch (IllegalAccessException e)
					{
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
