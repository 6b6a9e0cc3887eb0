/*
 * Shows the departure times of one chosen bus in two tables, one for each end of the route. The
 * times arrive as comma-separated numbers in Intent extras. Each table starts with a "FROM" header
 * row, then lists one time per row labelled AM or PM, with every other row shaded.
 */
package com.daldeno.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ChennaiBusTimings extends Activity {
	/**
	 * Both timing fields are overwritten from Intent extras in onCreate; their empty defaults are
	 * never split.
	 */
	String originDepartureTimings = "";
	String destinationDepartureTimings = "";
	String busNumSelected = "";
	String originDepartureExtra = "", destinationDepartureExtra = "";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//To get the passed information about the bus timings
		Intent intent = getIntent();
		busNumSelected = intent.getStringExtra("selectedBusNum");
		originDepartureTimings = intent.getStringExtra("originBusTimings");
		destinationDepartureTimings = intent.getStringExtra("destinationBusTimings");
		// These two extras name the departure points and are used only in the "FROM" header rows.
		originDepartureExtra = intent.getStringExtra("originDeparture");
		destinationDepartureExtra = intent.getStringExtra("destinationDeparture");
		setContentView(R.layout.bus_timings_layout);
		TableLayout tableOriginTiming = (TableLayout)findViewById(R.id.origin_timing);
		TableLayout tableDestinationTiming = (TableLayout)findViewById(R.id.destination_timing);
		// Every piece must parse as a double, otherwise onCreate throws NumberFormatException. An
		// empty extra splits into one empty piece, which also fails.
		String [] originDeparture = originDepartureTimings.split(",");
		String [] destinationDeparture = destinationDepartureTimings.split(",");
		// Create the table row
		TextView origin = new TextView(this);
		origin.setText("FROM "+originDepartureExtra);
		origin.setTextColor(Color.BLACK);
		origin.setGravity(Gravity.LEFT);
		
		TableRow row1 = new TableRow(this);
		row1.addView(origin, new TableRow.LayoutParams());
		row1.setPadding(0, 10, 0, 2);
		tableOriginTiming.addView(row1, new TableLayout.LayoutParams());
		
		// Create the table row
		TextView destination = new TextView(this);
		destination.setText("FROM "+destinationDepartureExtra);
		destination.setTextColor(Color.BLACK);
		destination.setGravity(Gravity.LEFT);
		
		TableRow row10 = new TableRow(this);
		row10.addView(destination, new TableRow.LayoutParams());
		row10.setPadding(0, 10, 0, 2);
		tableDestinationTiming.addView(row10, new TableLayout.LayoutParams());
		
		for(int i=0;i<originDeparture.length;i++)
		{			
			TextView shortcut = new TextView(this);
			// Values from 12 on are shown as PM, less 12 from 13 on. For example, 13.3 - 12 gives
			// 1.3000000000000007; "0.00" rounds this to 1.30, and 12.15 stays 12.15 PM.
			if(Double.parseDouble(originDeparture[i]) >= 12 && 
					Double.parseDouble(originDeparture[i]) != 0)
			{
				// Only values of 13 or more lose 12. Values from 12 up to 13 keep their number and
				// are simply labelled PM.
				Double time = Double.parseDouble(originDeparture[i]) - (Double.parseDouble(originDeparture[i]) >= 13 ? 12 : 0);
								
				DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
				
				shortcut.setText(df2.format(time)+" PM");
			}
			else
			{
				// Morning times are shown as the raw text without formatting, so "6.5" stays "6.5
				// AM" rather than becoming 6.50.
				shortcut.setText(originDeparture[i]+" AM");
			}
			shortcut.setTextColor(Color.BLACK);
			shortcut.setGravity(Gravity.LEFT);
			
			TableRow row1_new = new TableRow(this);
			row1_new.addView(shortcut, new TableRow.LayoutParams());
			row1_new.setPadding(0, 10, 0, 2); 
			// Even indexes are shaded, so the first, third and later odd-numbered rows get the
			// green background.
			if(i%2 == 0)
			{
				row1_new.setBackgroundColor(Color.parseColor("#59ffb4"));
			}
			tableOriginTiming.addView(row1_new, new TableLayout.LayoutParams());
			
		}
		
		for(int i=0;i<destinationDeparture.length;i++)
		{			
			TextView shortcut = new TextView(this);
			// This follows the same AM/PM rule as the origin loop, including the 12-to-13 range
			// kept as is.
			if(Double.parseDouble(destinationDeparture[i]) >= 12 && 
					Double.parseDouble(destinationDeparture[i]) != 0)
			{
				Double time = Double.parseDouble(destinationDeparture[i]) - (Double.parseDouble(destinationDeparture[i]) >= 13 ? 12 : 0);
				
				DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
				
				shortcut.setText(df2.format(time)+" PM");
			}
			else
			{
				shortcut.setText(destinationDeparture[i]+" AM");
			}
			shortcut.setTextColor(Color.BLACK);
			// Destination rows use FILL_VERTICAL gravity, while origin rows use LEFT.
			shortcut.setGravity(Gravity.FILL_VERTICAL);
			
			TableRow row1_new = new TableRow(this);
			row1_new.addView(shortcut, new TableRow.LayoutParams());
			row1_new.setPadding(0, 10, 0, 2);
			
			if(i%2 == 0)
			{
				row1_new.setBackgroundColor(Color.parseColor("#59ffb4"));
			}
			
			tableDestinationTiming.addView(row1_new, new TableLayout.LayoutParams());
			
		}
	}
	

}
