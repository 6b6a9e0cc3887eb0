/*
 * Shows a map with one marker for each stage name passed in the stages_to_show extra. onCreate
 * geocodes each name with the platform Geocoder and turns the first hit into a GeoPoint in
 * microdegrees. It adds that point to MyItemizedOverlay, which keeps its items in a list and
 * re-populates after every addition. It then sets zoom 13 and animates to a fixed point.
 */
package com.daldeno.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChennaiBusRouteGoogleMapPage extends MapActivity {
	MapView mapView;
	GeoPoint p;
	MapController mc;
	String[] stages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate; the digit stripping below overwrites this array's entries in
		// place.
		String[] stagesToShow = getIntent().getStringArrayExtra("stages_to_show");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.googlemap);
		mapView = (MapView) findViewById(R.id.mapview);
		LinearLayout zoomLayout = (LinearLayout) findViewById(R.id.zoom);
		mapView.displayZoomControls(true);
		Drawable markerDefault = this.getResources().getDrawable(
				R.drawable.marker);
		MyItemizedOverlay itemizedOverlay = new MyItemizedOverlay(markerDefault);
		List<Address> addresses = null;
		Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
		// Geocode each stage (digits stripped) and mark the first match
		for (int j = 0; j < stagesToShow.length; j++) {
			try {
				// Example: "ADYAR 2" becomes "ADYAR " and is sent as "ADYAR  Chennai", asking for
				// at most two results, of which only the first is used.
				stagesToShow[j] = stagesToShow[j].replaceAll("[0-9]", "");
				addresses = geoCoder.getFromLocationName(stagesToShow[j] + " Chennai",
						2);
				// Stages with no match are skipped, and so is a stage whose lookup throws an
				// IOException; the loop goes on with the next one.
				if (addresses != null && addresses.size() > 0) {
					// GeoPoint takes whole microdegrees, so a latitude of 13.0827 becomes
					// 13082700; every marker gets the title Chennai and no snippet.
					itemizedOverlay.addOverlayItem(
							(int) (addresses.get(0).getLatitude() * 1e6),
							(int) (addresses.get(0).getLongitude() * 1e6),
							"Chennai");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		mapView.getOverlays().add(itemizedOverlay);
		mc = mapView.getController();
		// The map opens at zoom 13 on a fixed point whatever markers were found, not centred on
		// them.
		mc.setZoom(13);
		mc.animateTo(new GeoPoint(13058409, 80252552));
	}

	/**
	 * Draws the marker bitmap with its top-left corner at the projected position of field p,
	 * raised by 50 pixels, decoding the bitmap again on every draw.
	 */
	class MapOverlay extends Overlay {
		@Override
		public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
				long when) {
			super.draw(canvas, mapView, shadow);
			Point screenPts = new Point();
			mapView.getProjection().toPixels(p, screenPts);
			Bitmap bmp = BitmapFactory.decodeResource(
					getResources(), R.drawable.marker);
			canvas.drawBitmap(bmp, screenPts.x, screenPts.y - 50, null);
			return true;
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this answer; false states that no route is being shown.
		return false;
	}

	class MyItemizedOverlay extends ItemizedOverlay {
		private List<OverlayItem> mOverlays = new ArrayList<OverlayItem>();

		public MyItemizedOverlay(Drawable defaultMarker) {
			// boundCenterBottom anchors each marker's bottom centre on its point, so the tip of
			// the pin marks the location.
			super(boundCenterBottom(defaultMarker));
			// Populated from the start, so an overlay that gets no marker can still be drawn and
			// tapped.
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			return mOverlays.get(i);
		}

		@Override
		public int size() {
			return mOverlays.size();
		}

		public void addOverlayItem(OverlayItem overlayItem) {
			mOverlays.add(overlayItem);
			// populate() must follow each addition so ItemizedOverlay re-reads size() and
			// createItem() and draws the new item.
			populate();
		}

		public void addOverlayItem(int lat, int lon, String text) {
			GeoPoint point = new GeoPoint(lat, lon);
			OverlayItem overlayItem = new OverlayItem(point, text, null);
			addOverlayItem(overlayItem);
		}
	}
}
