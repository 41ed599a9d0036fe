/*
 * Tests the map picker screen. It marks the location fix on the map, lists nearby places, searches
 * by keyword or by a typed tip, and hands a tapped place's joined address back to its caller.
 * build stops short of visible(), so a test can queue messages or type before the fix is handled;
 * start then shows the screen and waits for the first list rows. The map and marker objects here
 * expose target, zoom and markers as fields that the tests read directly. Lists are read from
 * their row child views, so only rows that have been laid out are counted.
 */
package com.jalsavan.jinxiangApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonMapTest {

	/** The screen resumed but not yet shown: the fix that the device stand-in posts is pending. */
	private static ActivityController<PersonMapActivity> build(Integer key) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonMapActivity.class);
		// Without a "key" extra the screen still lists places, but a tap then finishes with
		// RESULT_CANCELED and no result intent.
		if (key != null) {
			intent.putExtra("key", key);
		}
		// postCreate(null) passes no saved state, matching a fresh launch.
		return Robolectric.buildActivity(PersonMapActivity.class, intent).create().start().postCreate(null).resume();
	}

	private static PersonMapActivity start(Integer key) {
		PersonMapActivity activity = build(key).visible().get();
		// At least one row means the fix was handled and the nearby search has been answered.
		TestSupport.waitUntil(() -> rows(activity).size() > 0);
		return activity;
	}

	/** The titles of the rows the address list shows. */
	private static List<String> rows(Activity activity) {
		return texts((ListView) activity.findViewById(R.id.addresslistview), R.id.item_person_map_place_title);
	}

	private static List<String> texts(ListView list, int id) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		}
		return texts;
	}

	private static AMap map(Activity activity) {
		return ((MapView) activity.findViewById(R.id.map)).getMap();
	}

	private static List<String> markerTitles(AMap map) {
		List<String> titles = new ArrayList<>();
		// Titles come in marker order, which the tests compare against the list's row order.
		for (Marker marker : map.markers) {
			titles.add(marker.getTitle());
		}
		return titles;
	}

	private static void search(Activity activity, String keyword) {
		((TextView) activity.findViewById(R.id.edtSearch)).setText(keyword);
		activity.findViewById(R.id.btnSearch).performClick();
	}

	@Test
	public void marksTheFixAndListsNearbyPlaces() {
		PersonMapActivity activity = start(2);
		AMap map = map(activity);
		// The camera centres on the fix, 31.2317 and 121.4726, at zoom 18. The single red marker
		// sits at the same point.
		assertEquals(31.2317, map.target.latitude, 1e-9);
		assertEquals(121.4726, map.target.longitude, 1e-9);
		assertEquals(18f, map.zoom, 0f);
		assertEquals(1, map.markers.size());
		assertEquals(BitmapDescriptorFactory.HUE_RED, map.markers.get(0).getIcon().hue, 0f);
		assertEquals(31.2317, map.markers.get(0).getPosition().latitude, 1e-9);
		// places in the fix's city that name its place "人民广场"
		assertEquals(Arrays.asList("人民广场", "人民广场地铁站", "上海博物馆"), rows(activity));
	}

	@Test
	public void aFailedFixIsSkippedAndLeavingBeforeAFixStopsLocating() throws Exception {
		// no signal yet: the first fix fails, and the next one is used
		ActivityController<PersonMapActivity> controller = build(2);
		PersonMapActivity activity = controller.get();
		// A location with a nonzero error code is a failed fix. It is put at the front of the
		// screen's private handler queue, reached by reflection, so it is handled before the
		// pending good fix once the screen is shown.
		AMapLocation failed = new AMapLocation(0, 0, null, null, null);
		failed.setErrorCode(12);
		Field field = PersonMapActivity.class.getDeclaredField("handler");
		field.setAccessible(true);
		Handler handler = (Handler) field.get(activity);
		handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, failed));
		controller.visible();
		TestSupport.waitUntil(() -> rows(activity).size() == 3);
		// One marker at the good fix's latitude shows that the failed fix placed no marker and
		// moved no camera.
		assertEquals(1, map(activity).markers.size());
		assertEquals(31.2317, map(activity).target.latitude, 1e-9);

		// A second screen destroyed before it is shown never handles its fix, so after idling its
		// map still has no markers.
		ActivityController<PersonMapActivity> left = build(2);
		left.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(map(left.get()).markers.isEmpty());
	}

	@Test
	public void typingAndSearchingBeforeTheFixLookInAllCities() {
		ActivityController<PersonMapActivity> controller = build(2);
		PersonMapActivity activity = controller.get();
		// The search and the typing both happen before visible(), while no fix has been handled.
		// Their results are not limited to the fix's city, so 广州 places appear.
		search(activity, "广州塔");
		((TextView) activity.findViewById(R.id.edtSearch)).setText("广州");
		// Typing opens a popup whose content view is the tips ListView, taken as the application's
		// latest popup window.
		ListView tips = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		controller.visible();
		TestSupport.waitUntil(() -> rows(activity).contains("广州塔"));
		assertEquals(Arrays.asList("广州塔"), texts(tips, R.id.item_person_map_tip_name));
	}

	@Test
	public void keywordSearchListsMatchesOnTheMap() {
		PersonMapActivity activity = start(2);
		// An empty keyword is refused with a toast and leaves the three nearby rows in place.
		search(activity, "");
		assertEquals("搜索地址不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(3, rows(activity).size());

		// "路" matches eight places in 上海市 (and others elsewhere): the first page of six
		search(activity, "路");
		List<String> expected = Arrays.asList("人民广场地铁站", "人民公园", "人民大舞台", "南京东路步行街", "外滩", "城隍庙");
		// Rows and marker titles share one order, one marker per listed result.
		TestSupport.waitUntil(() -> rows(activity).equals(expected));
		assertEquals(expected, markerTitles(map(activity)));

		// A keyword with no matches empties the list but leaves the earlier markers on the map.
		search(activity, "机场");
		TestSupport.waitUntil(() -> rows(activity).isEmpty());
		assertEquals(expected, markerTitles(map(activity)));
	}

	@Test
	public void typingShowsFourTipsAndATipSearches() {
		PersonMapActivity activity = start(2);
		TextView edit = (TextView) activity.findViewById(R.id.edtSearch);
		// For this text the popup lists these four tips in this order.
		edit.setText("人民");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView tips = (ListView) popup.getContentView();
		List<String> expected = Arrays.asList("人民广场", "人民广场地铁站", "人民公园", "人民大舞台");
		TestSupport.waitUntil(() -> texts(tips, R.id.item_person_map_tip_name).equals(expected));
		assertTrue(popup.isShowing());
		// text that no place holds empties the tips
		edit.setText("人民机场");
		TestSupport.waitUntil(() -> texts(tips, R.id.item_person_map_tip_name).isEmpty());
		// Typing the text again refills the same popup with the same four tips.
		edit.setText("人民");
		TestSupport.waitUntil(() -> texts(tips, R.id.item_person_map_tip_name).equals(expected));

		// Tapping the third tip copies its name into the field, closes the popup and searches that
		// name.
		tips.getChildAt(2).performClick();
		assertEquals("人民公园", edit.getText().toString());
		assertFalse(popup.isShowing());
		// only the one in 上海市, not the one in 广州市
		TestSupport.waitUntil(() -> rows(activity).equals(Arrays.asList("人民公园")));
		assertEquals(Arrays.asList("人民公园"), markerTitles(map(activity)));
	}

	@Test
	public void tappingARowReturnsTheJoinedAddress() {
		// Keys 1 and 2 behave alike: a tap finishes with result code 1 and the joined address in
		// the "Snippet" extra.
		for (int key : new int[] {1, 2}) {
			PersonMapActivity activity = start(key);
			ListView list = (ListView) activity.findViewById(R.id.addresslistview);
			list.performItemClick(list.getChildAt(0), 0, 0);
			assertTrue(activity.isFinishing());
			assertEquals(1, shadowOf(activity).getResultCode());
			// province 上海市 and city 上海市 appear once
			assertEquals("上海市黄浦区人民大道120号", shadowOf(activity).getResultIntent().getStringExtra("Snippet"));
		}

		// With no key, a tap still finishes the screen but sets no result.
		PersonMapActivity activity = start(null);
		ListView list = (ListView) activity.findViewById(R.id.addresslistview);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertNull(shadowOf(activity).getResultIntent());
	}
}
