/*
 * Stand-in for Google Play services maps, which is not served here: a plain map that shows, as
 * text, the camera and the markers set on it. Only the members that the app calls.
 */
package com.google.android.gms.maps.model;

/** A marker's icon: the default marker in a hue. */
public class BitmapDescriptor {

	private final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}

	@Override
	public String toString() {
		return hue == BitmapDescriptorFactory.HUE_RED ? "red" : "hue " + hue;
	}
}
