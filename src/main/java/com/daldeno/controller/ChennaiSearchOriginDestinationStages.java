/*
 * Shows the stages of one bus route as table rows and highlights the stages that match the chosen
 * origin or destination, or one of their localities. When a timing record exists, it also shows
 * the next departure from each end of the route. onCreate reads the bus number, origin and
 * destination from the launching intent and loads the route record from DatabaseHandler. It fills
 * originDeparture and destinationDeparture, then hands the record to appendRow, which builds the
 * rows, wires the timing and share buttons, and returns the raw comma-separated stage string.
 * onCreate splits that string into the stages array that the map button forwards.
 */
package com.daldeno.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daldeno.util.AcBusTimingsDAO;
import com.daldeno.util.BusNumDAO;
import com.daldeno.util.DatabaseHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ChennaiSearchOriginDestinationStages extends Activity {

	// Temp variable
	String jsonStages = ""; 
	/**
	 * Filled from intent extras in onCreate; getStringExtra leaves null here when an extra is
	 * absent.
	 */
	String selectedOrigin = "";
	String selectedDestination = "";
	String selectedBusNum = "";
	/**
	 * Raw comma lists copied in appendRow and forwarded to ChennaiBusTimings on tap; they stay ""
	 * when the bus has no timing record.
	 */
	String originBusTimings = "";
	String destinationBusTimings = "";
	/**
	 * Stage string used as the body of the share text; it is read at tap time, not when the
	 * listener is created.
	 */
	String stagesInfo = "";
	/**
	 * Route endpoints from the record, set before appendRow runs because its "Next bus from" text
	 * reads them.
	 */
	String originDeparture = "";
	String destinationDeparture = "";

	// To set stages in array..
	String[] stages;

	// Create Instance when start activity..
	final DatabaseHandler db = new DatabaseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stages_busnum);

		// Table Layout object for any stage..
		TableLayout table = (TableLayout) findViewById(R.id.tableLayoutSearch);

		// Reading the values from intent..
		Intent intent = getIntent();
		// All three values are used later by appendRow for the heading, the locality matching and
		// the timing extras.
		selectedBusNum = intent.getStringExtra("selected_busnum");
		selectedOrigin = intent.getStringExtra("selectedOrigin");
		selectedDestination = intent.getStringExtra("selectedDestination");

		// Starts as an empty record, so appendRow still runs when no bus number was passed or the
		// lookup throws.
		BusNumDAO sendJson = new BusNumDAO();
		try {
			// The database lookup runs only for a non-empty bus number.
			if (selectedBusNum != null && !"".equalsIgnoreCase(selectedBusNum)) {
				sendJson = db.getBusNum(selectedBusNum);	
				originDeparture = sendJson.getOrigin();
				destinationDeparture = sendJson.getDestination();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// appendRow runs only on a non-null record, and its return value becomes the stage string.
		if (sendJson != null) {
			jsonStages = appendRow(table, sendJson);
		}

		// stages stays null when the string is empty or null, and the map button then starts the
		// map screen without the extra.
		if (!"".equalsIgnoreCase(jsonStages) && jsonStages != null) {
			stages = jsonStages.split(",");
		}
				
		Button button = (Button) findViewById(R.id.stagesbuttonsearchbygooglemap);
		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent myIntentorigin = new Intent(v.getContext(), ChennaiBusRouteGoogleMapPage.class);
				myIntentorigin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The extra is added only when at least one stage exists, so the map screen may
				// receive no stage list.
				if (stages != null && stages.length > 0) { 
					myIntentorigin.putExtra("stages_to_show", stages);
				}
				startActivityForResult(myIntentorigin, 0);
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.layout.menu, menu);
		return true;
	}

	/**
	 * Each of the five menu items opens its search screen with FLAG_ACTIVITY_CLEAR_TOP; the method
	 * returns true for every item, including unmatched ones.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.searchbusnummenu:
			Intent myIntent = new Intent(new View(getApplicationContext()).getContext(), ChennaiBusRouteAppActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
			break;
		case R.id.searchorigindestinationmenu:
			Intent myIntentOrgin = new Intent(new View(getApplicationContext()).getContext(), ChennaiBusRouteOrginDestination.class);
			myIntentOrgin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentOrgin, 0);
			break;
		case R.id.searchnightservicemenu:
			Intent myIntentNightService = new Intent(new View(getApplicationContext()).getContext(), ChennaiBusRouteNightService.class);
			myIntentNightService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentNightService, 0);
			break;
		case R.id.searchacbusmenu:
			Intent myIntentACService = new Intent(new View(getApplicationContext()).getContext(), ChennaiBusRouteACOrginDestination.class);
			myIntentACService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentACService, 0);
			break;
		case R.id.searchareamenu:
			Intent myIntentArea = new Intent(new View(getApplicationContext()).getContext(), ChennaiBusRouteByArea.class);
			myIntentArea.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentArea, 0);
			break;
		}
		return true;
	}

	/*
	 * Here appending the rows based on records from sendJson and setting complete bus stages..
	 */
	private String appendRow(TableLayout table, BusNumDAO busRouteInfo) {
		// Starts empty, so if reading or splitting the stages fails, the row loop adds nothing
		// while the buttons are still set up.
		String[] stagesResponse = {};
		TableLayout table1 = (TableLayout) findViewById(R.id.tableLayoutSearch);
		
		// Stays "" if getStages throws; if getStages returns null, split throws and null is
		// returned to onCreate, whose check handles it.
		String jsonres = "";
		try {
			jsonres = busRouteInfo.getStages();
			stagesResponse = jsonres.split(",");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			stagesInfo = busRouteInfo.getStages();
			// Final so the share listener can capture these labels.
			final String smsBusNumber = "BusNumber: " + busRouteInfo.getBusnumber(); 
			final String smsBusOrigin = "Origin: " + busRouteInfo.getOrigin(); 
			final String smsBusDestination = "Destination: " + busRouteInfo.getDestination(); 
			
			/* To get timing information based on below condition*/
			AcBusTimingsDAO acBusTiming = db.getBusInfo(busRouteInfo.getBusnumber());
			if (acBusTiming !=  null) {
				/* Showing the schedule layout and the timing button */
				LinearLayout scheduleLayout = (LinearLayout) findViewById(R.id.layout_schedule);
				scheduleLayout.setVisibility(View.VISIBLE);
				
				Button search_timing = (Button) findViewById(R.id.search_timing);
				search_timing.setVisibility(View.VISIBLE);
				
				// A timing that does not parse ends the next-bus search only, not the stage rows.
				try {
					Calendar c = Calendar.getInstance(); 
					int minutes = c.get(Calendar.MINUTE);
					int hours = c.get(Calendar.HOUR_OF_DAY);
					// Built from the hour of day and the minute in two digits, so 14:05 gives "14.05",
					// compared with a departure such as "14.30".
					String currentTime = ""+hours+"."+(minutes < 10 ? "0" : "")+minutes;
					originBusTimings = acBusTiming.getOriginDepartureTiming();
					destinationBusTimings = acBusTiming.getDestinationDepartureTiming();
				
				
					String acBusDepartureTiming = acBusTiming.getOriginDepartureTiming();
					String [] originDepartureTimings = acBusDepartureTiming.split(",");
					String acBusDestinationDepartureTiming = acBusTiming.getDestinationDepartureTiming();
					String [] destinationDepartureTimings = acBusDestinationDepartureTiming.split(",");
				
					// Takes the first entry in list order that is later than the current time, so the
					// order of the comma list decides which departure is shown.
					for(int ii=0;ii < originDepartureTimings.length;ii++)
					{
						// Compared as decimal numbers, so 14:05 gives 14.05, which is below
						// "14.30" = 14.3, and that departure counts as later. If no entry is
						// later, the text view is never made visible.
						double timeCurrT = Double.parseDouble(currentTime);
						double timeOrgDepar = Double.parseDouble(originDepartureTimings[ii]);

						if (timeCurrT < timeOrgDepar) {
							TextView textBusTiming = (TextView)findViewById(R.id.bustiming);
							textBusTiming.setTextColor(Color.BLACK);
							textBusTiming.setVisibility(View.VISIBLE);
						
							// Entries from 12 on are PM, moved to a 12-hour clock from 13 on and shown
							// with two decimals. For example "14.30" parses to 14.3, becomes 2.3, and
							// is shown as "2.30 PM"; "12.45" is shown as "12.45 PM".
							if (Double.parseDouble(originDepartureTimings[ii]) >= 12D) {
								Double time = Double.parseDouble(originDepartureTimings[ii]) - (Double.parseDouble(originDepartureTimings[ii]) >= 13D ? 12D : 0D);
								DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
								System.out.println("time ::"+ Double.valueOf(df2.format(time)));
								textBusTiming.setText("Next bus from "+originDeparture+" will start at ::"+ df2.format(time) + " PM");
							}
							else
								textBusTiming.setText("Next bus from "+originDeparture+" will start at ::"+ originDepartureTimings[ii]+ " AM");
							break;
						}
					}
					// Runs only if the origin loop finished without a parse error, because both
					// loops share one try.
					for(int ii=0;ii < destinationDepartureTimings.length;ii++)
					{
						// Same check for the return direction.
						double timeCurrT = Double.parseDouble(currentTime);
						double timeDestDepar = Double.parseDouble(destinationDepartureTimings[ii]);

						if (timeCurrT < timeDestDepar)
						{
							TextView textBusTiming = (TextView)findViewById(R.id.destinationBusTimingInfo);
							textBusTiming.setTextColor(Color.BLACK);
							textBusTiming.setVisibility(View.VISIBLE);

							if (Double.parseDouble(destinationDepartureTimings[ii]) >= 12D) {
								Double time = Double.parseDouble(destinationDepartureTimings[ii]) - (Double.parseDouble(destinationDepartureTimings[ii]) >= 13D ? 12D : 0D);
								DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
								textBusTiming.setText("Next bus from "+destinationDeparture+" will start at ::"+ df2.format(time) + " PM");
							}
							else
								textBusTiming.setText("Next bus from "+destinationDeparture+" will start at ::"+ destinationDepartureTimings[ii]+ " AM");
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// This listener is set even when no timing record exists; then the timing extras it
			// sends are still "".
			Button search_timing = (Button) findViewById(R.id.search_timing);
			search_timing.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent myIntentorigin = new Intent(v.getContext(), ChennaiBusTimings.class);
					myIntentorigin.putExtra("selectedBusNum", selectedBusNum);
					myIntentorigin.putExtra("originBusTimings", originBusTimings);
					myIntentorigin.putExtra("destinationBusTimings", destinationBusTimings);
					myIntentorigin.putExtra("originDeparture", originDeparture);
					myIntentorigin.putExtra("destinationDeparture", destinationDeparture);
					startActivityForResult(myIntentorigin, 0);
				}
			});

			TextView tableTextViewBusStagesInfo = (TextView) findViewById(R.id.textView1);
			// The heading uses the bus number from the intent, not the number stored in the
			// record.
			tableTextViewBusStagesInfo.setText(selectedBusNum + " STAGES");
			tableTextViewBusStagesInfo.setVisibility(View.VISIBLE);
			/*1. Enabling and 2. Passing the values through intent */
			Button sendSMS = (Button) findViewById(R.id.sendMessageStages);
			sendSMS.setVisibility(View.VISIBLE);
			
			sendSMS.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Plain-text share sheet with the bus number, origin, destination and full
					// stage list.
					Intent sharingIntent = new Intent( Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, smsBusNumber + "'s Stages");
					sharingIntent.putExtra(Intent.EXTRA_TEXT, smsBusNumber+ "\n"+ smsBusOrigin + "\n"+ smsBusDestination + "\n Stages: " + stagesInfo);
					startActivity(Intent.createChooser(sharingIntent,	"Share via"));
				}
			});

			// Localities of the origin plus the origin itself form the match list for
			// highlighting.
			ArrayList<String> localityNameForOrigin = db.findOriginLocalitiesToMatch(selectedOrigin);
			// Adding to compare with stages and matching info..
			localityNameForOrigin.add(selectedOrigin);
			ArrayList<String> localityNameForDestination = db.findOriginLocalitiesToMatch(selectedDestination);
			// Adding to compare with stages and matching info..
			localityNameForDestination.add(selectedDestination);

			// Appending the rows based on above records..
			for (int i = 0; i < stagesResponse.length; i++) {
				TextView shortcut = new TextView(this);
				shortcut.setText(stagesResponse[i]);
				shortcut.setTextColor(Color.BLACK);
				shortcut.setGravity(Gravity.LEFT);
				TableRow row1 = new TableRow(this);
				row1.addView(shortcut, new TableRow.LayoutParams());
				row1.setPadding(0, 10, 0, 2);
				// Even rows (0, 2, 4 …) get the green stripe; a match below overrides it with
				// yellow.
				if (i % 2 == 0) 
					row1.setBackgroundColor(Color.parseColor("#59ffb4"));

				// Matching removes spaces and ignores case, so a stage "T Nagar" matches an entry
				// "tnagar".
				for (int j = 0; j < localityNameForOrigin.size(); j++) {
					if (localityNameForOrigin.get(j).replaceAll(" ", "").trim()
							.equalsIgnoreCase(stagesResponse[i]	.replaceAll(" ", "").trim())) {
						// Only a match made through a locality gets the suffix: a stage A that
						// matches a locality of origin B is shown as "A (B)", while a stage equal
						// to B keeps its plain name.
						if (!stagesResponse[i].replaceAll(" ", "").trim()
								.equalsIgnoreCase(selectedOrigin.replaceAll(" ", "").trim()))
							shortcut.setText(stagesResponse[i] + " ("+ selectedOrigin + ")");
						row1.setBackgroundColor(Color.parseColor("#ffff1c"));
					}
				}
				// The destination check runs after the origin check, so a stage that matches both
				// ends shows only the destination suffix, e.g. "A (D)" replaces "A (B)".
				for (int j = 0; j < localityNameForDestination.size(); j++) {
					if (localityNameForDestination.get(j).replaceAll(" ", "")
							.trim()
							.equalsIgnoreCase(
									stagesResponse[i].replaceAll(" ", "")
									.trim())) {
						if (!stagesResponse[i]
								.replaceAll(" ", "")
								.trim()
								.equalsIgnoreCase(
										selectedDestination.replaceAll(
												" ", "").trim()))
							shortcut.setText(stagesResponse[i] + " ("+ selectedDestination + ")");
						row1.setBackgroundColor(Color.parseColor("#ffff1c"));
					}
				}
				// Each stage adds exactly one row, in the order of the comma list.
				table1.addView(row1, new TableLayout.LayoutParams());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the raw stage string rather than the parsed array; onCreate splits it again for
		// the map screen.
		return jsonres;
	}
}
