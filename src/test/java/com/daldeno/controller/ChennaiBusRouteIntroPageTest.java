package com.daldeno.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;


import com.daldeno.util.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChennaiBusRouteIntroPageTest {

	@Test
	public void firstLaunchFillsTheDatabaseBehindTheProgressDialog() throws Exception {
		Robolectric.buildActivity(ChennaiBusRouteIntroPage.class).setup().get();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		for (int i = 0; i < 150 && progress.isShowing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("the fill thread ended", !progress.isShowing());
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		assertEquals(43, db.getCount());
		assertTrue(db.getLocalitiesCount() > 200);
		assertTrue(db.getBusTimingsCount() >= 6);
		assertTrue(db.getACBusNumberCount() >= 6);
		assertNotNull(db.getBusNum("114E"));
	}
}
