/*
 * Parcelable.Creator for OptionSetModifier: createFromParcel hands the Parcel to the
 * OptionSetModifier(Parcel) constructor via parseParcel, and newArray returns an array of the
 * requested size.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class OptionSetModifierCreator implements Parcelable.Creator {
	public OptionSetModifier parseParcel(Parcel src) {
		return new OptionSetModifier(src);
	}

	public OptionSetModifier[] createArray(int size) {
		return new OptionSetModifier[size];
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
