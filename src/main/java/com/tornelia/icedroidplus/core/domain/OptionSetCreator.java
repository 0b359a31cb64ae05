/*
 * Parcelable.Creator for OptionSet: createFromParcel passes the Parcel to the OptionSet(Parcel)
 * constructor through parseParcel, and newArray sizes a new array.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionSetCreator implements Parcelable.Creator {
	public OptionSet parseParcel(Parcel src) {
		return new OptionSet(src);
	}

	public OptionSet[] createArray(int size) {
		return new OptionSet[size];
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
