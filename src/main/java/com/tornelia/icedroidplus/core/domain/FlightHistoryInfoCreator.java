/*
 * Rebuilds FlightHistoryInfo from a Parcel and makes arrays of it; the untyped Parcelable.Creator
 * methods just forward to the typed ones.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class FlightHistoryInfoCreator implements Parcelable.Creator {
	public FlightHistoryInfo readFromParcel(Parcel parcel) {
		return new FlightHistoryInfo(parcel);
	}
	public FlightHistoryInfo[] createArray(int i) {
		return new FlightHistoryInfo[i];
	}
	@Override
	public Object createFromParcel(Parcel parcel) {
		return readFromParcel(parcel);
	}
	@Override
	public Object[] newArray(int i) {
		return createArray(i);
	}
}
