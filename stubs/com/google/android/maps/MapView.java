/*
 * Stand-in for the Google Maps add-on's MapView, a renderer the device provides: a plain View that
 * the layout inflates, holding its overlays, its controller and a Web Mercator projection about
 * the controller's centre. It draws no tiles.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void displayZoomControls(boolean takeFocus) {
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public int getZoomLevel() {
		return controller.zoom;
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	public Projection getProjection() {
		return new Projection() {
			public Point toPixels(GeoPoint in, Point out) {
				Point point = out != null ? out : new Point();
				double[] at = worldPixels(in), centre = worldPixels(controller.center);
				point.set((int) Math.round(at[0] - centre[0]) + getWidth() / 2,
						(int) Math.round(at[1] - centre[1]) + getHeight() / 2);
				return point;
			}
		};
	}

	private double[] worldPixels(GeoPoint point) {
		double size = 256 * Math.pow(2, controller.zoom);
		double lat = Math.toRadians(point.getLatitudeE6() / 1e6);
		return new double[] { (point.getLongitudeE6() / 1e6 + 180) / 360 * size,
				(1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * size };
	}
}
