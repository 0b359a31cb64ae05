package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds StoreItem objects from a Parcel and allocates typed arrays of
 * them.
 */
final class StoreItemParcelCreator implements Parcelable.Creator {

	public StoreItem newStoreItem(Parcel paramParcel){
		return new StoreItem(paramParcel);
	}
	
	public StoreItem[] newStoreItemArray(int paramInt){
		return new StoreItem[paramInt];
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public Object createFromParcel(Parcel paramParcel) {
		return newStoreItem(paramParcel);
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public Object[] newArray(int paramInt) {
		// The array holds paramInt null slots for the caller to fill.
		return newStoreItemArray(paramInt);
	}

}
