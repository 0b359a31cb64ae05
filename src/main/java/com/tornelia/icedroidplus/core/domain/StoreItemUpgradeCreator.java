package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds StoreItemUpgrade objects from a Parcel and allocates typed
 * arrays of them.
 */
final class StoreItemUpgradeCreator implements Parcelable.Creator {

	public StoreItemUpgrade newStoreItemUpgrade(Parcel paramParcel){
		return new StoreItemUpgrade(paramParcel);
	}
	
	public StoreItemUpgrade[] newStoreItemUpgradeArray(int paramInt){
		return new StoreItemUpgrade[paramInt];
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel paramParcel) {
		return newStoreItemUpgrade(paramParcel);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int paramInt) {
		// The array holds paramInt null slots for the caller to fill.
		return newStoreItemUpgradeArray(paramInt);
	}

}
