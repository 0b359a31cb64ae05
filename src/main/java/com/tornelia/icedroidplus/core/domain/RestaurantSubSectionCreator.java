/*
 * Parcelable.Creator for RestaurantSubSection: createFromParcel hands the Parcel to the
 * RestaurantSubSection(Parcel) constructor via parseParcel, and newArray returns an array of the
 * requested size.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class RestaurantSubSectionCreator implements Parcelable.Creator {
	public RestaurantSubSection parseParcel(Parcel src) {
		return new RestaurantSubSection(src);
	}

	public RestaurantSubSection[] createArray(int size) {
		return new RestaurantSubSection[size];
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
