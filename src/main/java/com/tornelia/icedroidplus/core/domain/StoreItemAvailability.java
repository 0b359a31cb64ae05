package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

import lib.time.core.CalendarDate;
import lib.json.JsonArray;
import lib.json.JsonException;
import lib.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of an availability or reservation request, with optional alternative times.
 */
public class StoreItemAvailability implements Parcelable {
    public boolean isSuccess;
    public String reservationId;
    public String status;
    public String message;
    public CalendarDate reservationTime;
    public List availableTimes;

    /**
     * On a JsonException the object is returned with whatever fields were read before the failure.
     */
    public static StoreItemAvailability parse(String json) {
        StoreItemAvailability storeItemAvailability = new StoreItemAvailability();
        try {
            JsonObject JSONResult = new JsonObject(json);

            storeItemAvailability.isSuccess = JSONResult.getBoolean("Success");
            storeItemAvailability.reservationId = JSONResult.getString("ReservationId");
            storeItemAvailability.status = JSONResult.getString("Status");
            storeItemAvailability.message = JSONResult.getString("Message");

            storeItemAvailability.reservationTime = HttpUtility.parseJsonDate(JSONResult.getString("ReservationTime"));

            // availableTimes stays null when the key is absent or null, which keeps that case
            // distinct from an empty array. Each entry is an object whose "time" value is parsed
            // as a date.
            if (!JSONResult.isNull("AvailableDateTimes")) {
                JsonArray availableTimesJsonArray = JSONResult.getJsonArray("AvailableDateTimes");
                storeItemAvailability.availableTimes = new ArrayList();
                for (int x = 0; x < availableTimesJsonArray.length(); x++) {
                    JsonObject availableTimeJsonObject = availableTimesJsonArray.getJsonObject(x);
                    storeItemAvailability.availableTimes.add(HttpUtility.parseJsonDate(availableTimeJsonObject.getString("time")));
                }
            }
        } catch (JsonException e) {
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
        // isSuccess is written inside a one-element boolean array.
        dest.writeBooleanArray(new boolean[] {this.isSuccess});
        dest.writeString(this.reservationId);
        dest.writeString(this.status);
        dest.writeString(this.message);
        // reservationTime travels as epoch milliseconds and must be non-null here.
        dest.writeLong(this.reservationTime.getMillis());
        dest.writeList(this.availableTimes);
    }

    public static final Parcelable.Creator CREATOR = new StoreItemAvailabilityCreator();
}
