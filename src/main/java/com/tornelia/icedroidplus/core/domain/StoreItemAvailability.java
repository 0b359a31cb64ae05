/*
 * Holds a server's answer to an availability or reservation check: a success flag, a reservation
 * id, status and message text, the reserved time and an optional list of offered times. parse
 * fills it from JSON and keeps whatever it read before any error. The Parcel constructor and
 * writeToParcel move it between Android components field by field, in one shared order.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StoreItemAvailability implements Parcelable {
    public boolean isSuccess;
    public String reservationId;
    public String status;
    public String message;
    public DateTime reservationTime;
    /**
     * Null when the response has no AvailableDateTimes or has it as JSON null.
     */
    public List<DateTime> availableTimes;

    public StoreItemAvailability() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public StoreItemAvailability(Parcel in) {
        boolean[] flags = new boolean[1];
        in.readBooleanArray(flags);
        this.isSuccess = flags[0];
        this.reservationId = in.readString();
        this.status = in.readString();
        this.message = in.readString();
        // The time travels as epoch milliseconds, so Joda rebuilds it in the default time zone,
        // whatever zone it had before.
        this.reservationTime = new DateTime(in.readLong());
        this.availableTimes = in.readArrayList(DateTime.class.getClassLoader());
    }

    /**
     * On a JSONException the object is returned with whatever fields were read before the failure.
     */
    public static StoreItemAvailability parse(String json) {
        StoreItemAvailability storeItemAvailability = new StoreItemAvailability();
        try {
            JSONObject JSONResult = new JSONObject(json);

            storeItemAvailability.isSuccess = JSONResult.getBoolean("Success");
            storeItemAvailability.reservationId = JSONResult.getString("ReservationId");
            storeItemAvailability.status = JSONResult.getString("Status");
            storeItemAvailability.message = JSONResult.getString("Message");

            storeItemAvailability.reservationTime = HttpUtility.parseJsonDate(JSONResult.getString("ReservationTime"));

            // isNull covers both a missing key and an explicit null. Each entry is an object whose
            // time field goes through HttpUtility.parseJsonDate.
            if (!JSONResult.isNull("AvailableDateTimes")) {
                JSONArray availableTimesJsonArray = JSONResult.getJSONArray("AvailableDateTimes");
                storeItemAvailability.availableTimes = new ArrayList();
                for (int x = 0; x < availableTimesJsonArray.length(); x++) {
                    JSONObject availableTimeJsonObject = availableTimesJsonArray.getJSONObject(x);
                    storeItemAvailability.availableTimes.add(HttpUtility.parseJsonDate(availableTimeJsonObject.getString("time")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return storeItemAvailability;
    }

    /////////////////////
    // Parcelable Methods

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[] {this.isSuccess});
        dest.writeString(this.reservationId);
        dest.writeString(this.status);
        dest.writeString(this.message);
        // reservationTime must be non-null here; a parse that stopped before ReservationTime
        // leaves it null.
        dest.writeLong(this.reservationTime.getMillis());
        // The list is written as generic values, and the Parcel constructor reads it back with
        // readArrayList using the DateTime class loader.
        dest.writeList(this.availableTimes);
    }

    public static final Parcelable.Creator CREATOR = new StoreItemAvailabilityCreator();
}
