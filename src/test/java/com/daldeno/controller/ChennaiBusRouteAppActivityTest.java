package com.daldeno.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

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
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ChennaiBusRouteAppActivityTest {
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Sets the default zone so that the local hour is the one given. */
	static void setLocalHour(int hour) {
		int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
	}

	static List<String> rows(TableLayout table) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < table.getChildCount(); i++) {
			texts.add(((TextView) ((TableRow) table.getChildAt(i)).getChildAt(0)).getText().toString());
		}
		return texts;
	}

	@Test
	public void pickedBusNumberShowsItsStagesNextBusesAndTimings() {
		setLocalHour(3);
		Seed.seed(RuntimeEnvironment.getApplication());
		ChennaiBusRouteAppActivity screen = Robolectric.buildActivity(ChennaiBusRouteAppActivity.class).setup().get();
		AutoCompleteTextView busNum = screen.findViewById(R.id.autocomplete_busnum);
		ListAdapter numbers = busNum.getAdapter();
		assertEquals(21, numbers.getCount());
		int position = 0;
		while (!"5A".equals(numbers.getItem(position))) {
			position++;
		}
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
		Intent send = shadowOf(stages).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("BusNumber: 5A\nOrigin: T.NAGAR\nDestination: VELACHERY VIJAYA NAGAR\n Stages: "
				+ "T.NAGAR,SAIDAPET,GUINDY R.S,VELACHERY VIJAYA NAGAR", send.getStringExtra(Intent.EXTRA_TEXT));

		View timingsButton = stages.findViewById(R.id.search_timing);
		assertEquals(View.VISIBLE, timingsButton.getVisibility());
		assertEquals("Timings", ((TextView) timingsButton).getText().toString());
		timingsButton.performClick();
		Intent timings = shadowOf(stages).getNextStartedActivity();
		ChennaiBusTimings table = Robolectric.buildActivity(ChennaiBusTimings.class, timings).setup().get();
		assertEquals(List.of("FROM T.NAGAR", "6.15 AM", "9.00 AM", "0.15 PM", "3.0 PM", "6.15 PM", "9.3 PM"),
				rows((TableLayout) table.findViewById(R.id.origin_timing)));
		assertEquals(List.of("FROM VELACHERY VIJAYA NAGAR", "7.15 AM", "10.00 AM", "1.15 PM", "4.0 PM", "7.15 PM", "10.3 PM"),
				rows((TableLayout) table.findViewById(R.id.destination_timing)));
	}

	@Test
	public void busWithoutTimingsShowsNoTimingButton() {
		Seed.seed(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChennaiSearchBusNumStages.class)
				.putExtra("selected_busnum", "18");
		ChennaiSearchBusNumStages stages = Robolectric.buildActivity(ChennaiSearchBusNumStages.class, intent).setup().get();
		assertEquals(9, ((TableLayout) stages.findViewById(R.id.tableLayoutSearch)).getChildCount());
		assertEquals(View.GONE, stages.findViewById(R.id.search_timing).getVisibility());
		assertEquals(View.GONE, stages.findViewById(R.id.bustiming).getVisibility());
	}
}
