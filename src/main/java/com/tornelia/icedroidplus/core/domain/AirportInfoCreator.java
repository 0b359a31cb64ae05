package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds AirportInfo objects from a Parcel and allocates typed arrays of
 * them.
 */
final class AirportInfoCreator implements Parcelable.Creator {

	public AirportInfo newAirportInfo(Parcel paramParcel){
		return new AirportInfo(paramParcel);
	}
	
	public AirportInfo[] newAirportInfoArray(int paramInt){
		return new AirportInfo[paramInt];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel paramParcel) {
		return newAirportInfo(paramParcel);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int paramInt) {
		// The array holds paramInt null slots for the caller to fill.
		return newAirportInfoArray(paramInt);
	}

}
