package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds StoreItemUpgrade objects from a Parcel and allocates typed
 * arrays of them.
 */
final class StoreItemUpgradeCreator implements Parcelable.Creator {

	public StoreItemUpgrade newStoreItemUpgrade(Parcel parcel){
		return new StoreItemUpgrade(parcel);
	}
	
	public StoreItemUpgrade[] newStoreItemUpgradeArray(int size){
		return new StoreItemUpgrade[size];
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel parcel) {
		return newStoreItemUpgrade(parcel);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size) {
		// The array holds size null slots for the caller to fill.
		return newStoreItemUpgradeArray(size);
	}

}
