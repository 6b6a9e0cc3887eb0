/*
 * Drives the search screens under Robolectric against the database that Seed fills before each
 * test. Each test builds a screen, types stage names through search, and reads the intent the
 * screen starts. busList checks that this intent targets the bus list screen and unpacks the
 * suggested numbers, and the first test follows that intent on to the list, the stages table and
 * the share action. checkAlertsAndToast runs the shared validation cases on one screen, reading
 * each alert after its search and the toast after a search that finds no route.
 */
package com.daldeno.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
	/**
	 * Row background colours the stages table is expected to use; a row with no background counts
	 * as 0 in the comparison further down.
	 */
	private static final int HIGHLIGHT = 0xffffff1c;
	private static final int SHADE = 0xff59ffb4;

	@Before
	public void seed() {
		// Runs before every test so each screen queries the seeded routes and localities.
		Seed.seed(RuntimeEnvironment.getApplication());
	}

	/** Types the names into the screen's fields, presses its search button and returns the screen started, or null. */
	static Intent search(Activity screen, int button, int[] fields, String... names) {
		// Fields and names pair by index, so names needs at least as many entries as fields; any
		// extra names are ignored.
		for (int i = 0; i < fields.length; i++) {
			((TextView) screen.findViewById(fields[i])).setText(names[i]);
		}
		screen.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so a later search on the same
		// screen sees only its own start, and null means the search started nothing.
		return shadowOf(screen).getNextStartedActivity();
	}

	static String latestAlert() {
		// Message of the most recently shown dialog; callers read it right after a search that
		// should have been refused.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The alerts for an empty origin, an empty destination and the same place twice, then the no-route toast. */
	static void checkAlertsAndToast(Class<? extends Activity> type, int button, int[] fields, String toast) {
		Activity screen = Robolectric.buildActivity(type).setup().get();
		// The third case differs only in letter case and is still expected to be refused, so the
		// distinct check ignores case.
		String[][] cases = { { "", "T.NAGAR", "Please enter any origin" }, { "T.NAGAR", "", "Please enter any destination" },
				{ "T.NAGAR", "t.nagar", "Please choose distinct origin and destination" } };
		for (String[] c : cases) {
			assertNull(search(screen, button, fields, c[0], c[1]));
			assertEquals(c[2], latestAlert());
		}
		// SURAPEDU has no route to T.NAGAR, so no screen starts and the toast passed in by the
		// caller appears instead.
		assertNull(search(screen, button, fields, "SURAPEDU", "T.NAGAR"));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** Opens the bus list from a search result and returns its entries. */
	static List<String> busList(Intent result) {
		// Fails first when a search opened a different screen, before the extra is read.
		assertEquals(ChennaiSearchOriginDestinationListView.class.getName(), result.getComponent().getClassName());
		return new ArrayList<String>(result.getStringArrayListExtra("suggestedstages"));
	}

	@Test
	public void originDestinationThroughALocalityListsBusesAndHighlightsStages() {
		Activity screen = Robolectric.buildActivity(ChennaiBusRouteOrginDestination.class).setup().get();
		Intent result = search(screen, R.id.buttonsearch, new int[] { R.id.autocompleteorigin, R.id.autocompletedestination },
				"MYLAPORE", "T.NAGAR");
		// The database yields 23C, 12G, 23C for this pair, so the screen shows each number once,
		// in first-seen order.
		assertEquals(List.of("23C", "12G"), busList(result));
		assertEquals("origindestination", result.getStringExtra("page"));

		ChennaiSearchOriginDestinationListView list = Robolectric
				.buildActivity(ChennaiSearchOriginDestinationListView.class, result).setup().get();
		// Position 1 is 12G; the started intent carries it together with the origin typed on the
		// search screen.
		shadowOf(list.getListView()).performItemClick(1);
		Intent picked = shadowOf(list).getNextStartedActivity();
		assertEquals("12G", picked.getStringExtra("selected_busnum"));
		assertEquals("MYLAPORE", picked.getStringExtra("selectedOrigin"));

		Activity stages = Robolectric.buildActivity(ChennaiSearchOriginDestinationStages.class, picked).setup().get();
		assertEquals("12G STAGES", ((TextView) stages.findViewById(R.id.textView1)).getText().toString());
		TableLayout table = stages.findViewById(R.id.tableLayoutSearch);
		// MYLAPORE is matched through its LUZ stage, shown with the locality in brackets. The
		// expected colours put HIGHLIGHT on T.NAGAR and LUZ, the searched stages, SHADE on rows 2
		// and 4, and no background on row 1.
		String[] texts = { "T.NAGAR", "PONDY BAZAAR", "TEYNAMPET", "LUZ (MYLAPORE)", "ADAYAR B.S." };
		int[] colours = { HIGHLIGHT, 0, SHADE, HIGHLIGHT, SHADE };
		for (int i = 0; i < texts.length; i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			assertEquals(texts[i], ((TextView) row.getChildAt(0)).getText().toString());
			assertEquals(colours[i], row.getBackground() == null ? 0 : ((ColorDrawable) row.getBackground()).getColor());
		}

		stages.findViewById(R.id.sendMessageStages).performClick();
		// The button starts a chooser, and the ACTION_SEND intent sits inside it under
		// EXTRA_INTENT.
		Intent send = shadowOf(stages).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("BusNumber: 12G's Stages", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text gives the route's own ends as origin and destination rather than the searched
		// pair, and lists LUZ without the bracketed locality.
		assertEquals("BusNumber: 12G\nOrigin: T.NAGAR\nDestination: ADAYAR B.S.\n Stages: T.NAGAR,PONDY BAZAAR,TEYNAMPET,LUZ,ADAYAR B.S.",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void originDestinationAlertsAndToast() {
		checkAlertsAndToast(ChennaiBusRouteOrginDestination.class, R.id.buttonsearch,
				new int[] { R.id.autocompleteorigin, R.id.autocompletedestination }, "No Bus Routes Available :(");
	}

	@Test
	public void acSearchListsOnlyAcBuses() {
		Activity screen = Robolectric.buildActivity(ChennaiBusRouteACOrginDestination.class).setup().get();
		Intent result = search(screen, R.id.acbuttonsearch, new int[] { R.id.acautocompleteorigin, R.id.acautocompletedestination },
				"T.NAGAR", "GUINDY R.S");
		// The full search for this pair gives 5E, 19, 29, 21G and 5A; only 21G and 5A remain on
		// the AC screen.
		assertEquals(List.of("21G", "5A"), busList(result));
		assertEquals("acbus", result.getStringExtra("page"));
	}

	@Test
	public void acAlertsAndToast() {
		checkAlertsAndToast(ChennaiBusRouteACOrginDestination.class, R.id.acbuttonsearch,
				new int[] { R.id.acautocompleteorigin, R.id.acautocompletedestination }, "No AC Buses Available for this route :(");
	}

	@Test
	public void nightSearchListsOnlyNightBuses() {
		Activity screen = Robolectric.buildActivity(ChennaiBusRouteNightService.class).setup().get();
		Intent result = search(screen, R.id.buttonsearch, new int[] { R.id.autocompletenightorigin, R.id.autocompletenightdestination },
				"T.NAGAR", "TAMBARAM");
		assertEquals(List.of("1N", "2N"), busList(result));
	}

	@Test
	public void nightAlertsAndToast() {
		checkAlertsAndToast(ChennaiBusRouteNightService.class, R.id.buttonsearch,
				new int[] { R.id.autocompletenightorigin, R.id.autocompletenightdestination }, "No Bus Routes Available :(");
	}

	@Test
	public void areaSearchListsTheBusesThroughAStage() {
		Activity screen = Robolectric.buildActivity(ChennaiBusRouteByArea.class).setup().get();
		int[] field = { R.id.autocompletenightorigin };
		Intent result = search(screen, R.id.buttonsearch, field, "CMBT");
		assertEquals(List.of("27D", "15F", "70", "2N", "M70", "570"), busList(result));
		// The typed CMBT is resolved to the stage C.M.B.T, which the result carries as
		// selectedorigin.
		assertEquals("C.M.B.T", result.getStringExtra("selectedorigin"));
		assertEquals("area", result.getStringExtra("page"));

		// The area screen has a single field, so its only checks are the empty-stage alert and the
		// no-route toast.
		assertNull(search(screen, R.id.buttonsearch, field, ""));
		assertEquals("Please enter the stage", latestAlert());
		assertNull(search(screen, R.id.buttonsearch, field, "SURAPEDU"));
		assertEquals("No Bus Routes Available :(", ShadowToast.getTextOfLatestToast());
	}
}
