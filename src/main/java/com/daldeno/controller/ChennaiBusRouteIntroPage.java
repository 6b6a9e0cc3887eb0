/*
 * Sets up the app's launch screen and makes sure its database is filled before searches run. Each
 * button and menu item opens a search screen, and two buttons open an email chooser. When the bus
 * table is empty, a background thread builds the routes step by step through createBusRouteDb and
 * adds the two halves of the localities and the AC timings at progress 50 and 75. When only the
 * localities are missing, a thread adds the two halves. Both threads report through a shared
 * progress field shown in a horizontal dialog. After starting either thread, onCreate itself adds
 * AC buses, timings, a fixed batch of routes and corrections to route 157 and one locality.
 */
package com.daldeno.controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.daldeno.util.BusNumDAO;
import com.daldeno.util.DatabaseHandler;
import com.daldeno.util.LocalitiesDAO;

/**
 * Launch screen that owns the database handle and the progress dialog used by the one-time fill.
 */
public class ChennaiBusRouteIntroPage extends Activity   {
	/**
	 * Created only in the two fill branches of onCreate, so it stays null when neither runs. The
	 * fill thread later dismisses it, and onDestroy does too.
	 */
	ProgressDialog progressBar;
	/**
	 * Progress on a 0 to 100 scale. The fill thread writes it and the posted runnable reads it,
	 * and the loops end once it reaches 100.
	 */
	private int progressBarStatus = 0;
	/**
	 * Built along with the activity, so runnables posted to it run on the thread that created the
	 * screen rather than on the fill thread.
	 */
	private Handler progressBarHandler = new Handler();
	/**
	 * Opened at field initialisation with this activity as its context. The fill threads and
	 * onCreate's own checks share it.
	 */
	DatabaseHandler db = new DatabaseHandler(this);
	/**
	 * Used only as a holder for the route, timing and AC update methods. It is created directly
	 * with new and is never started as a screen.
	 */
	ChennaiBusRouteAppActivity createDb = new ChennaiBusRouteAppActivity();
	/**
	 * The fill thread that a screen started last. While it runs, no screen starts another one, so
	 * a screen created again, for example on rotation, writes no row twice.
	 */
	static Thread fillThread;

	/**
	 * True only while the last started fill thread is alive. It is false before any fill in this
	 * process and false once that thread has finished. Because the field is static, every instance
	 * of this screen sees the same answer.
	 */
	static boolean filling() {
		return fillThread != null && fillThread.isAlive();
	}

	/**
	 * Binds the buttons, then runs the database checks on the main thread. Only the two fill
	 * branches hand work to a background thread.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, or each findViewById below would find no view.
		setContentView(R.layout.main_welcome);
		Button next = (Button) findViewById(R.id.buttonsearchbusnum);
		// Each search button starts its screen with request code 0. The code is the same for every
		// button.
		next.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view) 
			{
				Intent myIntent = new Intent(view.getContext(), ChennaiBusRouteAppActivity.class);
				ChennaiBusRouteIntroPage.this.startActivityForResult(myIntent, 0);
			}
		});
		Button nextSearchOriginDestination = (Button) findViewById(R.id.buttonsearchorigindestination);
		nextSearchOriginDestination.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				Intent myIntentorigin = new Intent(v.getContext(), ChennaiBusRouteOrginDestination.class); 
				ChennaiBusRouteIntroPage.this.startActivityForResult(myIntentorigin, 0);
			}
		});
		
		Button nextSearchACOriginDestination = (Button) findViewById(R.id.buttonsearchacorigindestination);
		nextSearchACOriginDestination.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				Intent myIntentorigin = new Intent(v.getContext(), ChennaiBusRouteACOrginDestination.class); 
				ChennaiBusRouteIntroPage.this.startActivityForResult(myIntentorigin, 0);
			}
		});
		
		Button nextSearchNightRoute = (Button) findViewById(R.id.searchnight);
		nextSearchNightRoute.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				Intent myIntentNightSearch = new Intent(v.getContext(), ChennaiBusRouteNightService.class); 
				ChennaiBusRouteIntroPage.this.startActivityForResult(myIntentNightSearch, 0);
			}
		});
		
		Button searchByArea = (Button) findViewById(R.id.buttonsearcharea);
		searchByArea.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				Intent myIntentNightSearch = new Intent(v.getContext(), ChennaiBusRouteByArea.class); 
				ChennaiBusRouteIntroPage.this.startActivityForResult(myIntentNightSearch, 0);
			}
		});
		
		Button feedback = (Button) findViewById(R.id.questions);
		feedback.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				// ACTION_SEND with an EXTRA_EMAIL array of recipients. The subject and empty body
				// are filled in before the user picks an app.
				Intent email = new Intent(Intent.ACTION_SEND);  
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{ "feedback@transit.example"});   
				email.putExtra(Intent.EXTRA_SUBJECT, "Questions");  
				email.putExtra(Intent.EXTRA_TEXT, "");  
				//need this to prompts email client only  
				email.setType("message/rfc822");  

				// createChooser shows the app list each time, even if the user has chosen a
				// default sender before.
				startActivity(Intent.createChooser(email, "Choose an Email client :")); 
			}
		});
		
		Button suggestion = (Button) findViewById(R.id.suggestion);
		// Same as the feedback button except for the subject line.
		suggestion.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) 
			{
				Intent email = new Intent(Intent.ACTION_SEND);  
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{ "feedback@transit.example"});   
				email.putExtra(Intent.EXTRA_SUBJECT, "Suggestion");  
				email.putExtra(Intent.EXTRA_TEXT, "");  
				//need this to prompts email client only  
				email.setType("message/rfc822");  

				startActivity(Intent.createChooser(email, "Choose an Email client :")); 
			}
		});
		// Any exception from the database steps is printed and skips the remaining checks for this
		// launch. Exceptions inside a fill thread are not caught here, because they happen on that
		// thread.
		try{
			// An empty bus table means a fresh install, so routes and localities are both seeded.
			// Routes without localities means only the locality tables are filled. Either thread
			// runs while onCreate continues with the checks below. Neither starts while a fill
			// thread is still running.
			if(!filling() && db.getCount() == 0 ){
				// The dialog is built and shown on the main thread before the thread starts, so
				// the thread only updates and closes it.
				progressBar = new ProgressDialog(this);
				// setCancelable is called twice, and the later call at 132 wins. The dialog
				// therefore ends up not cancelable, and the back key does not close it.
				progressBar.setCancelable(true);
				progressBar.setMessage("Please wait! Some update takes place, it may take few minutes! This is a one time update.");
				progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressBar.setProgress(0);
				// A maximum of 100 matches the scale that createBusRouteDb and addLocalities
				// report in.
				progressBar.setMax(100);
				progressBar.setCancelable(false);
				progressBar.show();
				// The loop below begins from 0, which is the value createBusRouteDb is first
				// given.
				progressBarStatus = 0;
				// The thread is stored in the static field before it starts, so filling() reports
				// true as soon as it runs.
				fillThread = new Thread(new Runnable() {
					public void run() {
						// The loop ends only once createBusRouteDb returns 100 or more. The
						// locality steps run only if it returns exactly 50 and then exactly 75 on
						// the way there.
						while(progressBarStatus < 100){
							if(progressBarStatus == 50){
								// The first half of the localities goes in with the AC timings,
								// unless onCreate has added them already. The return value is
								// ignored because createBusRouteDb drives progress here.
								addLocalities(db,0);
								// The timing check guards against a second insert. By the time
								// progress reaches 50, onCreate's own timing check has usually
								// filled the table.
								if(db.getBusTimingsCount() == 0){
									createDb.createAcBusTimings(db,0);
								}
							}
							if(progressBarStatus == 75){
								// The literal 50 selects the second half in addLocalities, because
								// that method writes nothing for 75. The value it returns is
								// dropped.
								addLocalities(db,50);
							}
							// Takes the current progress and returns the next value. On the 50 and
							// 75 passes it is still called after the locality step, so route
							// building moves on in the same iteration.
							progressBarStatus = createDb.createBusRouteDb(db, progressBarStatus);
							try {
								// This one-second pause per step sets how long the dialog takes.
								// For example, a run that goes 0, 25, 50, 75, 100 sleeps four
								// times.
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// The update is posted rather than made directly, so setProgress runs
							// on the handler's thread. It reads the field when it runs, so it may
							// show a later value than the one just computed.
							progressBarHandler.post(new Runnable() {
								public void run() {
									progressBar.setProgress(progressBarStatus);
								}
							});
						}
						// This always holds once the loop exits. The extra second lets the final
						// progress post show before the dialog closes.
						if (progressBarStatus >= 100) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// The dialog may already be closed by onDestroy if the screen went
							// away during the fill.
							progressBar.dismiss();
						}
					}
				});
				fillThread.start();

			}else if(!filling() && db.getLocalitiesCount() == 0 ){
				// This branch is reached when routes exist but the locality table is empty and no
				// fill thread is alive. It builds the same dialog as the first branch.
				progressBar = new ProgressDialog(this);
				progressBar.setCancelable(true);
				progressBar.setMessage("Please wait! Some update takes place, it may take few minutes! This is a one time update.");
				progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressBar.setProgress(0);
				progressBar.setMax(100);
				progressBar.setCancelable(false);
				progressBar.show();
				progressBarStatus = 0;
				fillThread = new Thread(new Runnable() {
					public void run() {
						// The loop makes two passes. Status 0 makes addLocalities write the first
						// half and return 50. Status 50 makes it write the second half and return
						// 100.
						while(progressBarStatus < 100){

							progressBarStatus = addLocalities(db,progressBarStatus);
							// Here progress is set directly on the fill thread instead of through
							// the handler.
							progressBar.setProgress(progressBarStatus);
						}

						if (progressBarStatus >= 100) {
							progressBar.setProgress(progressBarStatus);
							if(db.getACBusNumberCount() == 0){
								db.updateACBus();
								createDb.updateNewBusRoutes(db);
								createDb.createAcBusTimings(db,0);
							}
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// The dialog closes after a one-second pause, whether or not the AC
							// step ran.
							progressBar.dismiss();
						}
					}
				});
				fillThread.start();
			}
			// Runs on the main thread right after any fill thread starts, without waiting for it.
			// On a fresh install it can run before createBusRouteDb has written anything.
			if(db.getACBusNumberCount() == 0){
				// The AC flags are set first, and then updateNewBusRoutes runs, in that order.
				db.updateACBus();
				createDb.updateNewBusRoutes(db);
			}
			// Timings are checked on their own, because AC buses can exist while the timing table
			// is empty. On a first launch this runs before the fill thread reaches its own timings
			// step, which then finds them present.
			if(db.getBusTimingsCount() == 0){
				// The timing table is seeded with the same starting argument 0 that the fill
				// threads use.
				createDb.createAcBusTimings(db,0);
			}
			// Route 114E serves as the marker for this batch. If it is missing, all 22 routes
			// below are added together as "ordinary" buses. If it is present, none are added
			// again.
			if(db.getBusNum("114E") == null){
				// Each entry gives the number, origin, destination, a comma-separated list of
				// stops from origin to destination, and the service type.
				db.addBusNum(new BusNumDAO("114E","NEW ERUMAI VETTIPALAYAM", "KOYAMEDU MARKET", "NEW ERUMAI VETTIPALAYAM,PUTHUKUPPAM, KARANODAI, RED HILLS,KOYAMEDU MARKET", "ordinary"));
				db.addBusNum(new BusNumDAO("248B","VALLALAR NAGAR", "PUTHAGARAM", "VALLALAR NAGAR,MOOLAKOTHANAM, ICF, AMBATTUR OT,PUTHAGARAM", "ordinary"));
				db.addBusNum(new BusNumDAO("142B","PERAMBUR", "PUTHAGARAM", "PERAMBUR,PERUVALLUR ROAD JN, ERITTAI ERI, VINAYAGAPURAM,PUTHAGARAM", "ordinary"));
				db.addBusNum(new BusNumDAO("18SEX","TAMBARAM", "NALLUR", "TAMBARAM,KADAPERI, KISHKINTHA, SAIRAM COL, POONTHADALAM,NALLUR", "ordinary"));
				db.addBusNum(new BusNumDAO("118R","TAMBARAM", "MARAIMALAINAGAR", "TAMBARAM,GUDUVANCHERRY, RAILNAGAR, KATTUR,MARAIMALAINAGAR", "ordinary"));
				db.addBusNum(new BusNumDAO("550I","TAMBARAM", "POONTHAMALLAE", "TAMBARAM,KADAPERI, THIRUNEERMALAI, KUNATHUR, MANGADU,POONTHAMALLAE", "ordinary"));
				db.addBusNum(new BusNumDAO("7G","BROADWAY", "KANATHASANAGAR", "BROADWAY,CENTRAL, DOWETON, VYSARPADI, MOOLAKADAI,KANATHASANAGAR", "ordinary"));
				db.addBusNum(new BusNumDAO("66K","POONTHAMALAE", "KEELKATTALAI", "POONTHAMALAE,INJANKAADU, PALLAVARAM, ANAKAPUTHUR, KUNTRATHUR, KUMMANCHAVADI,KEELKATTALAI", "ordinary"));
				db.addBusNum(new BusNumDAO("79K","KEELKATTALAI", "ORAGADAM", "KEELKATTALAI,INJANKAADU, KOVILAMBAKKAM, TAMBARAM EAST, MUDICHUR, PADAPAI,ORAGADAM", "ordinary"));
				db.addBusNum(new BusNumDAO("52F","NEMILICHERRY", "T.NAGAR", "NEMILICHERRY,JAMIN PALLAVARAM, GUINDY,SAIDAPET,T.NAGAR", "ordinary"));
				db.addBusNum(new BusNumDAO("159K","KARGIL NAGAR", "CMBT", "KARGIL NAGAR,THIRUVOTRIYUR, TONDIARPET, AMINJIKARAI,CMBT ", "ordinary"));
				db.addBusNum(new BusNumDAO("M14A","MEDAVAKKAM ROAD JN ", "VELACHERRY", "MEDAVAKKAM ROAD JN, VANUVAMPET, NGO COLONY, NETHAJI ROAD JN,VELACHERRY", "ordinary"));
				db.addBusNum(new BusNumDAO("T51S","OKKIYAM THURAIPAKKAM ", "GUDUVANCHERRY", "OKKIYAM THURAIPAKKAM, SHOLINGANALLUR, MEDAVAKKAM, EAST TAMBARAM,GUDUVANCHERRY", "ordinary"));
				db.addBusNum(new BusNumDAO("251A","AGARAMTHEN ", "T.NAGAR", "AGARAMTHEN,CAMP ROAD, VELACHERRY, SAIDAPET,T.NAGAR ", "ordinary"));
				db.addBusNum(new BusNumDAO("519T","Adayar ", "Thaiyur Komannagar", "Adayar,Jayanthi, SRP tools, Sholinganallur, Kelambakkam,Thaiyur Komannagar ", "ordinary"));
				db.addBusNum(new BusNumDAO("592V","VALLALARNAGAR", "VENGAL", "VALLALARNAGAR,RED HILLS, KARANODAI, POORIVAKKAM,VENGAL", "ordinary"));
				db.addBusNum(new BusNumDAO("51B","SAIDAPET", "KARANAI", "SAIDAPET,VELACHERRY, NARAYANAPURAM, OTTIYAMBAKKAM,KARANAI", "ordinary"));
				db.addBusNum(new BusNumDAO("M88CUT","IYYAPANTHANGAL", "KUNDRATHUR", "IYYAPANTHANGAL,PORUR, MADANANDAPURAM, MOVLIVAKKAM,KUNDRATHUR", "ordinary"));
				db.addBusNum(new BusNumDAO("170ACUT","MOOLAKADAI", "CMBT", "MOOLAKADAI,MADHAVARAM BYPASS, RETTERI, THIRUMANGALAM,CMBT", "ordinary"));
				db.addBusNum(new BusNumDAO("B19","SHOLINGANALLUR", "KELAMBAKKAM", "SHOLINGANALLUR,NAVALLUR, SIRUSERI,KELAMBAKKAM", "ordinary"));
				db.addBusNum(new BusNumDAO("142","PERAMBUR", "VINAYAGAPURAM", "PERAMBUR,VENUS, AGARAM, KOLLATHUR,VINAYAGAPURAM", "ordinary"));
				db.addBusNum(new BusNumDAO("A21V","THIRUVANMIYUR", "VANDALUR ZOO", "THIRUVANMIYUR,SRP TOOLS, PALLAVARAM RADIAL ROAD,VANDALUR ZOO", "ordinary"));
				
				
			}
			// The corrections run only when route 157 exists. After a fresh fill they may wait for
			// a later launch, if the thread has not yet written that route.
			if(db.getBusNum("157") != null){
				// The comparison ignores case. The update runs only when the stored origin
				// differs, so it writes at most once.
				if(!"THIRUVETRIYUR B.S".equalsIgnoreCase(db.getBusNum("157").getOrigin())){
					db.updateBusNum("157","THIRUVETRIYUR B.S", "RED HILLS ", "THIRUVETRIYUR B.S,THIRUVOTRIYUR TEMPLE,THANGAL,TONDAIAYRPET,KORUKKUPET,SLUM CLEARANCE BOARD,M.K.B.NAGAR EAST,SARMA NAGAR,MOOLAKADAI,MADHAVARAM,CYCLE SHOP,KAVANGARAI,AAYURVEDA ASHRAMAM,RED HILLS", "ordinary");
				}
				// The locality correction sits inside the route 157 check, so it is skipped
				// whenever route 157 is missing.
				if(db.getLocalityInfo("PERUNGALATHUR") != null){
					// The stored stage name is trimmed before the comparison. The seeded value at
					// 396 starts with a space, and after trimming it equals the target, so a fresh
					// seed triggers no update.
					if(!"PERUNGALATHUR (OLD), PERUNGALATHUR RS, PERUNGALATHUR,PERUNGULATHUR".equalsIgnoreCase(db.getLocalityInfo("PERUNGALATHUR").getStage_name().trim())){
						db.updateLocalityDAO("PERUNGALATHUR", "PERUNGALATHUR (OLD), PERUNGALATHUR RS, PERUNGALATHUR,PERUNGULATHUR");
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	// Adds the first (status 0) or second (status 50) half of the localities and returns the new progress value.
	public int addLocalities(DatabaseHandler db,int progressBarStatus){
		// The parameter hides the field of the same name, so this method changes only its local
		// copy. The caller decides what to do with the returned value.
		if(progressBarStatus == 0){
			// First half of the localities. Each row pairs a locality with a comma-separated list
			// of stop names, and many stop lists begin with a space.
			db.addLocalities(new LocalitiesDAO("ADAMBAKKAM", "SECRETARIAT COLONY, ADAMBAKKAM P.S,HINDY VIDYALAYA, BRINDAVAN COLONY,A.G.S OFFICE COLONY,ST.THOMAS MOUNT RS,KAKKAN BRIDGE"));
			db.addLocalities(new LocalitiesDAO("ADYAR", " ADAYAR DEPOT, INDIRA NAGAR WATER TANK, INDIRA NAGAR RS, ADAYAR O.T., KASTHURBA NAGAR RS, ADAYAR B.S."));
			db.addLocalities(new LocalitiesDAO("AGARAM", " PERIYAR NAGAR"));
			db.addLocalities(new LocalitiesDAO("AIRPORT", " THIRUSOOLAM NATIONAL AIRP"));
			db.addLocalities(new LocalitiesDAO("ALANDUR", " ALANDUR MUNICIPALITY, ALANDUR, THILLAI GANGA NAGR IIND M, PADAVATTAMMAN SCHOOL"));
			db.addLocalities(new LocalitiesDAO("ALWARPET", " ADYAR GATE, F.C.I OLD"));
			db.addLocalities(new LocalitiesDAO("AMARAMBEDU", " AMARAMBEDU ROAD"));
			db.addLocalities(new LocalitiesDAO("AMBATTUR", " AMB OT, AMBATHUR ESTATE, DUNLOP, AMBATTUR RS"));
			db.addLocalities(new LocalitiesDAO("AMINJIKARAI", " HOTEL ARUN"));
			db.addLocalities(new LocalitiesDAO("ANDHRA MAHILA SABHA","A.M.S.HOSPITAL,R.A.PURAM"));
			db.addLocalities(new LocalitiesDAO("ANNA NAGAR"," ANNA NAGAR CIRCLE, THIRUMANGALAM, MAHARANI, ANNA NAGAR WEST"));
			db.addLocalities(new LocalitiesDAO("ANNA SALAI","  P.OR , S.H.B, GEMINI P.H, SAIDAPET, PERIYAR BRIDGE, T.V.S, D.M.S, DEFENCE QUARTERS"));
			db.addLocalities(new LocalitiesDAO("ANNANUR"," ANNANUR RS"));
			db.addLocalities(new LocalitiesDAO("ANUPAMPATTU"," ANUPAMPATTU RS"));
			db.addLocalities(new LocalitiesDAO("ARAKKONAM"," ARAKKONAM RS"));
			db.addLocalities(new LocalitiesDAO("ARAMBAKKAM","ARAMBAKKAM RS"));
			db.addLocalities(new LocalitiesDAO("ARCOT ROAD","VADAPALANI B.S"));
			db.addLocalities(new LocalitiesDAO("ASHOK PILLAR","JN OF III AND 1ST AVE,PUDUR HIGH SCHOOL,GOVT. GIRLS H.SC"));
			db.addLocalities(new LocalitiesDAO("ATTIPATTU"," ATTIPATTU RS"));
			db.addLocalities(new LocalitiesDAO("ATTIPATTU PUDUNAGAR"," ATTIPATTU PUDUNAGAR RS"));
			db.addLocalities(new LocalitiesDAO("AVADI","I.C.F, POLYTECHNIC, AVADI MOSQUE, AVADI CIRCLE, KOILPATHAGAI RD.JN., AVADI, AVADI RS, H.V.F.MAIN GATE, AIRFORCE STATION"));
			db.addLocalities(new LocalitiesDAO("AVVAI SHANMUGAM SALAI","  V.M.STREET"));
			db.addLocalities(new LocalitiesDAO("AYANAVARAM"," AYANAVARAM B.S, SAYANI/AYNAVARAM"));
			db.addLocalities(new LocalitiesDAO("AYYAPPAN THANGAL"," AYYAPPAN THANGAL, AYYAPPANTHANGAL"));
			db.addLocalities(new LocalitiesDAO("AYYAVOO COLONY"," HOTEL ARUN"));
			db.addLocalities(new LocalitiesDAO("BASIN BRIDGE"," REGAL, BASIN BRIDGE RS"));
			db.addLocalities(new LocalitiesDAO("CAMP ROAD","MAHALAKSHMI NAGAR"));
			db.addLocalities(new LocalitiesDAO("CENTRAL","CHENNAI PARK RS, CHENNAI CENTRAL RS"));
			db.addLocalities(new LocalitiesDAO("CHEMMANCHERY"," CHEMMANCHERY S.C.B."));
			db.addLocalities(new LocalitiesDAO("CHENGALPATTU"," CHENGLEPET O.T., CHENGLEPET N.T., CHENGALPATTU JN. RS"));
			db.addLocalities(new LocalitiesDAO("CHEPAUK","CHEPAUK RS"));
			db.addLocalities(new LocalitiesDAO("CHETPET"," CHETPAT RS"));
			db.addLocalities(new LocalitiesDAO("SIKKARAYAPURAM", " SIKKARAVARAM, SIKKARAYAPURAM"));
			db.addLocalities(new LocalitiesDAO("CHINDADRIPET", " P.OR , CHINTADRIPET RS, P.OR &AMP; SONS"));
			db.addLocalities(new LocalitiesDAO("CHINNA KODUNGAIYUR", "  KODUNGAIYUR(PARVATHI NAGA"));
			db.addLocalities(new LocalitiesDAO("CHITLAPAKKAM", " CHITLAPAKKAM B.S, VARADHARAJA THEATER, TAMBARAM SANATORIUM RS,"));
			db.addLocalities(new LocalitiesDAO("CHOOLAI", " CHOOLAI P.O, CHOOLAI MILL"));
			db.addLocalities(new LocalitiesDAO("CHROMEPET"," CHROMPET, KUMARAN KUNDRAM, CHROMEPET RS"));
			db.addLocalities(new LocalitiesDAO("D.M.S","MOUNT ROAD,ANNA SALAI,D.M.S,TEYNAMPET"));
			db.addLocalities(new LocalitiesDAO("ECR"," NEELANKARAI, CHOLA MANDAL, INJAMBAKKAM, PANAIYUR, KANATHUR, MUTTUKKADU, KOTTIVAKKAM, PALAVAKKAM, VETTUVANKANNI, UTHANDI VILLAGE, NATURE CARE HOSPITAL, MUTTUKKADU BOAT YARD, KOVALAM"));
			db.addLocalities(new LocalitiesDAO("EGATTUR"," PALAVASTHIC CHEMICALS"));
			db.addLocalities(new LocalitiesDAO("EGMORE","CHENNAI EGMORE RS, MATERNITY HOSPITAL, DASAPRAKASH, EGMORE NORTH R.S."));
			db.addLocalities(new LocalitiesDAO("ELAVUR"," ELAVUR RS"));
			db.addLocalities(new LocalitiesDAO("ENNORE"," SATHIYAMOORTHY NAGAR, ASHOK LAYLAND, THAZHANKUPPAM, ENNORE RS, ANNAI SIVAKAMI NAGAR"));
			db.addLocalities(new LocalitiesDAO("FORE SHOREE STATE","SANTHOME"));
			db.addLocalities(new LocalitiesDAO("GIRUGAMBAKKAM"," MURUGAN KOIL/ GIRUGAMBAK, PERIYAPANICHERI"));
			db.addLocalities(new LocalitiesDAO("GOWRIWAKKAM"," S.I.V.E.T"));
			db.addLocalities(new LocalitiesDAO("GUDUVANCHERY"," PALAKKA COMPANY, GUDUVANCHERI RS"));
			db.addLocalities(new LocalitiesDAO("GUINDY"," GUINDY R.S, JN.OF RACE COURSE RD, GUINDY TVK ESTATE, CIPET, ANNA UNIVERSITY, GUINDY RS, CONCORDE, GUINDY RACE COURCE OFFICE"));
			db.addLocalities(new LocalitiesDAO("GUMMIDIPOONDI"," GUMMIDIPUNDI RS, GUMMUDIPOONDI R.S."));
			db.addLocalities(new LocalitiesDAO("HARBOUR"," CLIVE BATTERY"));
			db.addLocalities(new LocalitiesDAO("I.C.F"," KAMABAR ARANGAM"));
			db.addLocalities(new LocalitiesDAO("IIT CHENNAI"," ANNA UNIVERSITY"));
			db.addLocalities(new LocalitiesDAO("IRUNKATTUKOTTAI"," SIPCOT"));
			db.addLocalities(new LocalitiesDAO("K.K.NAGAR"," JN.OF P.T.R RD/KAMARAJ RD, MUTHUMARIAMMAN KOIL, KALAIGNAR NAGAR"));
			db.addLocalities(new LocalitiesDAO("KALAVAKKAM"," KALAVAKKAM TEA STALL, KALAVAKKAM"));
			db.addLocalities(new LocalitiesDAO("KARASANGAL"," M.G.R.NAGAR"));
			db.addLocalities(new LocalitiesDAO("KASIMEDU"," N4 POLICE STATION"));
			db.addLocalities(new LocalitiesDAO("KATHIVAKKAM"," KATHIVAKKAM RS"));
			db.addLocalities(new LocalitiesDAO("KATTANKULATHUR"," KATTANGULATHUR RS"));
			db.addLocalities(new LocalitiesDAO("KAVARAIPETTAI"," KAVARAPED, KAVARAIPETTAI RS"));
			db.addLocalities(new LocalitiesDAO("KILPAUK"," LADY MCTM SCHOOL/MILLERS, K.M.C, KELLEYS, KILPAUK GARDEN"));
			db.addLocalities(new LocalitiesDAO("KODAMBAKKAM"," BHARATHIYAR NAGAR, KODAMBAKKAM RS, TRUSTPURAM, BHARATHI NAGAR(PERIYAR PA, FIVE LAMPS, PICTURE POST"));
			db.addLocalities(new LocalitiesDAO("KODUNGAIYUR"," KODUNGAIYUR O.T., KODUNGAIYUR(PARVATHI NAGA, KODUNGAIYUR PARVATHINAGAR"));
			db.addLocalities(new LocalitiesDAO("KOLATHUR"," KOLATHUR/NEHRU RD JN, TEACHERS COLONY"));
			db.addLocalities(new LocalitiesDAO("KONDITHOPE"," REGAL"));
			db.addLocalities(new LocalitiesDAO("KONNUR HIGH ROAD"," KAMABAR ARANGAM"));
			db.addLocalities(new LocalitiesDAO("KORATTUR"," KORATTUR RS"));
			db.addLocalities(new LocalitiesDAO("KORUKKUPET"," KORUKKUPET R.S, ANNA NAGAR (KORUKKUPET), KORUKKUPET RS"));
			db.addLocalities(new LocalitiesDAO("KOSAPET"," DASAMAHAN"));
			db.addLocalities(new LocalitiesDAO("KOSAPPUR"," KOSAPUR RD. JN.,"));
			db.addLocalities(new LocalitiesDAO("KOTTURPURAM","KOTTURPURAM RS, KOTTUR NSK STATUE"));
			db.addLocalities(new LocalitiesDAO("KOVILANCHERY"," KOVILAMCHERRY VILLAGE"));
			db.addLocalities(new LocalitiesDAO("KOVUR"," THANDALAM RD JN."));
			db.addLocalities(new LocalitiesDAO("KOYAMBEDU"," KOYMABEDU MARKET, KOYAMBEDU P.S, C.M.B.T., KOYAMBEDU SCHOOL, KOYAMBEDU ROHINI THEATER"));
			db.addLocalities(new LocalitiesDAO("KUNDRATHUR"," KUNDRATHUR B.S, KUNDRATHUR MURUGAN TEMPLE, ANANDA NAGAR"));
			db.addLocalities(new LocalitiesDAO("LLOYDS ROAD"," V.M.STREET"));
			db.addLocalities(new LocalitiesDAO("M.M.D.A.COLONY"," M.M.D.A.COLONY RD.JN."));
			db.addLocalities(new LocalitiesDAO("MADAMBAKKAM"," MADAMBAKKAM KOIL"));
			db.addLocalities(new LocalitiesDAO("MADHAVARAM"," M.M.C"));
			db.addLocalities(new LocalitiesDAO("MADIPAKKAM"," PONNIAMMAN KOIL RD. JN., MADIPAKKAM B.S, MADIPAKKAM RD. JN., MADIPAKKAM KOOT ROAD"));
			db.addLocalities(new LocalitiesDAO("MAHABALIPURAM"," MAMALLAPURAM, SCULPTURE ARTS COLLEGE, GOVERNMENT SCHOOL / HOSPI"));
			db.addLocalities(new LocalitiesDAO("MAHENDRA CITY"," MAHENDRA CITY(CHETTY PUNN"));
			db.addLocalities(new LocalitiesDAO("MAMALLAPURAM","SCULPTURE ARTS COLLEGE, GOVERNMENT SCHOOL / HOSPI"));
			db.addLocalities(new LocalitiesDAO("MAMBAKKAM"," MAMBAKKAM TEMPLE, MAMBAKKAM ROCE MILL"));
			db.addLocalities(new LocalitiesDAO("MANALI","MANALI NEW TOWN, MANALAI SEEKADU"));
			db.addLocalities(new LocalitiesDAO("MANAPAKKAM"," MANAPAKKAM P.U.O, MANAPAKKAM VILLAGE"));
			db.addLocalities(new LocalitiesDAO("MANDAVELI"," DEVANATHAN ST / MANDAVELI, MANDAIVELI RS, CEMENTRY (MANDAVELI)"));
			db.addLocalities(new LocalitiesDAO("MARAIMALAI NAGAR"," MALROSAPURAM, MARAIMALAI NAGAR RS, PAVENTHER SALAI, MARAIMALAI NAGAR I.E., FORD, BOROSIL COMPANY"));
			db.addLocalities(new LocalitiesDAO("MARINA BEACH","V.HOUSE, V.HOUSE TERMINUS, V.HOUSE P.S, LIGHT HOUSE RS, ANNA SQUARE, Q.M.C"));
			db.addLocalities(new LocalitiesDAO("MEDAVAKKAM"," MEDAVAKKAM COLONY, JN.OF.VLY-TBM RD, MEDAVAKKAM JN., MEDAVAKKAM KOOT ROAD, Q.M.ARTS COLLEGE"));
			db.addLocalities(new LocalitiesDAO("MEENAMBAKKAM"," MENAMABAKKAM OLD AIRPORT, THIRUSOOLAM NATIONAL AIRP, MINAMBAKKAM RS,MEENAMABAKKAM OLD AIRPORT"));
			db.addLocalities(new LocalitiesDAO("MINJUR"," MINJUR RS"));
			db.addLocalities(new LocalitiesDAO("MOGALIVAKKAM","MOGALIVAKKAM / MARI AMMN"));
			db.addLocalities(new LocalitiesDAO("MOGAPPAIR"," MOGAPAIR EAST, MOGAIPAIR ROAD JN., FIRE STATION, MOGAPAIR WEST, GOLDEN FLAT, MOGAPPAIR"));
			db.addLocalities(new LocalitiesDAO("MOOVARASAMPET"," MOOVARASANPET"));
			db.addLocalities(new LocalitiesDAO("MOUNTROAD","P.OR , S.H.B, GEMINI P.H, SAIDAPET, PERIYAR BRIDGE, T.V.S, D.M.S, DEFENCE QUARTERS"));
			db.addLocalities(new LocalitiesDAO("MUDICHUR"," MUDICHUR VILLAGE"));
			db.addLocalities(new LocalitiesDAO("MUGALIVAKKAM"," MOGALIVAKKAM, MOGALIVAKKAM / MARI AMMN"));
			db.addLocalities(new LocalitiesDAO("MUTTUKKADU"," MUTTUKKADU BOAT YARD"));
			db.addLocalities(new LocalitiesDAO("MYLAPORE"," Y.M.I.A, THIRUMAYILAI RS, LUZ"));
			db.addLocalities(new LocalitiesDAO("NSK SALAI"," KODAMBAKKAM RS, TRUSTPURAM"));
			// Returning 50 lets the second-branch loop call again for the second half.
			progressBarStatus = 50;
		}else if(progressBarStatus == 50){
			// Second half of the localities. It is written only when the caller passes exactly 50.
			db.addLocalities(new LocalitiesDAO("NANDAMBAKKAM VILLAGE"," NANDAMBAKKAM KALAIGNAR NA"));
			db.addLocalities(new LocalitiesDAO("NANDANAM"," HOUSING BOARD, S.H.B, DEFENCE QUARTERS"));
			db.addLocalities(new LocalitiesDAO("NANDIAMBAKKAM"," NANDIAMBAKKAM H RS"));
			db.addLocalities(new LocalitiesDAO("NANGANALLUR"," CHIDAMBARAM STORES"));
			db.addLocalities(new LocalitiesDAO("NELSON MANICKAM ROAD"," HOTEL ARUN"));
			db.addLocalities(new LocalitiesDAO("NEMAM"," ANDERSONPET"));
			db.addLocalities(new LocalitiesDAO("NOOKAMPALAYAM"," NOOKAMPALAYAM VILLAGE"));
			db.addLocalities(new LocalitiesDAO("NOOTHANCHERI"," NOOTHANCHERI CROSS RD."));
			db.addLocalities(new LocalitiesDAO("NORTH USMAN ROAD","  BHARATHIYAR NAGAR, BHARATHI NAGAR(PERIYAR PA"));
			db.addLocalities(new LocalitiesDAO("NUNGAMBAKKAM"," NUNGAMBAKKAM R.S, STERLING RD./METROLOG. DE, VIDYODAYA, NUNGAMBAKKAM RS, D.P.I, STERLING RD/METEOROLOGY D, UTHAMAR GANDHISALAI (CORP, STERLING ROAD, VALLUVARKOTTAM"));
			db.addLocalities(new LocalitiesDAO("OMR"," CHENGAMMAL KOOT ROAD, KALAVAKKAM TEA STALL, MOOTAKARAN CHAVADI, SOZHINGANALLUR P.U.OFFICE, CHURCH, PALAVASTHIC CHEMICALS, HINDUSTAL EGG. COLLEGE, LATTICE BRIDGE RD. JN., KARUNGUDI PALLAM, PAYYANOOR, POOZAVAKKAM SCHOOL, POONCHERY KOOT ROAD, KANDANCHAVADI, THORAPPAKKAM TEA SHOP, KARAPAKKAM, KUMARAN NAGAR, CHEMMAN CHERI, NAVALUR, KELAMBAKKAM, P141, METTU THANDALAM / POONTHANDALAM VILLAGE, KOMAN NAGAR RD JN., THIRUPPORUR"));
			db.addLocalities(new LocalitiesDAO("OKKIUM THURAIPAKKAM","THORAPPAKKAM P.T.C COLONY, THORAPPAKKAM TEA SHOP, KANNAGI NAGAR S.C.BOARD, PTC QUARTER / ESWARANTEMP"));
			db.addLocalities(new LocalitiesDAO("OLD WASHERMENPET","  THEAGARAYA COLLEGE, V. NAGAR"));
			db.addLocalities(new LocalitiesDAO("PADI"," LUCAS TVS, WEELS INDIA RD.JN."));
			db.addLocalities(new LocalitiesDAO("PADUR"," HINDUSTAL EGG. COLLEGE"));
			db.addLocalities(new LocalitiesDAO("PALAVANTHANGAL"," JN.OF.PALAVANTHANGAL"));
			db.addLocalities(new LocalitiesDAO("PALLAVARAM","PALLAVARAM RS"));
			db.addLocalities(new LocalitiesDAO("PALLIKARANAI"," NARAYANAPURAM"));
			db.addLocalities(new LocalitiesDAO("PAMMAL"," KAMARAJAPURAM, PAMMAL SANKAR NAGAR, SRI SANKARA HEALTH CENTRE"));
			db.addLocalities(new LocalitiesDAO("PARANUR"," PARANUR RS"));
			db.addLocalities(new LocalitiesDAO("PARRYS","BROADWAY, CHENNAI FORT RS, HIGH COURT"));
			db.addLocalities(new LocalitiesDAO("PATTABIRAM"," PATTABIRAM RS"));
			db.addLocalities(new LocalitiesDAO("PATTARAVAKKAM"," PATTARAVAKKAM RS"));
			db.addLocalities(new LocalitiesDAO("PAZHAVANTHANGAL"," CHIDAMBARAM STORES, THILLAI GANGA NAGR IIND M, JN.OF.PALAVANTHANGALROAD, BURIAL GROUND, PALAVANTHANGAL RS"));
			db.addLocalities(new LocalitiesDAO("PENNALUR"," PENNALUR E.B."));
			db.addLocalities(new LocalitiesDAO("PERAMBUR"," PERAMBUR MARKET, PERAMBUR B.S, PERAMBUR R.S, T.V.K.NAGAR, VEENUS, JAMALAYA, PERAMBUR RS"));
			db.addLocalities(new LocalitiesDAO("PERAMBUR BARRACKS ROAD","  P1.POLICE STATION"));
			db.addLocalities(new LocalitiesDAO("PERIYAPANICHERY"," PERIYAPANICHERI, PERIYAPANICHERY"));
			db.addLocalities(new LocalitiesDAO("PERUMBAKKAM"," PERUMBAKKAM LIMIT"));
			db.addLocalities(new LocalitiesDAO("PERUNGALATHUR"," PERUNGALATHUR (OLD), PERUNGALATHUR RS, PERUNGALATHUR,PERUNGULATHUR"));
			db.addLocalities(new LocalitiesDAO("PERUNGUDI"," KANDANCHAVADI, PERUNGUDI RS, I.R.T. RD.JN."));
			db.addLocalities(new LocalitiesDAO("PONDY BAZAAR","KRISHNAN TEMPLE/PONDY BAZ, MAMBALAM RS"));
			db.addLocalities(new LocalitiesDAO("PONNERI"," PONNERI RS"));
			db.addLocalities(new LocalitiesDAO("PONNIAMMANMEDU"," PEAVALLUR KUMARAN NAGAR"));
			db.addLocalities(new LocalitiesDAO("POONAMALLEE"," POONAMALLEE, VARADARAJA PURAM, KARAYANCAHVADI"));
			db.addLocalities(new LocalitiesDAO("POONAMALLEE HIGH ROAD","TAYLORS ROAD, DHARMAPRAKASH/PETROL BUNK, DASAPRAKASH"));
			db.addLocalities(new LocalitiesDAO("POONDI"," POONDI KOOT ROAD"));
			db.addLocalities(new LocalitiesDAO("PORUR","RAMACHANDRA MEDL.COLLEGE"));
			db.addLocalities(new LocalitiesDAO("POTHERI"," POTHERI RS, THAILAPURAM"));
			db.addLocalities(new LocalitiesDAO("PUDUPAKKAM","PUDUPAKKAM JN."));
			db.addLocalities(new LocalitiesDAO("PURASAWALKAM"," KELLEYS"));
			db.addLocalities(new LocalitiesDAO("PUTLUR"," PUTLUR RS"));
			db.addLocalities(new LocalitiesDAO("PUZHAL"," SCREW FACTORY, KAVANGARAI"));
			db.addLocalities(new LocalitiesDAO("PUZHITHIVAKKAM"," PUZHITHIVAKKAM B.S"));
			db.addLocalities(new LocalitiesDAO("R.A.PURAM"," A.M.S.HOSPITAL, GREENWAYS ROAD RS"));
			db.addLocalities(new LocalitiesDAO("RAJIV GANDHI SALAI","  MOOTAKARAN CHAVADI, SOZHINGANALLUR P.U.OFFICE, CHURCH, PALAVASTHIC CHEMICALS, HINDUSTAL EGG. COLLEGE, LATTICE BRIDGE RD. JN., KANDANCHAVADI, THORAPPAKKAM TEA SHOP, KARAPAKKAM, KUMARAN NAGAR, CHEMMAN CHERI, NAVALUR, KELAMBAKKAM"));
			db.addLocalities(new LocalitiesDAO("RAMAPURAM"," ANGALAMMAN KOIL, RAMAPURAM (L.N.P KOIL)"));
			db.addLocalities(new LocalitiesDAO("RED HILLS","  AAYURVEDA ASHRAMAM"));
			db.addLocalities(new LocalitiesDAO("RED HILLS ROAD"," S.R.P. COLONY"));
			db.addLocalities(new LocalitiesDAO("ROYAPETTAH"," ROYAPETTA HOSPITAL, WESLEY H.S"));
			db.addLocalities(new LocalitiesDAO("ROYAPURAM"," CLIVE BATTERY, ROYAPURAM P.S, V.O.C.NAGAR RS"));
			db.addLocalities(new LocalitiesDAO("SAIDAPET"," SAIDAPET WEST, SAIDAPET RS, SAIDAPET COURT"));
			db.addLocalities(new LocalitiesDAO("SANTHOME"," FORE SHORE ESTATE, SANTHOME P.O"));
			db.addLocalities(new LocalitiesDAO("SANTHOSHAPURAM"," VENGAIVASAL RD.JN., S.I.V.E.T"));
			db.addLocalities(new LocalitiesDAO("SELAIYUR"," MAHALAKSHMI NAGAR, CAMP ROAD"));
			db.addLocalities(new LocalitiesDAO("SEMMANCHERI"," CHEMMAN CHERI"));
			db.addLocalities(new LocalitiesDAO("SHOLINGANALLUR"," SOZHINGANALLUR P.U.OFFICE, PRITHIYANGARA DEVI TEMPLE,SOZHINGANALLUR"));
			db.addLocalities(new LocalitiesDAO("SINGAPERUMALKOIL","S.P.KOIL, SINGAPERUMAL KOIL RS"));
			db.addLocalities(new LocalitiesDAO("SIRUSERI"," PALAVASTHIC CHEMICALS, SIRUCHERI"));
			db.addLocalities(new LocalitiesDAO("SIRUSERI IT PARK"," PALAVASTHIC CHEMICALS"));
			db.addLocalities(new LocalitiesDAO("SRIPERUMBUDUR"," PENNALUR E.B., BEEMANTHANGAL, SRIPERUMPUDUR, THIRUVENGADAPURAM"));
			db.addLocalities(new LocalitiesDAO("ST.THOMAS MOUNT"," BUTT ROAD, ST THOMAS MOUNT R.S, PADAVATTAMMAN SCHOOL, ST.THOMAS MOUNT RS, ST THOMAS MOUNT PO"));
			db.addLocalities(new LocalitiesDAO("STRAHANS ROAD","DASAMAHAN"));
			db.addLocalities(new LocalitiesDAO("SULLURPETA"," SULLURPETTA RS"));
			db.addLocalities(new LocalitiesDAO("SUNGUVARCHATRAM"," SUNGUVARCHATHIRAM"));
			db.addLocalities(new LocalitiesDAO("TADA"," TADA RS"));
			db.addLocalities(new LocalitiesDAO("TAMBARAM","TAMBARAM EAST, TAMBARAM RS, TAMBARAM TOWN LIMIT"));
			db.addLocalities(new LocalitiesDAO("TAMBARAM EAST","  BHARATHA MATHA ST, CONVENT, NATIONAL HIGH SCHOOL"));
			db.addLocalities(new LocalitiesDAO("TAMBARAM SANATORIUM","T.B.SANATORIUM"));
			db.addLocalities(new LocalitiesDAO("TARAMANI"," TARAMANI RS, SRP TOOLS"));
			db.addLocalities(new LocalitiesDAO("TEYNAMPET"," C.I.T.COLONY, D.M.S"));
			db.addLocalities(new LocalitiesDAO("THAIYUR"," KOMAN NAGAR RD JN."));
			db.addLocalities(new LocalitiesDAO("THANDALAM"," THANDALAM RD JN., THANDALAM VILLAGE"));
			db.addLocalities(new LocalitiesDAO("THAZAMBUR"," THALAMBUR"));
			db.addLocalities(new LocalitiesDAO("THIRUMAZHISAI"," THIRUMALISAI, NAZARATHPET, CHEMBARAMBAKKAM"));
			db.addLocalities(new LocalitiesDAO("THIRUMULLAIVOYAL"," THIRUMULLAIVOYAL COLONY, THIRUMULLAIVOIL RS, THIRUMULLAIVOYAL"));
			db.addLocalities(new LocalitiesDAO("THIRUNEERMALAI"," THIRUNEERMALAI"));
			db.addLocalities(new LocalitiesDAO("THIRUNINDRAVUR"," THIRUNINDRAVOOR RLY.STN., THIRUNINDRAVOOR, THIRUNINRAVUR RS, THIRUNINDRAVUR"));
			db.addLocalities(new LocalitiesDAO("THIRUPORUR"," THIRUPPORUR, THIRUPORUR"));
			db.addLocalities(new LocalitiesDAO("THIRUVALLUR"," THIRUVALLUR, THIRUVALLUR RS, MANAVALAN NAGAR, OIL MILL"));
			db.addLocalities(new LocalitiesDAO("THIRUVANMIYUR"," THIRUVANMIYUR RS"));
			db.addLocalities(new LocalitiesDAO("THIRUVOTRIYUR"," THIRUVETRIYUR B.S, THIRUVOTRIYUR TEMPLE, THRUVOTRIYUR TEMPLE, THANGAL, T.V.T RLY GATE"));
			db.addLocalities(new LocalitiesDAO("THURAIPAKKAM"," THORAPPAKKAM P.T.C COLONY, THORAPPAKKAM TEA SHOP, KANNAGI NAGAR S.C.BOARD, PTC QUARTER / ESWARANTEMP"));
			db.addLocalities(new LocalitiesDAO("TIRUSULAM"," TIRUSULAM RS"));
			db.addLocalities(new LocalitiesDAO("TIRUVOTTIYUR"," TIRUVOTTIYUR RS"));
			db.addLocalities(new LocalitiesDAO("TONDIARPET"," TONDIARPET RS, TOLLGATE, THANGAL, V.O.C.NAGAR RS, TONDIARPET"));
			db.addLocalities(new LocalitiesDAO("TRIPLICANE"," TRIPLICANE O.T (CORPN. SC, THIRUVALLIKENI RS"));
			db.addLocalities(new LocalitiesDAO("URAPAKKAM"," OORAPAKKAM SCHOOL, URAPAKKAM RS, PALAKKA COMPANY"));
			db.addLocalities(new LocalitiesDAO("UTHANDI"," UTHANDI VILLAGE"));
			db.addLocalities(new LocalitiesDAO("VADAPALANI"," VADAPALANI P.S, VADAPALANI B.S, VADAPALANI JN."));
			db.addLocalities(new LocalitiesDAO("VALLUVARKOTTAM"," VIDYODAYA"));
			db.addLocalities(new LocalitiesDAO("VANDALUR"," VANDALOOR, VANDALOOR ZOO, VANDALUR RS, CRESCENT RESIDENTIAL H.S."));
			db.addLocalities(new LocalitiesDAO("VAZHUTHALAMBEDU"," VAZHUTHALAMBEDU RD. JN"));
			db.addLocalities(new LocalitiesDAO("VELACHERY"," GURUNANAK COLLEGE, VELACHERY HOSPITAL, PERUNGUDI RS, VELACHERRY RS, VIJAYA NAGAR"));
			db.addLocalities(new LocalitiesDAO("VENGAIVASAL"," VENGAIVASAL P.H.CENTRE"));
			db.addLocalities(new LocalitiesDAO("VEPPAMPATTU"," VEPPAMPATTU R.S., VEPPAMPATTU RS, VEPPUMPATTU PULIYAMARAM, VEPPAMPATTU ESWARAN NAGAR, VEPPAMPATTU"));
			db.addLocalities(new LocalitiesDAO("VILLIVAKKAM"," NATHAMUNI TALKIES, VILLIVAKKAM RS, SRINIVASA NAGAR (VILLIVAKKAM)"));
			db.addLocalities(new LocalitiesDAO("VYASARPADI"," VYASARPADI JEEVA RS, GANESH PURAM, MAHAKAVI BHARATHI NAGAR"));
			db.addLocalities(new LocalitiesDAO("WASHERMANPET"," WASHERMANPET RS"));
			db.addLocalities(new LocalitiesDAO("WEST MAMBALAM","ANJUGAM SCHOOL, MAMBALAM RS, SRINIVASA THEATER"));
			progressBarStatus = 100;
		}else{
			// Any status other than 0 or 50, such as 75, writes nothing and reports completion.
			// This ends a caller's loop at once.
			progressBarStatus = 100;
		}
		return progressBarStatus;
	}
	/**
	 * A fill thread outlives the screen that started it, so the screen's dialog is closed here and
	 * the thread's own dismiss later finds it closed.
	 */
	@Override
	protected void onDestroy() {
		// Null when this instance never started a fill, so there is nothing to close.
		if (progressBar != null) {
			progressBar.dismiss();
		}
		super.onDestroy();
	}
	/**
	 * Inflates the options menu from its layout resource. Returning true makes the menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu, menu);
		return true;
	}
	/**
	 * Each known item opens its screen with CLEAR_TOP. If that screen is already in the task, the
	 * screens above it are closed and it comes to the front instead of being stacked again.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.searchbusnummenu:
			// The Intent is built from the application context, taken through a temporary View,
			// instead of from this activity. The flag is added just after.
			Intent myIntent = new Intent(new View(getApplicationContext()).getContext(), ChennaiBusRouteAppActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivityForResult(myIntent, 0);
			break;
		case R.id.searchorigindestinationmenu:
			Intent myIntentOrgin = new Intent(new View(getApplicationContext()).getContext(), ChennaiBusRouteOrginDestination.class);
			myIntentOrgin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivityForResult(myIntentOrgin, 0);
			break;
		case R.id.searchnightservicemenu:
			Intent myIntentNightService = new Intent(new View(getApplicationContext()).getContext(), ChennaiBusRouteNightService.class);
			myIntentNightService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivityForResult(myIntentNightService, 0);
			break;
		case R.id.searchacbusmenu:
			Intent myIntentACService = new Intent(new View(getApplicationContext()).getContext(), ChennaiBusRouteACOrginDestination.class);
			myIntentACService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivityForResult(myIntentACService, 0);
			break;
		case R.id.searchareamenu:
			Intent myIntentArea = new Intent(new View(getApplicationContext()).getContext(), ChennaiBusRouteByArea.class);
			myIntentArea.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivityForResult(myIntentArea, 0);
			break;
		default:
			break;
		}
		// Returns true for every item, including ones not listed above, so each selection counts
		// as handled here.
		return true;
	}
}
