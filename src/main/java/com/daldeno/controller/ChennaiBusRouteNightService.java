/*
 * Lets the user pick a night-service origin and destination from autocomplete lists of stage
 * names, then searches the local database for buses between them. When the activity is created, it
 * checks the database first: an empty route table starts a background thread that builds the whole
 * database, and an empty locality table starts a thread that loads only localities. Each fill
 * thread shows a progress dialog and reports through the shared progressBarStatus field. The
 * search button checks its input in a fixed order, maps alias names, collects distinct bus numbers
 * and hands them to a list screen.
 */
package com.daldeno.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.daldeno.util.BusNumDAO;
import com.daldeno.util.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class ChennaiBusRouteNightService extends Activity {
	/**
	 * Suggestions for the origin field. The entries "CMBT" and "TNAGAR" are aliases: the search
	 * click rewrites them to "C.M.B.T" and "T.NAGAR" before querying, so only the dotted forms
	 * reach the database.
	 */
	private static final String[] ORIGIN = new String[] {"HIGH COURT", "TAMBARAM", "PARRYS", "KOYAMBEDU MARKET", "AVADI", "BROADWAY", "C.M.B.T", "CMBT", 
		"THIRUVANMAIYUR", "THIRUVOTTIYUR B.S", "T.V.K NAGAR", "T.NAGAR", "TNAGAR", "TAMBARAM EAST", "VADAPALANI B.S", 
		"BESANT NAGAR", "RED HILLS", "AVADI", "AMABATHUR ESTATE", "DASAPRAKASH", "TAYLORS ROAD", "AMINIJIKARAI", "VELACHERY", 
		"TRIPLICANE", "ANNA SQUARE", "POONAMALLE", "SAIDAPET", "THIRUNINDRAVOOR", "FORE SHORE ESTATE", 
		"TOLLGATE", "IYAPAPANTHANGAL", "GUDUVANCHERY", "PERIYAR BRIDGE", "TVS", "DMS",
		"SHP", "GUNIDY R.S", "ST.THOMAS MOUNT PO", "MEENAMBAKKAM OLD AIRPORT", "THIRUSOOLAM NATIONALAIRP", "PALLAVARAM",
		"CHROMPET", "THIRUMULLAIVOYAL", "DUNLOP", "AMABATHUR O.T" , "LUCAS TVS", "THIRUMANGALAM", "KOYAMBEDU SCHOOL", "MMDA COLONY RD JN",
		"JAFFERKHANPET", "CIPET", "JN OF RACE COURSE RD", "GURUNANAK COLLEGE", "NADUVANKARAI",
		"ARUMBAKKAM", "KOYAMBEDU P.S", "TARAMANI", "SRP TOOLS", "THIRUVOTTIYUR TEMPLE",
		"THANGAL", "ANNA NAGAR", "ROYAPURAM PS", "CLIVE BATTERY", "NERKUNDRAM", "MADURAVOYAL", "VAANAGARAM", "VELAPPANCHAVADI", "KUMANANCHAVADI",
		"TONDAIYARPET", "THEGARAYA COLLEGE", "V.NAGAR", "REGAL", "CHOOLAI P.O", "LADY MCTM SCHOOL/MILLERS", "VEENUS", "JAMALAYA", "AYANAVARAM", "KAMBAR ARANGAM",
		"MADIPAKKAM RD JN", "NARAYANAPURAM", "MEDAVAKAM COLONY", "SIVET", "MAHALAKSHMI NAGAR", "TNCF", "PERIYAR BRIDGE",
		"S.H.B", "ANNA UNIVERSITY", "SRINIVASA THEATER", "KALAIGNAR NAGAR", "AAYURVEDA ASHRAMAM", "KAVANGARAI", "SCREW FACTORY",
		"SURAPEDU", "MOGAIPAIR ROAD JN", "M.K.B.NAGAR EAST", "VYASARPADI", "PERUMBUR RS", "T.B.INSTITUTE", "P.OR & SONS", "WESLEY H.S",
		"KODAMBAKKAM(BHARATHI NAGAR(PERIYAR PA)", "KODAMBAKKAM(TRUSTPURAM)", "VIRUNGABAKKAM", "VALASARAVAKKAM",
		"PORUR", "AYYAPPAN THANGAL", "KARAPAKKAM", "MOOTAKARAN CHAVADI", "BUTT ROAD", "RAMAPURAM", "MOGALIVAKKAM",
		"AVADI CIRCLE", "KAVARAIPALAYAM", "PATTABIRAM", "NEMILICHERI", "KELLYS", "NATHAMUNI TALKIES", "PONDY BAZAAR",
		"F.C.I OLD", "LUZ", "SANTHOME", "IRUMBULIYUR", "PERUNGULATHUR", "VANDALOOR",
		"VANDALOOR ZOO"};
	/**
	 * Suggestions for the destination field, kept as a separate array. The search click rewrites
	 * the same two aliases here as well.
	 */
	private static final String[] DESTINATION = new String[] {"HIGH COURT", "TAMBARAM", "PARRYS", "KOYAMBEDU MARKET", "AVADI", "BROADWAY", "C.M.B.T", "CMBT", 
		"THIRUVANMAIYUR", "THIRUVOTTIYUR B.S", "T.V.K NAGAR", "T.NAGAR", "TNAGAR", "TAMBARAM EAST", "VADAPALANI B.S", 
		"BESANT NAGAR", "RED HILLS", "AVADI", "AMABATHUR ESTATE", "DASAPRAKASH", "TAYLORS ROAD", "AMINIJIKARAI", "VELACHERY", 
		"TRIPLICANE", "ANNA SQUARE", "POONAMALLE", "SAIDAPET", "THIRUNINDRAVOOR", "FORE SHORE ESTATE", 
		"TOLLGATE", "IYAPAPANTHANGAL", "GUDUVANCHERY", "PERIYAR BRIDGE", "TVS", "DMS",
		"SHP", "GUNIDY R.S", "ST.THOMAS MOUNT PO", "MEENAMBAKKAM OLD AIRPORT", "THIRUSOOLAM NATIONALAIRP", "PALLAVARAM", 
		"CHROMPET", "THIRUMULLAIVOYAL", "DUNLOP", "AMABATHUR O.T" , "LUCAS TVS", "THIRUMANGALAM", "KOYAMBEDU SCHOOL", "MMDA COLONY RD JN",
		"JAFFERKHANPET", "CIPET", "JN OF RACE COURSE RD", "GURUNANAK COLLEGE", "NADUVANKARAI",
		"ARUMBAKKAM", "KOYAMBEDU P.S", "TARAMANI", "SRP TOOLS", "THIRUVOTTIYUR TEMPLE",
		"THANGAL", "ANNA NAGAR", "ROYAPURAM PS", "CLIVE BATTERY", "NERKUNDRAM", "MADURAVOYAL", "VAANAGARAM", "VELAPPANCHAVADI", "KUMANANCHAVADI",
		"TONDAIYARPET", "THEGARAYA COLLEGE", "V.NAGAR", "REGAL", "CHOOLAI P.O", "LADY MCTM SCHOOL/MILLERS", "VEENUS", "JAMALAYA", "AYANAVARAM", "KAMBAR ARANGAM",
		"MADIPAKKAM RD JN", "NARAYANAPURAM", "MEDAVAKAM COLONY", "SIVET", "MAHALAKSHMI NAGAR", "TNCF", "PERIYAR BRIDGE",
		"S.H.B", "ANNA UNIVERSITY", "SRINIVASA THEATER", "KALAIGNAR NAGAR", "AAYURVEDA ASHRAMAM", "KAVANGARAI", "SCREW FACTORY",
		"SURAPEDU", "MOGAIPAIR ROAD JN", "M.K.B.NAGAR EAST", "VYASARPADI", "PERUMBUR RS", "T.B.INSTITUTE", "P.OR & SONS", "WESLEY H.S",
		"KODAMBAKKAM(BHARATHI NAGAR(PERIYAR PA)", "KODAMBAKKAM(TRUSTPURAM)", "VIRUNGABAKKAM", "VALASARAVAKKAM",
		"PORUR", "AYYAPPAN THANGAL", "KARAPAKKAM", "MOOTAKARAN CHAVADI", "BUTT ROAD", "RAMAPURAM", "MOGALIVAKKAM",
		"AVADI CIRCLE", "KAVARAIPALAYAM", "PATTABIRAM", "NEMILICHERI", "KELLYS", "NATHAMUNI TALKIES", "PONDY BAZAAR",
		"F.C.I OLD", "LUZ", "SANTHOME", "IRUMBULIYUR", "PERUNGULATHUR", "VANDALOOR",
		"VANDALOOR ZOO"};
	String jsonStages = "";
	AutoCompleteTextView textViewOrigin;
	String[] stages;
	AutoCompleteTextView textViewDestination;
	/**
	 * Created only when this screen starts a fill thread and stays null otherwise; onDestroy
	 * relies on that null check.
	 */
	ProgressDialog progressBar;
	/**
	 * Percentage written by the fill thread after each step and read by the runnables it posts.
	 * Each fill loop ends only once this reaches 100.
	 */
	private int progressBarStatus = 0;
	/**
	 * Built while the activity is constructed on the main thread, so runnables posted to it run on
	 * the UI thread.
	 */
	private Handler progressBarHandler = new Handler();
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_nightservice);
        
        textViewOrigin = (AutoCompleteTextView) findViewById(R.id.autocompletenightorigin);
        ArrayAdapter<String> adapterOrigin = new ArrayAdapter<String>
            (this, R.layout.list_item, ORIGIN);
        textViewOrigin.setAdapter(adapterOrigin);
        textViewDestination = (AutoCompleteTextView) findViewById(R.id.autocompletenightdestination);
        // This adapter is built now but attached only after the database check further down.
        ArrayAdapter<String> adapterDestination = new ArrayAdapter<String>
            (this, R.layout.list_item, DESTINATION);
        
        // One handler, shared by the fill thread and the search click listener through the final
        // local.
        final DatabaseHandler db = new DatabaseHandler(this);
        // These two activity classes are created with new, not started through an Intent, only so
        // their fill methods can be called on db.
        final ChennaiBusRouteIntroPage createDb = new ChennaiBusRouteIntroPage();
        final ChennaiBusRouteAppActivity createDbBusNumbers = new ChennaiBusRouteAppActivity();
        // An empty route table means nothing has been loaded yet, so the full build runs. If
        // routes exist but localities are empty, only the localities are loaded. Neither starts
        // while a fill thread is still running.
        if(!ChennaiBusRouteIntroPage.filling() && db.getCount() == 0)
		{	
        	progressBar = new ProgressDialog(this);
			// Cancelling only closes the dialog; nothing here stops the fill thread, which keeps
			// running until the status reaches 100.
			progressBar.setCancelable(true);
			progressBar.setMessage("Please wait! Some update takes place, it may take few minutes! This is a one time update.");
			progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressBar.setProgress(0);
			progressBar.setMax(100);
			progressBar.show();
			progressBarStatus = 0;
			// The thread is kept in the static field on ChennaiBusRouteIntroPage rather than in
			// this activity.
			ChennaiBusRouteIntroPage.fillThread = new Thread(new Runnable() {
				public void run() {
				  // Each pass hands the current status to createBusRouteDb and stores the status
				  // it returns. The two locality batches, at offsets 0 and 50, run only on passes
				  // where the status is exactly 50 or 75. If the route steps skip those values,
				  // the batches are not run.
				  while (progressBarStatus < 100) {
					  if(progressBarStatus == 50)
							createDb.addLocalities(db, 0);
						if(progressBarStatus == 75)
							createDb.addLocalities(db, 50);
					  // The returned value must eventually reach 100, or this loop never ends.
					  progressBarStatus = createDbBusNumbers.createBusRouteDb(db, progressBarStatus);
					  try {
						   Thread.sleep(1000);
					  } catch (InterruptedException e) {
						   e.printStackTrace();
					  }
					  // The dialog is updated through the handler so the change runs on the UI
					  // thread. The runnable reads the field when it runs, so it may show a later
					  // value than the one just computed.
					  progressBarHandler.post(new Runnable() {
					   public void run() {
					    progressBar.setProgress(progressBarStatus);
					   }
					  });
				  }
				  // The loop exits only at 100 or above, so this branch always runs. It waits one
				  // more second before closing the dialog.
				  if (progressBarStatus >= 100) {
					  try {
						   Thread.sleep(1000);
					  } catch (InterruptedException e) {
						   e.printStackTrace();
					  }
					  progressBar.dismiss();
				  }
				 }
				});
			ChennaiBusRouteIntroPage.fillThread.start();
		}
		else
		{
			// Routes are already present here, so only localities are loaded, and only when that
			// table is empty.
			if(!ChennaiBusRouteIntroPage.filling() && db.getLocalitiesCount() == 0)
			{
				progressBar = new ProgressDialog(this);
				progressBar.setCancelable(true);
				progressBar.setMessage("Please wait! Some update takes place, it may take few minutes! This is a one time update.");
				progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressBar.setProgress(0);
				progressBar.setMax(100);
				progressBar.show();
				progressBarStatus = 0;
				ChennaiBusRouteIntroPage.fillThread = new Thread(new Runnable() {
	
					public void run() {
						
						// Unlike the full build, this loop has no pause between passes and no
						// handler. It sets the dialog progress directly from this thread, using
						// the status that addLocalities returns.
						while (progressBarStatus < 100) {
							
							progressBarStatus = createDb.addLocalities(db, progressBarStatus);
							progressBar.setProgress(progressBarStatus);
						}
						if (progressBarStatus >= 100) {
							progressBar.setProgress(progressBarStatus);
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
	
							progressBar.dismiss();
						}
					}
				});
				ChennaiBusRouteIntroPage.fillThread.start();
			}
		}
        
        textViewDestination.setAdapter(adapterDestination);
        
        Button button = (Button)findViewById(R.id.buttonsearch);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
            	// The checks run in order: empty origin, empty destination, then equal names. The
            	// first one that fails shows its alert and ends the click without a search.
            	if("".equalsIgnoreCase(textViewOrigin.getText().toString().trim()))
        		{
        			AlertDialog builder = new AlertDialog.Builder(v.getContext()).create();
                    builder.setMessage("Please enter any origin");
                    builder.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss(); 
                        }
                     });
                    builder.show();
        		}
            	else if("".equalsIgnoreCase(textViewDestination.getText().toString().trim()))
        		{
            		AlertDialog builder = new AlertDialog.Builder(v.getContext()).create();
                    builder.setMessage("Please enter any destination");
                    builder.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss(); 
                        }
                     });
                    builder.show();
        		}
            	else if(textViewDestination.getText().toString().trim().equalsIgnoreCase(
            			textViewOrigin.getText().toString().trim()))
        		{
            		AlertDialog builder = new AlertDialog.Builder(v.getContext()).create();
                    builder.setMessage("Please choose distinct origin and destination");
                    builder.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss(); 
                        }
                     });
                    builder.show();
        		}
            	else{
            		String selectedOrigin = textViewOrigin.getText().toString().trim();
            		String selectedDestination = textViewDestination.getText().toString().trim();
            	
            		if(selectedOrigin != null && selectedDestination != null)
            		{
            			// Alias names are normalised after the validation checks. For example, a
            			// typed "cmbt" is queried as "C.M.B.T".
            			if("TNAGAR".equalsIgnoreCase(selectedOrigin))
            			{
            				selectedOrigin = "T.NAGAR";
            			}
            			if("TNAGAR".equalsIgnoreCase(selectedDestination))
            			{
            				selectedDestination = "T.NAGAR";
            			}
            			if("CMBT".equalsIgnoreCase(selectedOrigin))
            			{
            				selectedOrigin = "C.M.B.T";
            			}
            			if("CMBT".equalsIgnoreCase(selectedDestination))
            			{
            				selectedDestination = "C.M.B.T";
            			}
            			try{
            			// Keeps each non-null bus number once, in the order first seen. For
            			// example, results 21G, 21G, null, M70 give [21G, M70].
            			ArrayList<String> suggestedStages = new ArrayList<String>();
            			List<BusNumDAO> busRouteInfo = db.getListOfRoutesForOriginDestinationForNightService(selectedOrigin, selectedDestination);	            				
    					for (BusNumDAO availableBus : busRouteInfo) {
    						if(availableBus.getBusnumber() != null && !suggestedStages.contains(availableBus.getBusnumber()))
    							{suggestedStages.add(availableBus.getBusnumber());}
    					}
    					
            			// if bus route found
            			if(suggestedStages.size() > 0)
            			{
            				// The list screen receives the bus numbers and the normalised origin
            				// and destination names.
            				Intent myIntent = new Intent(v.getContext(), ChennaiSearchOriginDestinationListView.class);
        	            	myIntent.putExtra("suggestedstages", suggestedStages);
        	            	myIntent.putExtra("selectedorigin", selectedOrigin);
        	            	myIntent.putExtra("selecteddestination", selectedDestination);
        	            	startActivityForResult(myIntent, 0);
            			}
            			else
            			{
            				// With no matching bus, a short toast appears at the top centre and
            				// the user stays on this screen.
            				Toast toast = Toast.makeText(getApplicationContext(), "No Bus Routes Available :(", Toast.LENGTH_SHORT);
        					toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
        					toast.show();
            			}
            			}	         			
	            		catch(Exception e)
	            		{
	            			// Any failure during the query or the navigation is only printed, so
	            			// the click then has no visible effect.
	            			e.printStackTrace();
	            		}
            			
        			}
            	}
            	
            }
        });
    }
    
    /**
     * A fill thread outlives the screen that started it, so the screen's dialog is closed here and
     * the thread's own dismiss later finds it closed.
     */
    @Override
    protected void onDestroy() {
        if (progressBar != null) {
            progressBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    	// This view exists only to supply a Context for the Intent.
    	View v = new View(getApplicationContext());
		// Back does not finish this activity. It opens the intro page with CLEAR_TOP instead.
		Intent myIntent = new Intent(v.getContext(), ChennaiBusRouteIntroPage.class);
	    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivityForResult(myIntent, 0);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The options menu is inflated from R.layout.menu and is always shown.
        inflater.inflate(R.layout.menu, menu);
        return true;
    }

    // Reaction to the menu selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item opens its screen with CLEAR_TOP. The night-service item opens this same screen
        // again. Unknown ids do nothing, and true is still returned.
        switch (item.getItemId()) {
        case R.id.searchbusnummenu: 
        	{
        	View v = new View(getApplicationContext());
        	Intent myIntent = new Intent(v.getContext(), ChennaiBusRouteAppActivity.class);
    	    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	startActivityForResult(myIntent, 0);
            break;
        	}
        case R.id.searchorigindestinationmenu:
        	{
        	View v = new View(getApplicationContext());
        	Intent myIntentOrgin = new Intent(v.getContext(), ChennaiBusRouteOrginDestination.class);
    	    myIntentOrgin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	startActivityForResult(myIntentOrgin, 0);
        	break;
        	}
        case R.id.searchnightservicemenu:
    	{
    	View v = new View(getApplicationContext());
    	Intent myIntentNightService = new Intent(v.getContext(), ChennaiBusRouteNightService.class);
	    myIntentNightService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivityForResult(myIntentNightService, 0);
    	break;
    	}
        case R.id.searchacbusmenu:
    	{
    	View v = new View(getApplicationContext());
    	Intent myIntentACService = new Intent(v.getContext(), ChennaiBusRouteACOrginDestination.class);
	    myIntentACService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivityForResult(myIntentACService, 0);
    	break;
    	}
        case R.id.searchareamenu:
    	{
    	View v = new View(getApplicationContext());
    	Intent myIntentArea = new Intent(v.getContext(), ChennaiBusRouteByArea.class);
	    myIntentArea.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivityForResult(myIntentArea, 0);
    	break;
    	}
        }
        return true;
    }
    
	
}
