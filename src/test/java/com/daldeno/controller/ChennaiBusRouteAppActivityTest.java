/*
 * Drives the bus-number search screen, then the stages screen, then the timings screen under
 * Robolectric, passing each recorded intent to the next screen and checking the suggestions,
 * next-bus text, share text and timing tables. setLocalTime pins the clock-dependent tests to a
 * chosen local time by changing the JVM's default zone, and one test also changes the default
 * locale; restoreZoneAndLocale undoes both after each test. Each test calls Seed.seed first, and
 * the counts and stages asserted depend on the rows it leaves in the database.
 */
package com.daldeno.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daldeno.util.AcBusTimingsDAO;
import com.daldeno.util.DatabaseHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ChennaiBusRouteAppActivityTest {
	/**
	 * JUnit creates a new instance for each test method, so these hold the defaults from before
	 * that test changed anything.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreZoneAndLocale() {
		// Both defaults are JVM-wide; without this a later test would run in the shifted zone or
		// the German locale.
		TimeZone.setDefault(zone);
		Locale.setDefault(locale);
	}

	/** Sets the default zone so that the local time is the one given, to the minute. */
	static void setLocalTime(int hour, int minute) {
		ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
		// Offset in minutes that turns the current UTC time into the wanted local time, taken
		// modulo a day. Example: at 22:30 UTC, asking for 3:00 gives floorMod(180 - 1350, 1440) =
		// 270, so GMT+04:30, and 22:30 plus 4:30 is 3:00.
		int offset = Math.floorMod(hour * 60 + minute - now.getHour() * 60 - now.getMinute(), 24 * 60);
		// Folds the offset into -720..720; 900 minutes becomes -540, or GMT-09:00, which gives the
		// same wall-clock time a day earlier.
		offset = offset > 12 * 60 ? offset - 24 * 60 : offset;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+",
				Math.abs(offset) / 60, Math.abs(offset) % 60)));
	}

	/**
	 * Takes the first cell's text from each row, in order; a child that is not a TableRow starting
	 * with a TextView makes the cast throw.
	 */
	static List<String> rows(TableLayout table) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < table.getChildCount(); i++) {
			texts.add(((TextView) ((TableRow) table.getChildAt(i)).getChildAt(0)).getText().toString());
		}
		return texts;
	}

	@Test
	public void pickedBusNumberShowsItsStagesNextBusesAndTimings() {
		// At 3:00 no bus of the day has left yet, so the next buses asserted below are the first
		// entries of 5A's lists, 6.15 and 7.15.
		setLocalTime(3, 0);
		Seed.seed(RuntimeEnvironment.getApplication());
		ChennaiBusRouteAppActivity screen = Robolectric.buildActivity(ChennaiBusRouteAppActivity.class).setup().get();
		AutoCompleteTextView busNum = screen.findViewById(R.id.autocomplete_busnum);
		ListAdapter numbers = busNum.getAdapter();
		// The screen adds each bus number once, so 21 is the count of distinct numbers among the
		// seeded routes.
		assertEquals(21, numbers.getCount());
		int position = 0;
		// If 5A were missing, this would run past the end and fail with an exception rather than
		// an assertion.
		while (!"5A".equals(numbers.getItem(position))) {
			position++;
		}
		// The listener reads the picked number through parent.getItemAtPosition, so the parent
		// must hold the same adapter.
		ListView list = new ListView(screen);
		list.setAdapter(numbers);
		busNum.getOnItemClickListener().onItemClick(list, numbers.getView(position, null, list), position, position);
		Intent picked = shadowOf(screen).getNextStartedActivity();
		assertEquals(ChennaiSearchBusNumStages.class.getName(), picked.getComponent().getClassName());
		assertEquals("searchBusNum", picked.getStringExtra("parentScreen"));

		ChennaiSearchBusNumStages stages = Robolectric.buildActivity(ChennaiSearchBusNumStages.class, picked).setup().get();
		assertEquals(List.of("T.NAGAR", "SAIDAPET", "GUINDY R.S", "VELACHERY VIJAYA NAGAR"),
				rows((TableLayout) stages.findViewById(R.id.tableLayoutSearch)));
		assertEquals("Next bus from T.NAGAR will start at ::6.15 AM",
				((TextView) stages.findViewById(R.id.bustiming)).getText().toString());
		assertEquals("Next bus from VELACHERY VIJAYA NAGAR will start at ::7.15 AM",
				((TextView) stages.findViewById(R.id.destinationBusTimingInfo)).getText().toString());

		stages.findViewById(R.id.sendMessageStages).performClick();
		// The share button starts a chooser, and the plain-text send intent it wraps is read from
		// the chooser's EXTRA_INTENT.
		Intent send = shadowOf(stages).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("BusNumber: 5A\nOrigin: T.NAGAR\nDestination: VELACHERY VIJAYA NAGAR\n Stages: "
				+ "T.NAGAR,SAIDAPET,GUINDY R.S,VELACHERY VIJAYA NAGAR", send.getStringExtra(Intent.EXTRA_TEXT));

		View timingsButton = stages.findViewById(R.id.search_timing);
		// 5A has AC timings, so the button shows here; for bus 18, which has none, the last test
		// expects it hidden.
		assertEquals(View.VISIBLE, timingsButton.getVisibility());
		assertEquals("Timings", ((TextView) timingsButton).getText().toString());
		timingsButton.performClick();
		Intent timings = shadowOf(stages).getNextStartedActivity();
		ChennaiBusTimings table = Robolectric.buildActivity(ChennaiBusTimings.class, timings).setup().get();
		// The first row is the heading, and each later row converts one stored value: 12.15
		// becomes 12.15 PM, 15.00 becomes 3.00 PM and 21.30 becomes 9.30 PM.
		assertEquals(List.of("FROM T.NAGAR", "6.15 AM", "9.00 AM", "12.15 PM", "3.00 PM", "6.15 PM", "9.30 PM"),
				rows((TableLayout) table.findViewById(R.id.origin_timing)));
		assertEquals(List.of("FROM VELACHERY VIJAYA NAGAR", "7.15 AM", "10.00 AM", "1.15 PM", "4.00 PM", "7.15 PM", "10.30 PM"),
				rows((TableLayout) table.findViewById(R.id.destination_timing)));
	}

	/** 21G leaves BROADWAY at 12.45 and TAMBARAM at 13.45; at 12:05 in a comma locale both screens name those buses. */
	@Test
	public void nextBusesCountTheMinutesAndNoonIsPmInACommaLocale() {
		// 12.45 must read PM, so the noon hour counts as afternoon. The German locale uses a comma
		// as its decimal separator, but the times shown must keep their dot.
		setLocalTime(12, 5);
		Locale.setDefault(Locale.GERMANY);
		Seed.seed(RuntimeEnvironment.getApplication());
		Intent intent = new Intent().putExtra("selected_busnum", "21G").putExtra("selectedOrigin", "BROADWAY")
				.putExtra("selectedDestination", "TAMBARAM");
		List<Class<? extends Activity>> screens = List.of(ChennaiSearchBusNumStages.class, ChennaiSearchOriginDestinationStages.class);
		for (Class<? extends Activity> screen : screens) {
			// new Intent(intent) copies the shared extras, and setClass points the copy at the
			// screen under test.
			Activity stages = Robolectric.buildActivity(screen, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
			assertEquals("Next bus from BROADWAY will start at ::12.45 PM",
					((TextView) stages.findViewById(R.id.bustiming)).getText().toString());
			assertEquals("Next bus from TAMBARAM will start at ::1.45 PM",
					((TextView) stages.findViewById(R.id.destinationBusTimingInfo)).getText().toString());
			stages.findViewById(R.id.search_timing).performClick();
			ChennaiBusTimings table = Robolectric.buildActivity(ChennaiBusTimings.class, shadowOf(stages).getNextStartedActivity()).setup().get();
			// Index 4 is the fourth departure after the heading: 5.30, 7.45, 10.15, then 12.45.
			assertEquals("12.45 PM", rows((TableLayout) table.findViewById(R.id.origin_timing)).get(4));
		}
	}

	@Test
	public void timingsThatDoNotParseLeaveTheStagesShown() {
		DatabaseHandler db = Seed.seed(RuntimeEnvironment.getApplication());
		// Bus 18 gets an empty entry between commas in its origin list and an empty destination
		// list; neither reads as a time.
		db.addACBusTimings(new AcBusTimingsDAO("18", "6.00,,9.00", ""));
		Intent intent = new Intent().putExtra("selected_busnum", "18").putExtra("selectedOrigin", "BROADWAY")
				.putExtra("selectedDestination", "TAMBARAM");
		List<Class<? extends Activity>> screens = List.of(ChennaiSearchBusNumStages.class, ChennaiSearchOriginDestinationStages.class);
		for (Class<? extends Activity> screen : screens) {
			Activity stages = Robolectric.buildActivity(screen, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
			// Route 18 has nine stages, BROADWAY through TAMBARAM, so all nine rows and the share
			// button must still appear.
			assertEquals(9, ((TableLayout) stages.findViewById(R.id.tableLayoutSearch)).getChildCount());
			assertEquals(View.VISIBLE, stages.findViewById(R.id.sendMessageStages).getVisibility());
		}
	}

	@Test
	public void busWithoutTimingsShowsNoTimingButton() {
		Seed.seed(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChennaiSearchBusNumStages.class)
				.putExtra("selected_busnum", "18");
		ChennaiSearchBusNumStages stages = Robolectric.buildActivity(ChennaiSearchBusNumStages.class, intent).setup().get();
		assertEquals(9, ((TableLayout) stages.findViewById(R.id.tableLayoutSearch)).getChildCount());
		// With no timing row for 18, the timings button and the next-bus text are gone.
		assertEquals(View.GONE, stages.findViewById(R.id.search_timing).getVisibility());
		assertEquals(View.GONE, stages.findViewById(R.id.bustiming).getVisibility());
	}
}
