package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator, so the overrides return Object and forward to the typed
 * StoreItemAvailability helpers.
 */
final class StoreItemAvailabilityCreator implements Parcelable.Creator {
	public StoreItemAvailability parseParcel(Parcel src) {
		return new StoreItemAvailability(src);
	}

	public StoreItemAvailability[] createArray(int size) {
		return new StoreItemAvailability[size];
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
