/*
 * Stand-in for Google Play services maps, which is not served here: a plain map that shows, as
 * text, the camera and the markers set on it. Only the members that the app calls.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	TextView view;
	private final UiSettings uiSettings = new UiSettings(this);
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	private CameraUpdate camera;

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Marker addMarker(MarkerOptions options) {
		markers.add(options);
		show();
		return new Marker();
	}

	public void moveCamera(CameraUpdate update) {
		camera = update;
		show();
	}

	/** Writes the camera, the markers and the zoom controls into the map's view. */
	void show() {
		if (view == null)
			return;
		StringBuilder text = new StringBuilder("Map\n");
		if (camera != null)
			text.append("camera ").append(camera).append('\n');
		for (MarkerOptions marker : markers)
			text.append("marker ").append(marker).append('\n');
		text.append("zoom controls ").append(uiSettings.zoomControlsEnabled ? "on" : "off");
		view.setText(text);
	}
}
