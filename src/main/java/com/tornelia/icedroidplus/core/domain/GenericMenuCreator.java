/*
 * Rebuilds GenericMenu from a Parcel and makes GenericMenu arrays; the untyped Creator methods
 * forward to the typed ones.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class GenericMenuCreator implements Parcelable.Creator {
	public GenericMenu readFromParcel(Parcel parcel) {
		return new GenericMenu(parcel);
	}
	public GenericMenu[] createArray(int size) {
		return new GenericMenu[size];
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
