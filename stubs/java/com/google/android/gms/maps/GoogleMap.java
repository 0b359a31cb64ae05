/*
 * Stand-in for Google Play services' GoogleMap (2013 API), which Maven Central does not serve.
 * A plain view (no tiles) holding the markers, lines and camera put on the map, so tests can read
 * them: each marker shows as a row with its title and snippet, and a click on that row is the
 * click on the marker's info window.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.j;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap extends LinearLayout {
	public final GoogleMapOptions options;
	public final List<j> markers = new ArrayList<j>();
	public final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
	/** The last camera move, or null while the camera has not been moved. */
	public CameraUpdate camera;
	private e infoWindowClickListener;

	GoogleMap(Context context, GoogleMapOptions options) {
		super(context);
		this.options = options;
		setOrientation(VERTICAL);
	}

	/**
	 * clear(): removes every marker and line; the camera stays where it is.
	 */
	public void b() {
		markers.clear();
		polylines.clear();
		removeAllViews();
	}

	/**
	 * moveCamera(CameraUpdate).
	 */
	public void a(CameraUpdate update) {
		camera = update;
	}

	/**
	 * setOnInfoWindowClickListener(listener).
	 */
	public void a(e listener) {
		infoWindowClickListener = listener;
	}

	public j addMarker(MarkerOptions markerOptions) {
		final j marker = new j(markerOptions);
		markers.add(marker);
		TextView row = new TextView(getContext());
		row.setText(marker.b() == null ? marker.a() : marker.a() + "\n" + marker.b());
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (infoWindowClickListener != null) {
					infoWindowClickListener.a(marker);
				}
			}
		});
		addView(row);
		return marker;
	}

	public void addPolyline(PolylineOptions polylineOptions) {
		polylines.add(polylineOptions);
	}
}
