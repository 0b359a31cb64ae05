/*
 * Parcelable creator that rebuilds Message objects through their Parcel constructor and allocates
 * typed Message arrays.
 */
package com.tornelia.icedroidplus.core.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageCreator implements Parcelable.Creator {
    @Override
    public Message createFromParcel(Parcel parcel) {
        return new Message(parcel);
    }

    @Override
    public Message[] newArray(int size) {
        return new Message[size];
    }
}
