/*
 * Parcelable.Creator for RequestInfo: createFromParcel hands the Parcel to the RequestInfo(Parcel)
 * constructor via parseParcel, and newArray returns an array of the given size.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestInfoCreator implements Parcelable.Creator {
	public RequestInfo parseParcel(Parcel src) {
		return new RequestInfo(src);
	}

	public RequestInfo[] createArray(int size) {
		return new RequestInfo[size];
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
