/*
 * Parcelable.Creator for OrderInfo: createFromParcel passes the Parcel to the OrderInfo(Parcel)
 * constructor through parseParcel, and newArray sizes a new array.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderInfoCreator implements Parcelable.Creator {
	public OrderInfo parseParcel(Parcel src) {
		return new OrderInfo(src);
	}

	public OrderInfo[] createArray(int size) {
		return new OrderInfo[size];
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
