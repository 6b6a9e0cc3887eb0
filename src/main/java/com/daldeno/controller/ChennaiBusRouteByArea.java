/*
 * Lets the user type one boarding stage, with suggestions from a fixed list. It looks up the bus
 * numbers that serve that stage in the local database and opens the result list with them.
 * onCreate wires up the field, its adapter, its comma tokenizer and the search button. The button
 * handler trims the text, rewrites a few short forms, queries DatabaseHandler and removes
 * duplicates, then either starts ChennaiSearchOriginDestinationListView or shows a toast. The back
 * key and the options menu move to the other screens with clear-top intents, and the Done action
 * only hides the keyboard.
 */
package com.daldeno.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.daldeno.util.BusNumDAO;
import com.daldeno.util.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class ChennaiBusRouteByArea extends Activity implements
		TextView.OnEditorActionListener {
	/**
	 * Source of suggestions for the origin field; some entries are short forms (TNAGAR, CMBT) that
	 * the search handler rewrites before the lookup.
	 */
	private static final String[] ORIGIN = new String[] { "HIGH COURT",
			"TAMBARAM", "PARRYS", "KOYAMBEDU MARKET", "AVADI", "BROADWAY",
			"C.M.B.T", "CMBT", "THIRUVANMAIYUR", "THIRUVOTTIYUR B.S",
			"T.V.K NAGAR", "T.NAGAR", "TNAGAR", "TAMBARAM EAST",
			"VADAPALANI B.S", "BESANT NAGAR", "RED HILLS", "AVADI",
			"AMABATHUR ESTATE", "DASAPRAKASH", "TAYLORS ROAD", "AMINIJIKARAI",
			"VELACHERY", "TRIPLICANE", "ANNA SQUARE", "POONAMALLE", "SAIDAPET",
			"THIRUNINDRAVOOR", "FORE SHORE ESTATE", "TOLLGATE",
			"IYAPAPANTHANGAL", "GUDUVANCHERY", "PERIYAR BRIDGE", "TVS", "DMS",
			"SHP", "GUNIDY R.S", "ST.THOMAS MOUNT PO",
			"MEENAMBAKKAM OLD AIRPORT", "THIRUSOOLAM NATIONALAIRP",
			"PALLAVARAM", "CHROMPET", "THIRUMULLAIVOYAL", "DUNLOP",
			"AMABATHUR O.T", "LUCAS TVS", "THIRUMANGALAM", "KOYAMBEDU SCHOOL",
			"MMDA COLONY RD JN", "JAFFERKHANPET", "CIPET",
			"JN OF RACE COURSE RD", "GURUNANAK COLLEGE", "NADUVANKARAI",
			"ARUMBAKKAM", "KOYAMBEDU P.S", "TARAMANI", "SRP TOOLS",
			"THIRUVOTTIYUR TEMPLE", "THANGAL", "ANNA NAGAR", "ROYAPURAM PS",
			"CLIVE BATTERY", "NERKUNDRAM", "MADURAVOYAL", "VAANAGARAM",
			"VELAPPANCHAVADI", "KUMANANCHAVADI", "TONDAIYARPET",
			"THEGARAYA COLLEGE", "V.NAGAR", "REGAL", "CHOOLAI P.O",
			"LADY MCTM SCHOOL/MILLERS", "VEENUS", "JAMALAYA", "AYANAVARAM",
			"KAMBAR ARANGAM", "MADIPAKKAM RD JN", "NARAYANAPURAM",
			"MEDAVAKAM COLONY", "SIVET", "MAHALAKSHMI NAGAR", "TNCF",
			"PERIYAR BRIDGE", "S.H.B", "ANNA UNIVERSITY", "SRINIVASA THEATER",
			"KALAIGNAR NAGAR", "AAYURVEDA ASHRAMAM", "KAVANGARAI",
			"SCREW FACTORY", "SURAPEDU", "MOGAIPAIR ROAD JN",
			"M.K.B.NAGAR EAST", "VYASARPADI", "PERUMBUR RS", "T.B.INSTITUTE",
			"P.OR & SONS", "WESLEY H.S",
			"KODAMBAKKAM(BHARATHI NAGAR(PERIYAR PA)",
			"KODAMBAKKAM(TRUSTPURAM)", "VIRUNGABAKKAM", "VALASARAVAKKAM",
			"PORUR", "AYYAPPAN THANGAL", "KARAPAKKAM", "MOOTAKARAN CHAVADI",
			"BUTT ROAD", "RAMAPURAM", "MOGALIVAKKAM", "AVADI CIRCLE",
			"KAVARAIPALAYAM", "PATTABIRAM", "NEMILICHERI", "KELLYS",
			"NATHAMUNI TALKIES", "PONDY BAZAAR", "F.C.I OLD", "LUZ",
			"SANTHOME", "IRUMBULIYUR", "PERUNGULATHUR", "VANDALOOR",
			"VANDALOOR ZOO" };
	String[] stages;
	MultiAutoCompleteTextView textViewOrigin;
	String jsonStages = "";
	/**
	 * The activity itself, captured so the dialog builder inside the click listener gets an
	 * activity context rather than the application one.
	 */
	final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final DatabaseHandler db = new DatabaseHandler(this);
		setContentView(R.layout.main_area);
		textViewOrigin = (MultiAutoCompleteTextView) findViewById(R.id.autocompletenightorigin);
		ArrayAdapter<String> adapterOrigin = new ArrayAdapter<String>(this,
				R.layout.list_item, ORIGIN);
		textViewOrigin.setAdapter(adapterOrigin);
		// The comma tokenizer lets suggestions complete the part after the last comma, but the
		// search below still reads the whole field as one stage name.
		textViewOrigin.setTokenizer(new CommaTokenizer());
		Button button = (Button) findViewById(R.id.buttonsearch);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String selectedOrigin = "";
				// An empty field, or one of spaces only, shows the dialog.
				if ("".equalsIgnoreCase(textViewOrigin.getText().toString().trim())) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);
					alertDialogBuilder
							.setMessage("Please enter the stage")
							.setCancelable(false)
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				} else {
					// Example: " tnagar " trims to "tnagar", matches TNAGAR ignoring case and
					// becomes T.NAGAR; only whole-field matches are rewritten, so "TNAGAR WEST"
					// stays as typed.
					selectedOrigin = textViewOrigin.getText().toString().trim();
					if (selectedOrigin != null) {
						// Map short forms to the stage names used for lookup
						if ("TNAGAR".equalsIgnoreCase(selectedOrigin)) {
							selectedOrigin = "T.NAGAR";
						}
						if ("CMBT".equalsIgnoreCase(selectedOrigin)) {
							selectedOrigin = "C.M.B.T";
						}
						if ("VELACHERY".equalsIgnoreCase(selectedOrigin)) {
							selectedOrigin = "VELACHERY VIJAYA NAGAR";
						}
						if ("TAMBARAM SANATORIUM".equalsIgnoreCase(selectedOrigin)) {
							selectedOrigin = "T.B.SANATORIUM";
						}
						try {
							ArrayList<String> suggestedStages = new ArrayList<String>();
							// Any exception from the lookup lands in the catch below, which only
							// prints the trace, so the user then sees neither a list nor a toast.
							List<BusNumDAO> busRouteInfo = db
									.getBusNumbersForStage(selectedOrigin);
							// Collects distinct, non-null bus numbers in first-seen order; records
							// 21G, 21G, 5C give [21G, 5C].
							for (BusNumDAO busNumdao : busRouteInfo) {
								if (busNumdao.getBusnumber() != null
										&& !suggestedStages.contains(busNumdao
												.getBusnumber())) {
									suggestedStages.add(busNumdao
											.getBusnumber());
								}
							}
							if (suggestedStages.size() > 0) {
								Intent myIntent = new Intent(v.getContext(),
										ChennaiSearchOriginDestinationListView.class);
								// The bus numbers go under the key suggestedstages, together with
								// an empty destination and page set to area.
								myIntent.putExtra("suggestedstages",
										suggestedStages);
								myIntent.putExtra("selectedorigin",
										selectedOrigin);
								myIntent.putExtra("selecteddestination", "");
								myIntent.putExtra("page", "area");
								startActivityForResult(myIntent, 0);
							} else {
								Toast toast = Toast.makeText(
										getApplicationContext(),
										"No Bus Routes Available :(",
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.TOP | Gravity.CENTER,
										0, 0);
								toast.show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Opens the intro page instead of the default finish; with FLAG_ACTIVITY_CLEAR_TOP, an
		// intro activity already in the task is brought forward and the activities above it are
		// finished.
		Intent myIntent = new Intent(new View(
				getApplicationContext()).getContext(),
				ChennaiBusRouteIntroPage.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(myIntent, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.layout.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each entry opens another search screen the same way as the back key; an unknown id falls
		// through, and true is returned in every case, so the event counts as handled.
		switch (item.getItemId()) {
		case R.id.searchbusnummenu:
			Intent myIntent = new Intent(new View(
					getApplicationContext())
					.getContext(), ChennaiBusRouteAppActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntent, 0);
			break;
		case R.id.searchorigindestinationmenu:
			Intent myIntentOrgin = new Intent(new View(
					getApplicationContext())
					.getContext(), ChennaiBusRouteOrginDestination.class);
			myIntentOrgin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentOrgin, 0);
			break;
		case R.id.searchnightservicemenu:
			Intent myIntentNightService = new Intent(new View(
					getApplicationContext())
					.getContext(), ChennaiBusRouteNightService.class);
			myIntentNightService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(myIntentNightService, 0);
			break;
		}
		return true;
	}

	/**
	 * Only the Done action is handled: it hides the soft keyboard and returns true, while any
	 * other action returns false so the default handling runs.
	 */
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			handled = true;
		}
		return handled;
	}

	/**
	 * Splits the field on commas, so the completion list is filtered by the text after the last
	 * comma rather than by the whole field.
	 */
	public static class CommaTokenizer implements
			MultiAutoCompleteTextView.Tokenizer {
		public int findTokenStart(CharSequence text, int cursor) {
			// Walks back from the cursor to just after the nearest comma (or to index 0), then
			// skips spaces without passing the cursor; in "TAMBARAM, PARR" with the cursor at 14
			// it stops at 9, then 10.
			int i = cursor;
			while (i > 0 && text.charAt(i - 1) != ',') {
				i--;
			}
			while (i < cursor && text.charAt(i) == ' ') {
				i++;
			}
			return i;
		}

		public int findTokenEnd(CharSequence text, int cursor) {
			// Returns the index of the next comma at or after the cursor, or the text length when
			// there is none.
			int i = cursor;
			int len = text.length();
			while (i < len) {
				if (text.charAt(i) == ',') {
					return i;
				} else {
					i++;
				}
			}
			return len;
		}

		public CharSequence terminateToken(CharSequence text) {
			// Trailing spaces are skipped only for the comma test and are kept in the returned
			// text; no separator is appended, so a chosen suggestion goes into the field as it is.
			int i = text.length();
			while (i > 0 && text.charAt(i - 1) == ' ') {
				i--;
			}
			if (i > 0 && text.charAt(i - 1) == ',') {
				SpannableString sp = new SpannableString(text);
				TextUtils.copySpansFrom((Spanned) text, 0, text.length() - 1,
						Object.class, sp, 0);
				return sp;
			} else {
				// Text not ending in a comma keeps all its spans, and plain text is returned
				// unchanged.
				if (text instanceof Spanned) {
					SpannableString sp = new SpannableString(text);
					TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
							Object.class, sp, 0);
					return sp;
				} else {
					return text;
				}
			}
		}
	}
}
