/*
 * Stand-in for Google Play services' GoogleMap.OnInfoWindowClickListener (2013 API), under the
 * name the app uses; Maven Central does not serve it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.j;

public interface e {
	/**
	 * onInfoWindowClick(marker).
	 */
	void a(j marker);
}
