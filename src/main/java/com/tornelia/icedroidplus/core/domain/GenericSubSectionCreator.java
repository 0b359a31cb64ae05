package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator. The platform calls the Object-typed methods, which delegate to
 * GenericSubSection-typed helpers.
 */
final class GenericSubSectionCreator implements Parcelable.Creator {
	public GenericSubSection readFromParcel(Parcel paramParcel) {
		return new GenericSubSection(paramParcel);
	}
	public GenericSubSection[] createArray(int paramInt) {
		return new GenericSubSection[paramInt];
	}
	@Override
	public Object createFromParcel(Parcel paramParcel) {
		return readFromParcel(paramParcel);
	}
	@Override
	public Object[] newArray(int paramInt) {
		return createArray(paramInt);
	}
}
