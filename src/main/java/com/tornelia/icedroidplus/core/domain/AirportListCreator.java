package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds AirportList objects from a Parcel and allocates typed arrays of
 * them.
 */
final class AirportListCreator implements Parcelable.Creator {

	public AirportList newAirportList(Parcel paramParcel){
		return new AirportList(paramParcel);
	}
	
	public AirportList[] newAirportListArray(int paramInt){
		return new AirportList[paramInt];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel paramParcel) {
		return newAirportList(paramParcel);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int paramInt) {
		// The array holds paramInt null slots for the caller to fill.
		return newAirportListArray(paramInt);
	}

}
