/*
 * Stand-in for Google Play services' MapFragment (2013 API), which Maven Central does not serve.
 * Its view is a GoogleMap stand-in: a plain view that holds the markers, lines and camera put on it.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
	private GoogleMapOptions options;
	private GoogleMap map;

	public static MapFragment newInstance(GoogleMapOptions options) {
		MapFragment fragment = new MapFragment();
		fragment.options = options;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// One map for the fragment's life: a view made again after a detach shows the same markers.
		if (map == null) {
			map = new GoogleMap(inflater.getContext(), options != null ? options : new GoogleMapOptions());
		} else if (map.getParent() != null) {
			((ViewGroup) map.getParent()).removeView(map);
		}
		return map;
	}

	/**
	 * getMap(): the map, or null while the fragment has not made its view yet.
	 */
	public GoogleMap b() {
		return map;
	}
}
