/*
 * Parcelable.Creator for RestaurantSectionDetail: createFromParcel passes the Parcel to the
 * RestaurantSectionDetail(Parcel) constructor through parseParcel, and newArray returns an array
 * of the requested size.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class RestaurantSectionDetailCreator implements Parcelable.Creator {
	public RestaurantSectionDetail parseParcel(Parcel src) {
		return new RestaurantSectionDetail(src);
	}

	public RestaurantSectionDetail[] createArray(int size) {
		return new RestaurantSectionDetail[size];
	}

	@Override
	public Object createFromParcel(Parcel src) {
		return parseParcel(src);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
}
