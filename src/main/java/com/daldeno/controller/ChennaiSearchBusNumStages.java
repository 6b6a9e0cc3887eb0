/*
 * Shows the stages of one bus number as rows in a table, using the route that DatabaseHandler
 * returns for the number passed in the Intent. onCreate reads the extras, stores the origin and
 * destination in fields, then calls appendRow to build the screen. appendRow adds a share button
 * and a timings button, and adds the "next bus" lines when the number has a timing record. The
 * click listeners read the fields at click time. Back and the options menu return to the search
 * screens.
 */
package com.daldeno.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daldeno.util.AcBusTimingsDAO;
import com.daldeno.util.BusNumDAO;
import com.daldeno.util.DatabaseHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class ChennaiSearchBusNumStages extends Activity {
	String jsonStages = "";
	String selectedBusNum = "";
	String parentScreen = "";
	String stagesInfo = "";
	String originDeparture = "";
	String destinationDeparture = "";
	/**
	 * One handler serves both the route lookup in onCreate and the timing lookup in appendRow.
	 */
	final DatabaseHandler db = new DatabaseHandler(this);
	String[] stages;
	/**
	 * Both timing fields stay empty unless appendRow finds a timing record; the timings button
	 * passes them on as they are.
	 */
	String originBusTimings = "";
	String destinationBusTimings = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		TableLayout table = (TableLayout) findViewById(R.id.tableLayoutSearch);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stages_busnum);
		// read extra parameters of the Intent
		Intent intent = getIntent();
		selectedBusNum = intent.getStringExtra("selected_busnum");
		// TO differentiate the request coming from NightService and BusNum
		parentScreen = intent.getStringExtra("parentScreen");
		// With no bus number extra, or an empty one, nothing is looked up and the table stays
		// empty.
		if (selectedBusNum != null && !"".equalsIgnoreCase(selectedBusNum)) {
			BusNumDAO busInfo = db.getBusNum(selectedBusNum);
			// These must be set before appendRow runs, because the "Next bus from ..." text and
			// the timings button both read them.
			originDeparture = busInfo.getOrigin();
			destinationDeparture = busInfo.getDestination();
			// append the content to the table
			jsonStages = appendRow(table, busInfo);
			// If the stage lookup failed, appendRow returns "", so stages stays null.
			if (!"".equalsIgnoreCase(jsonStages) && jsonStages != null) {
				stages = jsonStages.split(",");
			}

		}
	}

	// to create the menu from xml
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu, menu);
		return true;
	}

	// Back button functionality for previous screen
	@Override
	public void onBackPressed() {
		// Only these two parent values start a screen; any other value leaves the back press with
		// no action, since super is not called.
		if ("searchNightService".equalsIgnoreCase(parentScreen)) {
			Intent myIntent = new Intent(new View(getApplicationContext())
					.getContext(), ChennaiBusRouteNightService.class);
			// With CLEAR_TOP, if the target is already in the task, the activities above it are
			// finished and it is brought forward instead of stacked again.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
		} else if ("searchBusNum".equalsIgnoreCase(parentScreen)) {
			Intent myIntent = new Intent(new View(getApplicationContext())
					.getContext(), ChennaiBusRouteAppActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
		}
	}

	// Menu option selection
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each item opens one search screen with CLEAR_TOP; an unknown id does nothing but still
		// returns true.
		switch (item.getItemId()) {
		case R.id.searchbusnummenu:
			Intent myIntent = new Intent(new View(getApplicationContext())
					.getContext(), ChennaiBusRouteAppActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
			break;
		case R.id.searchorigindestinationmenu:
			Intent myIntentOrgin = new Intent(new View(getApplicationContext())
					.getContext(), ChennaiBusRouteOrginDestination.class);
			myIntentOrgin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentOrgin, 0);
			break;
		case R.id.searchnightservicemenu:
			Intent myIntentNightService = new Intent(new View(
					getApplicationContext()).getContext(),
					ChennaiBusRouteNightService.class);
			myIntentNightService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentNightService, 0);
			break;
		case R.id.searchacbusmenu:
			Intent myIntentACService = new Intent(new View(
					getApplicationContext()).getContext(),
					ChennaiBusRouteACOrginDestination.class);
			myIntentACService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentACService, 0);
			break;
		case R.id.searchareamenu:
			Intent myIntentArea = new Intent(new View(getApplicationContext())
					.getContext(), ChennaiBusRouteByArea.class);
			myIntentArea.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentArea, 0);
			break;
		}
		return true;
	}

	// Add a Row to the Table

	private String appendRow(TableLayout table, BusNumDAO busRouteInfo) {
		// Holds the raw comma-separated stages; it stays "" if reading them throws, and that is
		// what is returned then.
		String jsonres = "";
		String[] stagesResponse = new String[0];
		final TableLayout table1 = (TableLayout) findViewById(R.id.tableLayoutSearch);
		try {
			jsonres = busRouteInfo.getStages();
			stagesResponse = jsonres.split(",");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// post appending the stages
		try {
			// The full stages string is kept for the share text, which is built when the button is
			// clicked.
			stagesInfo = busRouteInfo.getStages();
			final String smsBusNumber = "BusNumber: "
					+ busRouteInfo.getBusnumber();
			final String smsBusOrigin = "Origin: " + busRouteInfo.getOrigin();
			final String smsBusDestination = "Destination: "
					+ busRouteInfo.getDestination();

			// bus timing
			AcBusTimingsDAO acBusTiming = db.getBusInfo(busRouteInfo
					.getBusnumber());
			// Without a timing record, the timing button is not made visible here and no next-bus
			// text is written.
			if (acBusTiming != null) {

				Button search_timing = (Button) findViewById(R.id.search_timing);
				search_timing.setVisibility(View.VISIBLE);

				// A timing that does not parse ends the next-bus search only, not the screen.
				try {
					// current time
					Calendar c = Calendar.getInstance();
					int minutes = c.get(Calendar.MINUTE);
					int hours = c.get(Calendar.HOUR_OF_DAY);
					// Builds hours "." minutes in two digits, so 14:05 becomes "14.05" and compares
					// with a departure such as "14.30".
					String currentTime = new StringBuilder().append(hours)
							.append(".").append(minutes < 10 ? "0" : "")
							.append(minutes).toString();
					// Kept in fields so the timings button can send the complete lists, not just
					// the next departure.
					originBusTimings = acBusTiming.getOriginDepartureTiming();
					destinationBusTimings = acBusTiming
							.getDestinationDepartureTiming();
					String acBusDepartureTiming = acBusTiming
							.getOriginDepartureTiming();
					String[] originDepartureTimings = acBusDepartureTiming
							.split(",");

					String acBusDestinationDepartureTiming = acBusTiming
							.getDestinationDepartureTiming();
					String[] destinationDepartureTimings = acBusDestinationDepartureTiming
							.split(",");

					// Takes the first departure, in list order, that is later than now, then
					// stops. At 14.05 with "9.30,14.30,18.00", 9.30 fails the test and 14.30
					// passes, so 2.30 PM is shown. If no departure is later, the line is not made
					// visible.
					for (int ii = 0; ii < originDepartureTimings.length; ii++) {

						// Minutes are compared as a two-digit fraction, so both sides must use
						// two-digit minutes; "14.5" would read as 14.50.
						if (Double.parseDouble(currentTime) < Double
								.parseDouble(originDepartureTimings[ii])) {
							TextView textBusTiming = (TextView) findViewById(R.id.bustiming);
							textBusTiming.setTextColor(Color.BLACK);

							textBusTiming.setVisibility(View.VISIBLE);
							// Values from 12 on are PM on a 12-hour clock: 12.15 stays 12.15 PM, and
							// 13.45 - 12 gives 1.4500..., which "0.00" formats as 1.45 PM.
							if (Double.parseDouble(originDepartureTimings[ii]) >= 12) {
								Double time = (Double
										.parseDouble(originDepartureTimings[ii]) - (Double
										.parseDouble(originDepartureTimings[ii]) >= 13 ? 12 : 0));
								DecimalFormat df2 = new DecimalFormat("0.00",
										DecimalFormatSymbols.getInstance(Locale.US));
								textBusTiming.setText("Next bus from "
										+ originDeparture + " will start at ::"
										+ df2.format(time) + " PM");
							} else {
								// Morning values are shown exactly as stored, e.g. "9.30 AM".
								textBusTiming.setText("Next bus from "
										+ originDeparture + " will start at ::"
										+ originDepartureTimings[ii] + " AM");
							}

							break;
						}
					}

					// Same search for the return direction, written to a separate view. An
					// unparseable origin value throws first, so this loop is then skipped as well.
					for (int ii = 0; ii < destinationDepartureTimings.length; ii++) {

						if (Double.parseDouble(currentTime) < Double
								.parseDouble(destinationDepartureTimings[ii])) {
							TextView textBusTiming = (TextView) findViewById(R.id.destinationBusTimingInfo);
							textBusTiming.setTextColor(Color.BLACK);

							textBusTiming.setVisibility(View.VISIBLE);
							if (Double.parseDouble(destinationDepartureTimings[ii]) >= 12) {
								Double time = (Double
										.parseDouble(destinationDepartureTimings[ii]) - (Double
										.parseDouble(destinationDepartureTimings[ii]) >= 13 ? 12 : 0));
								DecimalFormat df2 = new DecimalFormat("0.00",
										DecimalFormatSymbols.getInstance(Locale.US));
								textBusTiming.setText("Next bus from "
										+ destinationDeparture + " will start at ::"
										+ df2.format(time) + " PM");
							} else {
								textBusTiming.setText("Next bus from "
										+ destinationDeparture + " will start at ::"
										+ destinationDepartureTimings[ii] + " AM");
							}

							break;
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}

			// Code to display the bus timings
			Button search_timing = (Button) findViewById(R.id.search_timing);
			// The listener is set even when no timing record exists; it sends the fields as they
			// are when clicked.
			search_timing.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent myIntentorigin = new Intent(v.getContext(),
							ChennaiBusTimings.class);
					myIntentorigin.putExtra("selectedBusNum", selectedBusNum);
					myIntentorigin.putExtra("originBusTimings",
							originBusTimings);
					myIntentorigin.putExtra("destinationBusTimings",
							destinationBusTimings);
					myIntentorigin.putExtra("originDeparture", originDeparture);
					myIntentorigin.putExtra("destinationDeparture",
							destinationDeparture);

					startActivityForResult(myIntentorigin, 0);
				}
			});

			TextView tableTextViewBusStagesInfo = (TextView) findViewById(R.id.textView1);
			tableTextViewBusStagesInfo.setVisibility(View.VISIBLE);
			final Button sendSMS = (Button) findViewById(R.id.sendMessageStages);
			sendSMS.setVisibility(View.VISIBLE);
			// Shares plain text through the system chooser: bus number, origin, destination, then
			// the stage list.
			sendSMS.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, smsBusNumber
							+ "'s Stages");
					sharingIntent
							.putExtra(Intent.EXTRA_TEXT, smsBusNumber
									+ "\n" + smsBusOrigin + "\n"
									+ smsBusDestination + "\n Stages: "
									+ stagesInfo);

					startActivity(Intent.createChooser(sharingIntent,
							"Share via"));
				}
			});

			// One row per stage, with rows 0, 2, 4 and so on tinted; "A,B,C" gives three rows,
			// with A and C tinted.
			for (int i = 0; i < stagesResponse.length; i++) {
				TextView shortcut = new TextView(this);

				shortcut.setText(stagesResponse[i]);

				shortcut.setTextColor(Color.BLACK);

				shortcut.setGravity(Gravity.LEFT);
				TableRow row1 = new TableRow(this);

				row1.addView(shortcut, new TableRow.LayoutParams());

				row1.setPadding(0, 10, 0, 2);

				if (i % 2 == 0) {
					row1.setBackgroundColor(Color.parseColor("#59ffb4"));
				}

				// Rows are added after whatever the layout already holds in that table.
				table1.addView(row1, new TableLayout.LayoutParams());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// onCreate splits this same string again to fill stages.
		return jsonres;
	}

}
