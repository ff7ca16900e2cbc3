/*
 * Stand-in for Google Play services maps, which is not served here: a plain map that shows, as
 * text, the camera and the markers set on it. Only the members that the app calls.
 */
package com.google.android.gms.maps;

public class UiSettings {

	private final GoogleMap map;
	boolean zoomControlsEnabled = true;

	UiSettings(GoogleMap map) {
		this.map = map;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
		map.show();
	}
}
