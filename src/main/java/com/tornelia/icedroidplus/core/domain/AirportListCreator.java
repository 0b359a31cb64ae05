package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds AirportList objects from a Parcel and allocates typed arrays of
 * them.
 */
final class AirportListCreator implements Parcelable.Creator {

	public AirportList newAirportList(Parcel parcel){
		return new AirportList(parcel);
	}
	
	public AirportList[] newAirportListArray(int size){
		return new AirportList[size];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel parcel) {
		return newAirportList(parcel);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size) {
		// The array holds size null slots for the caller to fill.
		return newAirportListArray(size);
	}

}
