package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator. The Object-typed methods delegate to the GenericMenu-typed helpers.
 */
final class GenericMenuCreator implements Parcelable.Creator {
	public GenericMenu readFromParcel(Parcel paramParcel) {
		return new GenericMenu(paramParcel);
	}
	public GenericMenu[] createArray(int paramInt) {
		return new GenericMenu[paramInt];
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
