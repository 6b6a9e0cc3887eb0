package com.daldeno.controller;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * This file is the controller file for choosing the list from view
 * On selection of Origin and destination, displays list in the listview
 * User has to pick one of the bus number from this screen
 * On selection of the option will navigate the user to stages for selection of the Bus number
 * Handles the back and option menu selections.
 */
public class ChennaiSearchOriginDestinationListView extends ListActivity {
	String jsonStages = "";
	String selectedBusNum = "";

	ArrayList<String> suggestedStages;
	String sendMapStages = "";
	String stagesInfo = "";
	String selectedOrigin = "";
	String selectedDestination = "";
	String fromScreen = "";
	String page = "";

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// TO retrieve the request parameters
		Intent intent = getIntent();
		// Callers must supply this list of bus numbers; the array conversion below runs outside
		// the try block.
		suggestedStages = intent.getStringArrayListExtra("suggestedstages");

		// Extra keys are case-sensitive; these lowercase keys are read here, while the camel-case
		// keys are what gets passed on to the stages screen.
		selectedOrigin = intent.getStringExtra("selectedorigin");
		selectedDestination = intent.getStringExtra("selecteddestination");
		//TO differentiate the request coming from Orgin and Destination and Area
		page = intent.getStringExtra("page");


		String[] listBusNum = suggestedStages.toArray(new String[suggestedStages
		                                          							.size()]);

		try {
			// Displays the items in the List view
			setListAdapter(new ArrayAdapter<String>(this,
					R.layout.list_item_stages, listBusNum));

			// enable the List view
			ListView listView = getListView();
			// Typed keys filter the visible bus numbers.
			listView.setTextFilterEnabled(true);

			//Items selection in the list view
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					try {
						//On selection of the list, User will be navigated to the Stages of the choosen Bus number
							Intent myIntent = new Intent(view.getContext(),
									ChennaiSearchOriginDestinationStages.class);
							// The list text itself is sent as the bus number, so each entry must
							// be exactly a bus number.
							myIntent.putExtra("selected_busnum", parent
									.getItemAtPosition(position).toString());
							myIntent.putExtra("selectedOrigin", selectedOrigin);
							myIntent.putExtra("selectedDestination", selectedDestination);
							startActivityForResult(myIntent, 0);
					} catch (Exception e) {

						// write exception to log.
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// CReate from the xml menu.xml
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu, menu);
		return true;
	}

	//Handled the back button action in this screen
	@Override
	public void onBackPressed() {
		
		// Only "origindestination", "area" and "acbus" lead back to a screen; any other page
		// value, including null, leaves back with no effect.
		if ("origindestination".equalsIgnoreCase(page)) {
			Intent myIntent = new Intent(new View(getApplicationContext())
					.getContext(), ChennaiBusRouteOrginDestination.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
		}
		else if ("area".equalsIgnoreCase(page)) {
			Intent myIntent = new Intent(new View(getApplicationContext())
					.getContext(), ChennaiBusRouteByArea.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
		}
		else if ("acbus".equalsIgnoreCase(page)) {
			Intent myIntent = new Intent(new View(getApplicationContext())
			.getContext(), ChennaiBusRouteACOrginDestination.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
		}
	}

	//Menu listener for the Menu items
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every selection returns true, including item ids with no matching case.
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
			Intent myIntentNightService = new Intent(new View(getApplicationContext())
			.getContext(), ChennaiBusRouteNightService.class);
			myIntentNightService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentNightService, 0);
			break;
			case R.id.searchacbusmenu:
			Intent myIntentACService = new Intent(new View(getApplicationContext())
			.getContext(), ChennaiBusRouteACOrginDestination.class);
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

}
