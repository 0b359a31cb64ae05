package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds AirportInfo objects from a Parcel and allocates typed arrays of
 * them.
 */
final class AirportInfoCreator implements Parcelable.Creator {

	public AirportInfo newAirportInfo(Parcel parcel){
		return new AirportInfo(parcel);
	}
	
	public AirportInfo[] newAirportInfoArray(int size){
		return new AirportInfo[size];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel parcel) {
		return newAirportInfo(parcel);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size) {
		// The array holds size null slots for the caller to fill.
		return newAirportInfoArray(size);
	}

}
