package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds SectionItemDetail objects from a Parcel and allocates typed
 * arrays of them.
 */
final class SectionItemDetailCreator implements Parcelable.Creator {

	public SectionItemDetail newSectionItemDetail(Parcel parcel){
		return new SectionItemDetail(parcel);
	}
	
	public SectionItemDetail[] newSectionItemDetailArray(int size){
		return new SectionItemDetail[size];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel parcel) {
		return newSectionItemDetail(parcel);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size) {
		// The array holds size null slots for the caller to fill.
		return newSectionItemDetailArray(size);
	}

}
