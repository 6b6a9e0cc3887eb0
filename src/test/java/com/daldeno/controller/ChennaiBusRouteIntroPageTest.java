/*
 * Covers the intro screen's first-launch fill, which runs on the static
 * ChennaiBusRouteIntroPage.fillThread while a progress dialog shows, and the corrections made at
 * launch on a database that is already filled. waitForFill, and the join in the recreate test,
 * wait for that work, then idle the main looper so that main-thread work such as closing the
 * dialog can run. Each test opens its own DatabaseHandler on the application context to read back
 * what the screens wrote.
 */
package com.daldeno.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.daldeno.util.BusNumDAO;
import com.daldeno.util.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChennaiBusRouteIntroPageTest {

	/**
	 * Polls up to 150 times at 100 ms, about 15 seconds. It idles the main looper each time,
	 * because Robolectric runs queued main-thread work only then. If the dialog still shows
	 * afterwards, the test fails.
	 */
	static void waitForFill() throws InterruptedException {
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		for (int i = 0; i < 150 && progress.isShowing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse("the fill thread ended", progress.isShowing());
	}

	@Test
	public void firstLaunchFillsTheDatabaseBehindTheProgressDialog() throws Exception {
		Robolectric.buildActivity(ChennaiBusRouteIntroPage.class).setup();
		waitForFill();
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		assertTrue(db.getCount() > 40);
		// The six timings and six AC routes match the six entries in createAcBusTimings and in
		// updateNewBusRoutes.
		assertEquals(202, db.getLocalitiesCount());
		assertEquals(6, db.getBusTimingsCount());
		assertEquals(6, db.getACBusNumberCount());
		assertNotNull(db.getBusNum("114E"));
		assertEquals("THIRUVETRIYUR B.S", db.getBusNum("157").getOrigin());
	}

	@Test
	public void aScreenCreatedAgainDuringTheFillStartsNoSecondFill() throws Exception {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		List<Class<? extends Activity>> screens = List.of(ChennaiBusRouteIntroPage.class, ChennaiBusRouteOrginDestination.class,
				ChennaiBusRouteACOrginDestination.class, ChennaiBusRouteNightService.class);
		for (Class<? extends Activity> screen : screens) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			Dialog progress = ShadowDialog.getLatestDialog();
			// Recreating destroys the first screen partway through the fill; its dialog must close
			// with it.
			controller.recreate();
			assertFalse("the old screen's dialog closes with it", progress.isShowing());
			// Waits for the fill through the static field before the rows are counted.
			ChennaiBusRouteIntroPage.fillThread.join();
			shadowOf(Looper.getMainLooper()).idle();
			// In the count below, 15 is exactly the four batches of createBusRouteDb: 4 + 4 + 4 +
			// 3 routes.
			boolean intro = screen == ChennaiBusRouteIntroPage.class;
			// the intro page adds the 114E batch and the AC routes and timings besides the fill
			assertEquals(screen.getName(), intro ? 43 : 15, db.getCount());
			assertEquals(202, db.getLocalitiesCount());
			assertEquals(intro ? 6 : 0, db.getBusTimingsCount());
			// Emptying the three tables lets the next screen start its fill on an empty database.
			db.deleteAllRows();
			db.deleteAllRowsInLocalities();
			db.deleteAllRowsInBusTimings();
		}
	}

	@Test
	public void installWithRoutesButNoLocalitiesGetsLocalitiesAndTheAcRoutes() throws Exception {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		ChennaiBusRouteAppActivity routes = new ChennaiBusRouteAppActivity();
		// Each call moves the status through 0, 25, 50, 75 and 100, so four calls add the 15
		// ordinary and night routes and leave routes but no localities.
		for (int status = 0; status < 100;) {
			status = routes.createBusRouteDb(db, status);
		}
		// getBusNum finds this 5A, so updateNewBusRoutes skips its own AC 5A.
		db.addBusNum(new BusNumDAO("5A", "T.NAGAR", "GUINDY R.S", "T.NAGAR,GUINDY R.S", "ordinary"));
		Robolectric.buildActivity(ChennaiBusRouteIntroPage.class).setup();
		waitForFill();
		assertEquals(202, db.getLocalitiesCount());
		// Six: the five AC routes added, plus the existing 5A.
		assertEquals(6, db.getACBusNumberCount());
		// the older 5A became an AC route and kept its stages; no second 5A came in
		assertEquals("T.NAGAR,GUINDY R.S", db.getBusNum("5A").getStages());
		// A second 5A row through GUINDY R.S would make this 2.
		assertEquals(1, db.getBusNumbersForStage("GUINDY R.S").stream().filter(b -> "5A".equals(b.getBusnumber())).count());
		assertNotNull(db.getBusInfo("5A"));
	}

	@Test
	public void launchCorrectsRoute157AndPerungalathur() {
		DatabaseHandler db = Seed.seed(RuntimeEnvironment.getApplication());
		// Moves route 157 and the PERUNGALATHUR locality away from the values that launch puts
		// back.
		db.updateBusNum("157", "ENNORE", "RED HILLS", "ENNORE,RED HILLS", "ordinary");
		db.updateLocalityDAO("PERUNGALATHUR", "PERUNGALATHUR RS");
		Robolectric.buildActivity(ChennaiBusRouteIntroPage.class).setup();
		// No dialog means no fill started, so the values checked below come from the launch
		// corrections alone.
		assertNull("no fill on a filled database", ShadowDialog.getLatestDialog());
		assertEquals("THIRUVETRIYUR B.S", db.getBusNum("157").getOrigin());
		assertTrue(db.getBusNum("157").getStages().endsWith("AAYURVEDA ASHRAMAM,RED HILLS"));
		assertEquals("PERUNGALATHUR (OLD), PERUNGALATHUR RS, PERUNGALATHUR,PERUNGULATHUR",
				db.getLocalityInfo("PERUNGALATHUR").getStage_name());
	}

	@Test
	public void buttonsOpenTheSearchScreensAndTheEmailChoosers() {
		Seed.seed(RuntimeEnvironment.getApplication());
		Activity intro = Robolectric.buildActivity(ChennaiBusRouteIntroPage.class).setup().get();
		assertEquals("Search AC Buses", ((Button) intro.findViewById(R.id.buttonsearchacorigindestination)).getText().toString());
		int[] buttons = { R.id.buttonsearchbusnum, R.id.buttonsearchorigindestination,
				R.id.buttonsearchacorigindestination, R.id.searchnight, R.id.buttonsearcharea };
		Class<?>[] screens = { ChennaiBusRouteAppActivity.class, ChennaiBusRouteOrginDestination.class,
				ChennaiBusRouteACOrginDestination.class, ChennaiBusRouteNightService.class, ChennaiBusRouteByArea.class };
		for (int i = 0; i < buttons.length; i++) {
			intro.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		}
		// Each case pairs the expected subject with a button id. The id is kept as text so that
		// both fit in one String array, and it is parsed back below.
		String[][] emails = { { "Questions", "" + R.id.questions }, { "Suggestion", "" + R.id.suggestion } };
		for (String[] email : emails) {
			intro.findViewById(Integer.parseInt(email[1])).performClick();
			Intent chooser = shadowOf(intro).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("message/rfc822", send.getType());
			assertEquals(email[0], send.getStringExtra(Intent.EXTRA_SUBJECT));
		}
	}
}
