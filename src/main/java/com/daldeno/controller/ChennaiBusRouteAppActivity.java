package com.daldeno.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.daldeno.util.AcBusTimingsDAO;
import com.daldeno.util.BusNumDAO;
import com.daldeno.util.DatabaseHandler;

import java.util.ArrayList;

/**
 * Search-by-bus-number screen: suggests the bus numbers of the routes in the database and opens the
 * stages of the one picked. It also holds the route, AC route and AC timing data that the other
 * screens seed the database with.
 */
public class ChennaiBusRouteAppActivity extends Activity {
	AutoCompleteTextView textViewBusNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		DatabaseHandler db = new DatabaseHandler(this);
		// An empty stage name matches every route, so this lists each bus number once.
		ArrayList<String> busNumbers = new ArrayList<String>();
		for (BusNumDAO busInfo : db.getBusNumbersForStage("")) {
			if (!busNumbers.contains(busInfo.getBusnumber())) {
				busNumbers.add(busInfo.getBusnumber());
			}
		}
		textViewBusNum = (AutoCompleteTextView) findViewById(R.id.autocomplete_busnum);
		textViewBusNum.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, busNumbers));
		textViewBusNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent myIntent = new Intent(view.getContext(), ChennaiSearchBusNumStages.class);
				myIntent.putExtra("selected_busnum", parent.getItemAtPosition(position).toString());
				// The stages screen's back key returns here for this value.
				myIntent.putExtra("parentScreen", "searchBusNum");
				startActivityForResult(myIntent, 0);
			}
		});
	}

	@Override
	public void onBackPressed() {
		Intent myIntent = new Intent(new View(getApplicationContext()).getContext(), ChennaiBusRouteIntroPage.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(myIntent, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.layout.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Class<?> screen = null;
		switch (item.getItemId()) {
		case R.id.searchbusnummenu:
			screen = ChennaiBusRouteAppActivity.class;
			break;
		case R.id.searchorigindestinationmenu:
			screen = ChennaiBusRouteOrginDestination.class;
			break;
		case R.id.searchnightservicemenu:
			screen = ChennaiBusRouteNightService.class;
			break;
		case R.id.searchacbusmenu:
			screen = ChennaiBusRouteACOrginDestination.class;
			break;
		case R.id.searchareamenu:
			screen = ChennaiBusRouteByArea.class;
			break;
		}
		if (screen != null) {
			Intent myIntent = new Intent(new View(getApplicationContext()).getContext(), screen);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
		}
		return true;
	}

	// Adds a quarter of the routes for each status 0 → 25 → 50 → 75 → 100 and returns the new
	// status; the last quarter is the night service. Any other input writes nothing and returns 100.
	public int createBusRouteDb(DatabaseHandler db, int progressBarStatus) {
		if (progressBarStatus == 0) {
			db.addBusNum(new BusNumDAO("1C", "BROADWAY", "THIRUVANMIYUR", "BROADWAY,CENTRAL,EGMORE,ROYAPETTAH,LUZ,MANDAVELI,ADAYAR DEPOT,THIRUVANMIYUR", "ordinary"));
			db.addBusNum(new BusNumDAO("12G", "T.NAGAR", "ADAYAR B.S.", "T.NAGAR,PONDY BAZAAR,TEYNAMPET,LUZ,ADAYAR B.S.", "ordinary"));
			db.addBusNum(new BusNumDAO("23C", "T.NAGAR", "SANTHOME", "T.NAGAR,MOUNT ROAD,ROYAPETTAH,LUZ,THIRUMAYILAI RS,SANTHOME", "ordinary"));
			db.addBusNum(new BusNumDAO("157", "THIRUVETRIYUR B.S", "RED HILLS ", "THIRUVETRIYUR B.S,THIRUVOTRIYUR TEMPLE,THANGAL,TONDAIAYRPET,KORUKKUPET,SLUM CLEARANCE BOARD,M.K.B.NAGAR EAST,SARMA NAGAR,MOOLAKADAI,MADHAVARAM,CYCLE SHOP,KAVANGARAI,AAYURVEDA ASHRAMAM,RED HILLS", "ordinary"));
			progressBarStatus = 25;
		} else if (progressBarStatus == 25) {
			db.addBusNum(new BusNumDAO("18", "BROADWAY", "TAMBARAM", "BROADWAY,CENTRAL,EGMORE,MOUNT ROAD,SAIDAPET,GUINDY R.S,PALLAVARAM,CHROMPET,TAMBARAM", "ordinary"));
			db.addBusNum(new BusNumDAO("5E", "VADAPALANI B.S", "BESANT NAGAR", "VADAPALANI B.S,T.NAGAR,SAIDAPET,GUINDY R.S,ADAYAR DEPOT,BESANT NAGAR", "ordinary"));
			db.addBusNum(new BusNumDAO("19", "T.NAGAR", "KELAMBAKKAM", "T.NAGAR,SAIDAPET,GUINDY R.S,VELACHERY VIJAYA NAGAR,TIDEL PARK,SHOLINGANALLUR,SIRUSERI,KELAMBAKKAM", "ordinary"));
			db.addBusNum(new BusNumDAO("29", "PERAMBUR", "VELACHERY VIJAYA NAGAR", "PERAMBUR,VYASARPADI,CENTRAL,EGMORE,T.NAGAR,SAIDAPET,GUINDY R.S,VELACHERY VIJAYA NAGAR", "ordinary"));
			progressBarStatus = 50;
		} else if (progressBarStatus == 50) {
			db.addBusNum(new BusNumDAO("27D", "C.M.B.T", "ANNA SQUARE", "C.M.B.T,KOYAMBEDU,ANNA NAGAR,KILPAUK,EGMORE,TRIPLICANE,ANNA SQUARE", "ordinary"));
			db.addBusNum(new BusNumDAO("15F", "C.M.B.T", "BROADWAY", "C.M.B.T,KOYAMBEDU,ARUMBAKKAM,CENTRAL,BROADWAY", "ordinary"));
			db.addBusNum(new BusNumDAO("54", "AVADI", "PARRYS", "AVADI,AMBATTUR RS,ANNA NAGAR,KILPAUK,CENTRAL,PARRYS", "ordinary"));
			db.addBusNum(new BusNumDAO("70", "TAMBARAM", "C.M.B.T", "TAMBARAM,CHROMPET,PALLAVARAM,PORUR,VADAPALANI B.S,C.M.B.T", "ordinary"));
			progressBarStatus = 75;
		} else if (progressBarStatus == 75) {
			db.addBusNum(new BusNumDAO("1N", "BROADWAY", "TAMBARAM", "BROADWAY,HIGH COURT,PARRYS,ANNA SQUARE,T.NAGAR,SAIDAPET,PALLAVARAM,CHROMPET,TAMBARAM", "Night Service"));
			db.addBusNum(new BusNumDAO("2N", "C.M.B.T", "TAMBARAM", "C.M.B.T,KOYAMBEDU MARKET,VADAPALANI B.S,T.NAGAR,SAIDAPET,TAMBARAM", "Night Service"));
			db.addBusNum(new BusNumDAO("3N", "HIGH COURT", "AVADI", "HIGH COURT,PARRYS,ANNA NAGAR,AVADI", "Night Service"));
			progressBarStatus = 100;
		} else {
			progressBarStatus = 100;
		}
		return progressBarStatus;
	}

	// Adds the AC routes' departure timings at status 0 and returns 100. Each list holds
	// hour.minute values on a 24-hour clock, from the origin and from the destination.
	public int createAcBusTimings(DatabaseHandler db, int progressBarStatus) {
		if (progressBarStatus == 0) {
			db.addACBusTimings(new AcBusTimingsDAO("A1", "6.00,8.30,11.00,13.30,16.00,18.30,21.00", "7.00,9.30,12.00,14.30,17.00,19.30,22.00"));
			db.addACBusTimings(new AcBusTimingsDAO("21G", "5.30,7.45,10.15,12.45,15.15,17.45,20.15", "6.30,8.45,11.15,13.45,16.15,18.45,21.15"));
			db.addACBusTimings(new AcBusTimingsDAO("5A", "6.15,9.00,12.15,15.00,18.15,21.30", "7.15,10.00,13.15,16.00,19.15,22.30"));
			db.addACBusTimings(new AcBusTimingsDAO("M70", "6.45,9.45,12.45,15.45,18.45", "7.45,10.45,13.45,16.45,19.45"));
			db.addACBusTimings(new AcBusTimingsDAO("570", "5.45,8.15,10.45,13.15,15.45,18.15,20.45", "7.15,9.45,12.15,14.45,17.15,19.45,22.15"));
			db.addACBusTimings(new AcBusTimingsDAO("T51", "6.30,10.30,14.30,18.30", "8.00,12.00,16.00,20.00"));
		}
		return 100;
	}

	// Brings the AC routes to an install that has none. updateACBus runs first and turns a route
	// that already has one of these numbers into an AC route, so such a route is left as it is.
	public void updateNewBusRoutes(DatabaseHandler db) {
		BusNumDAO[] newBusRoutes = {
				new BusNumDAO("A1", "CENTRAL", "THIRUVANMIYUR", "CENTRAL,ANNA SQUARE,TRIPLICANE,LUZ,ADAYAR DEPOT,THIRUVANMIYUR", "AC"),
				new BusNumDAO("21G", "BROADWAY", "TAMBARAM", "BROADWAY,CENTRAL,T.NAGAR,SAIDAPET,GUINDY R.S,TAMBARAM", "AC"),
				new BusNumDAO("5A", "T.NAGAR", "VELACHERY VIJAYA NAGAR", "T.NAGAR,SAIDAPET,GUINDY R.S,VELACHERY VIJAYA NAGAR", "AC"),
				new BusNumDAO("M70", "VELACHERY VIJAYA NAGAR", "C.M.B.T", "VELACHERY VIJAYA NAGAR,GUINDY R.S,VADAPALANI B.S,KOYAMBEDU,C.M.B.T", "AC"),
				new BusNumDAO("570", "C.M.B.T", "KELAMBAKKAM", "C.M.B.T,VADAPALANI B.S,GUINDY R.S,VELACHERY VIJAYA NAGAR,TIDEL PARK,SHOLINGANALLUR,SIRUSERI,KELAMBAKKAM", "AC"),
				new BusNumDAO("T51", "TAMBARAM", "SHOLINGANALLUR", "TAMBARAM,MEDAVAKKAM,SHOLINGANALLUR", "AC") };
		for (BusNumDAO route : newBusRoutes) {
			if (db.getBusNum(route.getBusnumber()) == null) {
				db.addBusNum(route);
			}
		}
	}
}
