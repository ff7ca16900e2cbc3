/*
 * Shows a visit screen with two rows that open web pages in a browser, and a map with one red
 * marker placed inside a ScrollView. A transparent image over the map takes touch events and stops
 * the ScrollView from taking drags, so the map can be panned. The map is requested asynchronously
 * in onActivityCreated, and onMapReady sets googleMap. onActivityCreated checks googleMap to skip
 * a second request, and onDestroyView removes the map fragment and clears it.
 */
package com.briratia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.briratia.base.BaseFragment;

import uk.co.briratia.R;

public class JASVisitFragment extends BaseFragment implements OnMapReadyCallback {

	/**
	 * Kept across onCreateView calls; a previous inflation is detached from its parent before
	 * being replaced.
	 */
	private View view;

	private GoogleMap googleMap;

	private LatLng source;

	private Marker marker;

	private ScrollView scrollView;
	private ImageView transparentImageView;

	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// A View can have only one parent, so a cached view that is still attached is removed
		// first.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
		try {
			view = inflater.inflate(R.layout.fragment_jas_visit, container,
					false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		view.findViewById(R.id.llJasCenterOpenings).setOnClickListener(this);
		view.findViewById(R.id.llJasCenterRead).setOnClickListener(this);
		transparentImageView = (ImageView) view
				.findViewById(R.id.transparent_image);
		scrollView = (ScrollView) view.findViewById(R.id.svJasVisit);
		transparentImageView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// DOWN and MOVE return false so the event still reaches the map below, while the
				// ScrollView is told not to intercept; UP allows interception again so normal
				// scrolling returns after the gesture.
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// Disallow ScrollView to intercept touch events.
					scrollView.requestDisallowInterceptTouchEvent(true);
					// Disable touch on transparent view
					return false;

				case MotionEvent.ACTION_UP:
					// Allow ScrollView to intercept touch events.
					scrollView.requestDisallowInterceptTouchEvent(false);
					return true;

				case MotionEvent.ACTION_MOVE:
					scrollView.requestDisallowInterceptTouchEvent(true);
					return false;

				default:
					return true;
				}
			}
		});
		return view;
	}

	@Override
	public void onClick(View v) {
		// One intent is built up front, but it is only given data and started for the two known
		// rows.
		Intent i = new Intent(Intent.ACTION_VIEW);
		switch (v.getId()) {
		case R.id.llJasCenterOpenings:
			i.setData(Uri
					.parse("https://www.regency-house.example/location-and-opening/"));
			startActivity(i);
			break;
		case R.id.llJasCenterRead:
			i.setData(Uri
					.parse("https://www.regency-house.example/the-house/exhibition/"));
			startActivity(i);
			break;
		default:
			break;
		}

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// googleMap is set only in onMapReady and cleared in onDestroyView, so a ready map is not
		// requested again.
		if (googleMap != null)
			return;
		((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
	}

	@Override
	public void onDestroyView() {
		// The map fragment is looked up and removed before the view goes away; exceptions from the
		// transaction are printed so teardown still reaches super.
		SupportMapFragment f = (SupportMapFragment) getFragmentManager()
				.findFragmentById(R.id.map);
		if (f != null)
			try {
				getActivity().getSupportFragmentManager().beginTransaction()
						.remove(f).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		// Cleared so the next onActivityCreated requests the map again.
		googleMap = null;
		super.onDestroyView();
	}

	@Override
	public void onMapReady(GoogleMap map) {
		map.getUiSettings().setZoomControlsEnabled(false);
		source = new LatLng(51.384053, -2.362986);
		marker = map.addMarker(new MarkerOptions().position(source).icon(
				BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
		// The camera centres on the marker's position at zoom level 16.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(source, 16));
		// Assigned only after the marker and camera are set up.
		googleMap = map;
	}
}
