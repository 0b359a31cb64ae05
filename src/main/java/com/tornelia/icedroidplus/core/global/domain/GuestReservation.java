package com.tornelia.icedroidplus.core.global.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reservation credentials handed to the launcher in the "guestReservation" extra. With one set,
 * the session logs in through getUserAccess with these values instead of the plain user lookup.
 */
public class GuestReservation implements Parcelable {
    public String gnr;
    public String reservationId;
    public String accessCode;
    public String firstName;
    public String lastName;
    public String checkIn;
    public String checkOut;

    public GuestReservation() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public GuestReservation(Parcel parcel) {
        gnr = parcel.readString();
        reservationId = parcel.readString();
        accessCode = parcel.readString();
        firstName = parcel.readString();
        lastName = parcel.readString();
        checkIn = parcel.readString();
        checkOut = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(gnr);
        parcel.writeString(reservationId);
        parcel.writeString(accessCode);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(checkIn);
        parcel.writeString(checkOut);
    }

    public static final Parcelable.Creator CREATOR = new GuestReservationCreator();
}
