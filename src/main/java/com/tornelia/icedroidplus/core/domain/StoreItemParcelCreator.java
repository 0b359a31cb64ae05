package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds StoreItem objects from a Parcel and allocates typed arrays of
 * them.
 */
final class StoreItemParcelCreator implements Parcelable.Creator {

	public StoreItem newStoreItem(Parcel parcel){
		return new StoreItem(parcel);
	}
	
	public StoreItem[] newStoreItemArray(int size){
		return new StoreItem[size];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel parcel) {
		return newStoreItem(parcel);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int size) {
		// The array holds size null slots for the caller to fill.
		return newStoreItemArray(size);
	}

}
