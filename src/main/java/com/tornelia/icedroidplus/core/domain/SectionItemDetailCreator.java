package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds SectionItemDetail objects from a Parcel and allocates typed
 * arrays of them.
 */
final class SectionItemDetailCreator implements Parcelable.Creator {

	public SectionItemDetail newSectionItemDetail(Parcel paramParcel){
		return new SectionItemDetail(paramParcel);
	}
	
	public SectionItemDetail[] newSectionItemDetailArray(int paramInt){
		return new SectionItemDetail[paramInt];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel paramParcel) {
		return newSectionItemDetail(paramParcel);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int paramInt) {
		// The array holds paramInt null slots for the caller to fill.
		return newSectionItemDetailArray(paramInt);
	}

}
