package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds StoreMenuTime objects from a Parcel and allocates typed arrays
 * of them.
 */
final class StoreMenuTimeCreator implements Parcelable.Creator {

	public StoreMenuTime newStoreMenuTime(Parcel parcel){
		return new StoreMenuTime(parcel);
	}
	
	public StoreMenuTime[] newStoreMenuTimeArray(int size){
		return new StoreMenuTime[size];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel parcel) {
		return newStoreMenuTime(parcel);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size) {
		// The array holds size null slots for the caller to fill.
		return newStoreMenuTimeArray(size);
	}

}
