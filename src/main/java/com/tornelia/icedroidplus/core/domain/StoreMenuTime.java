/*
 * Holds one named service period of a menu with its start and end time strings, parsed from JSON
 * and passed through Parcels.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class StoreMenuTime implements Parcelable {
    public String period;
    public String startTime;
    public String endTime;

    public StoreMenuTime() {}

    public StoreMenuTime(Parcel in) {
        period = in.readString();
        startTime = in.readString();
        endTime = in.readString();
    }

    public static StoreMenuTime parse(String json) {
        StoreMenuTime storeMenuTime = new StoreMenuTime();
        try{
            JSONObject JSONResult = new JSONObject(json);

            storeMenuTime.period = JSONResult.getString("Period");
            String JSONResultStartTime = JSONResult.getString("StartTime");
            String JSONResultEndTime = JSONResult.getString("EndTime");

            storeMenuTime.startTime = JSONResultStartTime;
            storeMenuTime.endTime = JSONResultEndTime;

            // Only one leading zero is removed, so 09:30 becomes 9:30 and 00:15 becomes 0:15.
            if (storeMenuTime.startTime != null && storeMenuTime.startTime.startsWith("0")) {
                storeMenuTime.startTime = storeMenuTime.startTime.substring(1);
            }

            if (storeMenuTime.endTime != null && storeMenuTime.endTime.startsWith("0")) {
                storeMenuTime.endTime = storeMenuTime.endTime.substring(1);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return storeMenuTime;
    }

    /**
     * Two times are equal when their period strings match, with null matching null; start and end
     * times are not compared.
     */
    public boolean equals(Object o) {
        if (!(o instanceof StoreMenuTime)) return false;
        if (this == o) return true;
        StoreMenuTime dte = (StoreMenuTime) o;
        return dte.period == null ? this.period == null : dte.period.equals(this.period);
    }

    ///////////////////////
    // Parcelable methods
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor's reads.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(period);
        dest.writeString(startTime);
        dest.writeString(endTime);
    }

    public static final Parcelable.Creator CREATOR = new StoreMenuTimeCreator();
}
