/*
 * Checks that the stages screen's map button passes the route's stages to the map screen, and that
 * the map screen marks each stage the geocoder finds. @Config installs HostGeocoder in place of
 * Geocoder.getFromLocationName, so the results come from this class and not from a service.
 */
package com.daldeno.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChennaiBusRouteGoogleMapPageTest.HostGeocoder.class)
public class ChennaiBusRouteGoogleMapPageTest {

	/** The host's geocoding service: knows two of the route's stages. */
	@Implements(Geocoder.class)
	public static class HostGeocoder {
		@Implementation
		protected List<Address> getFromLocationName(String locationName, int maxResults) {
			List<Address> found = new ArrayList<Address>();
			// Only these two queries, each a stage name followed by " Chennai", get a result. Any
			// other query gets an empty list, the not-found case. The two markers asserted below
			// rely on the screen building its queries in this form.
			if (locationName.equals("T.NAGAR Chennai") || locationName.equals("LUZ Chennai")) {
				Address address = new Address(Locale.getDefault());
				// Both stages found share one point; the test checks only how many are found.
				address.setLatitude(13.04);
				address.setLongitude(80.25);
				found.add(address);
			}
			return found;
		}
	}

	@Test
	public void mapButtonMarksEachGeocodedStageAroundTheFixedCentre() {
		Seed.seed(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChennaiSearchOriginDestinationStages.class)
				.putExtra("selected_busnum", "12G").putExtra("selectedOrigin", "LUZ").putExtra("selectedDestination", "T.NAGAR");
		Activity stages = Robolectric.buildActivity(ChennaiSearchOriginDestinationStages.class, intent).setup().get();
		stages.findViewById(R.id.stagesbuttonsearchbygooglemap).performClick();
		Intent show = shadowOf(stages).getNextStartedActivity();
		// The extra holds all five stages of 12G in stored order, not just the stretch from LUZ to
		// T.NAGAR.
		assertArrayEquals(new String[] { "T.NAGAR", "PONDY BAZAAR", "TEYNAMPET", "LUZ", "ADAYAR B.S." },
				show.getStringArrayExtra("stages_to_show"));

		Activity map = Robolectric.buildActivity(ChennaiBusRouteGoogleMapPage.class, show).setup().get();
		MapView mapView = map.findViewById(R.id.mapview);
		assertEquals(1, mapView.getOverlays().size());
		// A single overlay holds the markers: two, for the two of the five stages the geocoder
		// knows.
		assertEquals(2, ((ItemizedOverlay<?>) mapView.getOverlays().get(0)).size());
		assertEquals(13, mapView.getZoomLevel());
		// The zoom and centre are fixed and differ from the geocoded 13.04, 80.25, so the view
		// does not move to the markers.
		assertEquals(13058409, mapView.getMapCenter().getLatitudeE6());
		assertEquals(80252552, mapView.getMapCenter().getLongitudeE6());
	}
}
