/*
 * Launches MainActivity against the local API server and waits until the app has stored init data
 * with a nonzero red_bonus. It then prints the visible text and page URLs of the view tree and
 * writes the screen to a PNG file. Native graphics mode makes drawing produce real pixels.
 */
package com.jalsavan.jinxiangApp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.dao.InitActDBModelDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the host's part only. Starts the API server replacement, launches MainActivity
 * under Robolectric, prints what the screen shows and writes target/start.png. Run it with
 * mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample
{
	@Test
	public void start() throws Exception
	{
		TestSupport.startServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// waitUntil fails the test if the stored init data still has red_bonus 0 after about ten
		// seconds.
		TestSupport.waitUntil(() -> InitActDBModelDao.readInitDB().getRed_bonus() != 0);
		View root = activity.getWindow().getDecorView();
		print(root);
		System.out.println("init saved: red_bonus=" + InitActDBModelDao.readInitDB().getRed_bonus());
		// The bitmap takes the decor view's size from the layout that setup() performed. For PNG,
		// the quality value 100 is ignored.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/start.png");
	}

	private static void print(View view)
	{
		// A view that is not VISIBLE is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		// TextView is checked first, so buttons and other TextView subclasses print their text
		// instead of being walked as groups.
		if (view instanceof TextView)
		{
			System.out.println("text: " + ((TextView) view).getText());
		} else if (view instanceof WebView)
		{
			System.out.println("page: " + shadowOf((WebView) view).getLastLoadedUrl());
		} else if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
