package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds StoreMenuTime objects from a Parcel and allocates typed arrays
 * of them.
 */
final class StoreMenuTimeCreator implements Parcelable.Creator {

	public StoreMenuTime newStoreMenuTime(Parcel paramParcel){
		return new StoreMenuTime(paramParcel);
	}
	
	public StoreMenuTime[] newStoreMenuTimeArray(int paramInt){
		return new StoreMenuTime[paramInt];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel paramParcel) {
		return newStoreMenuTime(paramParcel);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int paramInt) {
		// The array holds paramInt null slots for the caller to fill.
		return newStoreMenuTimeArray(paramInt);
	}

}
