/*
 * Checks DatabaseHandler's queries against the rows Seed.seed writes: locality expansion of origin
 * and destination, the AC and night filters, substring stage matching, null answers for missing
 * keys, and cursor closing. The last test calls the seeding steps directly on an empty database to
 * show how each step number advances and that an unknown step writes nothing.
 */
package com.daldeno.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.daldeno.controller.ChennaiBusRouteAppActivity;
import com.daldeno.controller.ChennaiBusRouteIntroPage;
import com.daldeno.controller.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	/**
	 * Bus numbers in the order the query returned them, so the assertions check order as well as
	 * content.
	 */
	static List<String> numbers(List<BusNumDAO> buses) {
		List<String> found = new ArrayList<String>();
		for (BusNumDAO bus : buses) {
			found.add(bus.getBusnumber());
		}
		return found;
	}

	@Test
	public void placesExpandThroughTheirLocalityAndPairEitherWay() {
		DatabaseHandler db = Seed.seed(RuntimeEnvironment.getApplication());
		// MYLAPORE's stages are Y.M.I.A, THIRUMAYILAI RS and LUZ; each pair's buses come once, in route order
		assertEquals(List.of("23C", "12G", "23C"), db.getLocalitiesForOriginDestination("MYLAPORE", "T.NAGAR"));
		// the longer list drives the loops, so the swapped search finds the same buses
		assertEquals(List.of("23C", "12G", "23C"), db.getLocalitiesForOriginDestination("T.NAGAR", "MYLAPORE"));
		// Five routes serve this pair; the AC query further down, with the pair swapped, keeps
		// only 21G and 5A.
		assertEquals(List.of("5E", "19", "29", "21G", "5A"), db.getLocalitiesForOriginDestination("T.NAGAR", "GUINDY R.S"));
		// A1 is the only AC route of the two, as the next line checks.
		assertEquals(List.of("1C", "A1"), db.getLocalitiesForOriginDestination("MYLAPORE", "THIRUVANMIYUR"));
		assertEquals(List.of("A1"), db.getLocalitiesForACOriginDestination("MYLAPORE", "THIRUVANMIYUR"));
		assertEquals(List.of("21G", "5A"), db.getLocalitiesForACOriginDestination("GUINDY R.S", "T.NAGAR"));
		// A pair with no route gives an empty list, not null.
		assertEquals(List.of(), db.getLocalitiesForOriginDestination("SURAPEDU", "T.NAGAR"));
	}

	@Test
	public void serviceTypeFiltersAndStageMatching() {
		DatabaseHandler db = Seed.seed(RuntimeEnvironment.getApplication());
		assertEquals(List.of("1N", "2N"), numbers(db.getListOfRoutesForOriginDestinationForNightService("T.NAGAR", "TAMBARAM")));
		// GUINDY R.S has no night route from T.NAGAR, so the list is empty.
		assertEquals(List.of(), numbers(db.getListOfRoutesForOriginDestinationForNightService("T.NAGAR", "GUINDY R.S")));
		assertEquals(6, db.getACBusNumberCount());
		// a stage matches every stage name that contains it
		assertEquals(List.of("27D", "15F", "2N", "M70"), numbers(db.getBusNumbersForStage("KOYAMBEDU")));
		// updateACBus turns only the listed numbers present into AC routes
		db.addBusNum(new BusNumDAO("7H", "T.NAGAR", "LUZ", "T.NAGAR,LUZ", "ordinary"));
		// 7HX begins with 7H yet stays ordinary below, so updateACBus matches whole bus numbers.
		db.addBusNum(new BusNumDAO("7HX", "T.NAGAR", "LUZ", "T.NAGAR,LUZ", "ordinary"));
		db.updateACBus();
		assertEquals("AC", db.getBusNum("7H").getServiceType());
		assertEquals("ordinary", db.getBusNum("7HX").getServiceType());
	}

	@Test
	public void lookupsOnAMissingKeyAnswerNull() {
		DatabaseHandler db = Seed.seed(RuntimeEnvironment.getApplication());
		assertNull(db.getBusNum("999"));
		assertNull(db.getBusInfo("18"));
		assertNull(db.getLocalityInfo("NOWHERE"));
		// A locality lookup returns the stage it maps to, here a differently spelled name.
		assertEquals("T.B.SANATORIUM", db.getLocalityInfo("TAMBARAM SANATORIUM").getStage_name());
		// Departure timings are stored as one comma-separated string, and this reads its first
		// entry.
		assertEquals("7.15", db.getBusInfo("5A").getDestinationDepartureTiming().split(",")[0]);
		// the first locality whose name contains the text, its stages split untrimmed
		assertEquals(List.of("TAMBARAM EAST", " TAMBARAM RS", " TAMBARAM TOWN LIMIT"), db.findOriginLocalitiesToMatch("TAMBARAM"));
		assertEquals(List.of(), db.findOriginLocalitiesToMatch("NOWHERE"));
	}

	@Test
	public void createTablesKeepTheRowsAndRouteQueriesCloseTheirCursors() {
		final Context app = RuntimeEnvironment.getApplication();
		DatabaseHandler db = Seed.seed(app);
		// Calling the create methods again on a filled database keeps its rows, as the counts
		// show.
		db.createTableBusTimings();
		db.createTableLocalities();
		assertEquals(6, db.getBusTimingsCount());
		assertEquals(202, db.getLocalitiesCount());
		// the same database, opened anew for each query through a factory that keeps every cursor
		final List<Cursor> cursors = new ArrayList<Cursor>();
		// Overrides getWritableDatabase to open the same busroutedb file with a cursor factory
		// that records every cursor, so the test can see whether each query closed its own cursor.
		DatabaseHandler kept = new DatabaseHandler(app) {
			@Override
			public SQLiteDatabase getWritableDatabase() {
				return SQLiteDatabase.openDatabase(app.getDatabasePath("busroutedb").getPath(), (database, driver, table, query) -> {
					Cursor cursor = new SQLiteCursor(driver, table, query);
					cursors.add(cursor);
					return cursor;
				}, SQLiteDatabase.OPEN_READWRITE);
			}
		};
		assertEquals(List.of("12G"), kept.getListOfRoutesForOriginDestination("PONDY BAZAAR", "LUZ"));
		assertEquals(List.of("21G", "5A"), kept.getListOfRoutesForACOriginDestination("T.NAGAR", "GUINDY R.S"));
		// Each route query opened exactly one cursor.
		assertEquals(2, cursors.size());
		for (Cursor cursor : cursors) {
			assertTrue(cursor.isClosed());
		}
	}

	@Test
	public void seedingStepsAdvanceAndStop() {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		ChennaiBusRouteAppActivity routes = new ChennaiBusRouteAppActivity();
		ChennaiBusRouteIntroPage intro = new ChennaiBusRouteIntroPage();
		// 10 is not one of the step values, so both methods return 100 and write nothing, leaving
		// both tables empty.
		assertEquals(100, routes.createBusRouteDb(db, 10));
		assertEquals(100, intro.addLocalities(db, 10));
		assertEquals(0, db.getCount() + db.getLocalitiesCount());
		int[] steps = { 0, 25, 50, 75, 100 };
		// Each call runs the batch for its step and returns the next one: 0 to 25, 25 to 50, 50 to
		// 75, then 75 to 100.
		for (int i = 0; i < 4; i++) {
			assertEquals(steps[i + 1], routes.createBusRouteDb(db, steps[i]));
		}
		assertEquals(15, db.getCount());
		assertEquals(3, numbers(db.getBusNumbersForStage("")).stream().filter(n -> n.endsWith("N")).count());
		// Localities load in two halves, with step 0 returning 50 and step 50 returning 100, for
		// 202 rows in all.
		assertEquals(50, intro.addLocalities(db, 0));
		assertEquals(100, intro.addLocalities(db, 50));
		assertEquals(202, db.getLocalitiesCount());
	}
}
