/*
 * Stand-in for the Google Maps add-on's MapController: it keeps the zoom level and the centre that
 * the map view reports; there is no renderer to animate.
 */
package com.google.android.maps;

public class MapController {
	int zoom = 1;
	GeoPoint center = new GeoPoint(0, 0);

	public int setZoom(int zoomLevel) {
		zoom = zoomLevel;
		return zoom;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}
}
