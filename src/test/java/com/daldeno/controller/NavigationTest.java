/*
 * Opens each screen through open and checks where its options menu items and its back key lead,
 * reading the intent each one starts. open gives every screen the same 12G extras, with LUZ as
 * origin and T.NAGAR as destination, plus any pairs a case adds. assertOpens requires the started
 * intent to name the expected class and to have FLAG_ACTIVITY_CLEAR_TOP set.
 */
package com.daldeno.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	/**
	 * MENU[i] is expected to open SEARCH[i], so the two arrays must stay in the same order.
	 */
	private static final int[] MENU = { R.id.searchbusnummenu, R.id.searchorigindestinationmenu,
			R.id.searchnightservicemenu, R.id.searchacbusmenu, R.id.searchareamenu };
	private static final Class<?>[] SEARCH = { ChennaiBusRouteAppActivity.class, ChennaiBusRouteOrginDestination.class,
			ChennaiBusRouteNightService.class, ChennaiBusRouteACOrginDestination.class, ChennaiBusRouteByArea.class };

	/**
	 * Runs before each test, so every screen is built after seeding.
	 */
	@Before
	public void seed() {
		Seed.seed(RuntimeEnvironment.getApplication());
	}

	static Activity open(Class<? extends Activity> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		ArrayList<String> buses = new ArrayList<String>(List.of("12G"));
		intent.putStringArrayListExtra("suggestedstages", buses).putExtra("selected_busnum", "12G")
				.putExtra("selectedOrigin", "LUZ").putExtra("selectedDestination", "T.NAGAR");
		// extras are read as name-value pairs that override the defaults of the same name; an odd
		// count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void assertOpens(Activity from, Class<?> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(from.getClass().getSimpleName(), screen.getName(), next.getComponent().getClassName());
		// Tests only this flag's bit, so other flags may also be set.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void optionsMenuItemsOpenTheSearchScreens() {
		List<Class<? extends Activity>> screens = List.of(ChennaiBusRouteIntroPage.class, ChennaiBusRouteAppActivity.class,
				ChennaiBusRouteOrginDestination.class, ChennaiBusRouteACOrginDestination.class, ChennaiBusRouteNightService.class,
				ChennaiSearchOriginDestinationListView.class, ChennaiSearchOriginDestinationStages.class,
				ChennaiSearchBusNumStages.class, ChennaiBusRouteByArea.class);
		for (Class<? extends Activity> type : screens) {
			Activity screen = open(type);
			Menu menu = new RoboMenu(screen);
			assertTrue(screen.onCreateOptionsMenu(menu));
			assertEquals(5, menu.size());
			assertEquals("Search AC Buses", menu.findItem(R.id.searchacbusmenu).getTitle().toString());
			// the area screen's menu handles only its first three items
			int handled = type == ChennaiBusRouteByArea.class ? 3 : MENU.length;
			for (int i = 0; i < MENU.length; i++) {
				// Every item must report that it was handled, even one that starts nothing.
				assertTrue(shadowOf(screen).clickMenuItem(MENU[i]));
				if (i < handled) {
					assertOpens(screen, SEARCH[i]);
				} else {
					assertNull(shadowOf(screen).getNextStartedActivity());
				}
			}
		}
	}

	@Test
	public void backKeysOpenTheScreensTheCodeNames() {
		// Each case pairs a built screen with the class its back key should open. The list screen
		// chooses its target by its page extra, and the stages screen by parentScreen, which the
		// bus-number screen sets to searchBusNum.
		Object[][] cases = {
				{ open(ChennaiBusRouteAppActivity.class), ChennaiBusRouteIntroPage.class },
				{ open(ChennaiBusRouteOrginDestination.class), ChennaiBusRouteIntroPage.class },
				{ open(ChennaiBusRouteACOrginDestination.class), ChennaiBusRouteIntroPage.class },
				{ open(ChennaiBusRouteNightService.class), ChennaiBusRouteIntroPage.class },
				{ open(ChennaiBusRouteByArea.class), ChennaiBusRouteIntroPage.class },
				{ open(ChennaiSearchOriginDestinationListView.class, "page", "origindestination"), ChennaiBusRouteOrginDestination.class },
				{ open(ChennaiSearchOriginDestinationListView.class, "page", "acbus"), ChennaiBusRouteACOrginDestination.class },
				{ open(ChennaiSearchOriginDestinationListView.class, "page", "area"), ChennaiBusRouteByArea.class },
				{ open(ChennaiSearchBusNumStages.class, "parentScreen", "searchBusNum"), ChennaiBusRouteAppActivity.class },
				{ open(ChennaiSearchBusNumStages.class, "parentScreen", "searchNightService"), ChennaiBusRouteNightService.class } };
		for (Object[] c : cases) {
			Activity screen = (Activity) c[0];
			// Calls the back handler directly instead of dispatching a key event.
			screen.onBackPressed();
			assertOpens(screen, (Class<?>) c[1]);
		}
	}
}
