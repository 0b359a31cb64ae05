/*
 * Parcelable.Creator for MapDirectionInfo: createFromParcel hands the Parcel to the
 * MapDirectionInfo(Parcel) constructor via parseParcel, and newArray returns an array of the given
 * size.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class MapDirectionInfoCreator implements Parcelable.Creator {
	public MapDirectionInfo parseParcel(Parcel src) {
		return new MapDirectionInfo(src);
	}

	public MapDirectionInfo[] createArray(int size) {
		return new MapDirectionInfo[size];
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
