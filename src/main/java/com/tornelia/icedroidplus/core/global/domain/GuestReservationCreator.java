/*
 * Parcelable creator that rebuilds GuestReservation objects through their Parcel constructor and
 * allocates typed GuestReservation arrays.
 */
package com.tornelia.icedroidplus.core.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class GuestReservationCreator implements Parcelable.Creator {
    @Override
    public GuestReservation createFromParcel(Parcel parcel) {
        return new GuestReservation(parcel);
    }

    @Override
    public GuestReservation[] newArray(int size) {
        return new GuestReservation[size];
    }
}
