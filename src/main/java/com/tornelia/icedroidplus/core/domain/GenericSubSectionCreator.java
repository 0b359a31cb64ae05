/*
 * Rebuilds GenericSubSection from a Parcel and makes arrays of it; createFromParcel and newArray
 * forward to the typed methods.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class GenericSubSectionCreator implements Parcelable.Creator {
	public GenericSubSection readFromParcel(Parcel parcel) {
		return new GenericSubSection(parcel);
	}
	public GenericSubSection[] createArray(int size) {
		return new GenericSubSection[size];
	}
	@Override
	public Object createFromParcel(Parcel parcel) {
		return readFromParcel(parcel);
	}
	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
}
