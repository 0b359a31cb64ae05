/*
 * Holds a default airport code and the list of airports parsed from one JSON object. parse reads
 * "__type" and "defAirportCode", hands the "list" value as text to AirportInfo.parseList, then
 * sorts the result with AirportNameComparator. The Parcel constructor and writeToParcel move the
 * two strings followed by the typed list, in the same order.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AirportList implements Parcelable {
	public String type;
	public String defaultAirportCode;
	public List<AirportInfo> airports;
	
	public AirportList() {
		
	}
	
	public AirportList(Parcel parcel) {
		type = parcel.readString();
		defaultAirportCode = parcel.readString();
		airports = new ArrayList<AirportInfo>();
		// The list must exist before readTypedList fills it with entries written by
		// writeTypedList.
		parcel.readTypedList(airports, AirportInfo.CREATOR);
	}
	
	/**
	 * Always returns an object. On a JSONException the fields set before the failing key are kept
	 * and the rest stay null.
	 */
	public static AirportList parse(String jsonString) {
		AirportList airportList = new AirportList();
		
		try {
			JSONObject object = new JSONObject(jsonString);
			
			airportList.type = object.getString("__type");
			airportList.defaultAirportCode = object.getString("defAirportCode");
			// AirportInfo.parseList never throws, so a malformed list gives an empty or partial
			// list here, while a missing "list" key throws and leaves airports null.
			airportList.airports = AirportInfo.parseList(object.getString("list"));
			
			// Reached only when all three keys were read, so airports is never null when sorted.
			Collections.sort(airportList.airports, new AirportNameComparator());
		}
		catch(JSONException e) {
			Logger.error("AirportList", e.getMessage());
		}
		
		return airportList;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(type);
		parcel.writeString(defaultAirportCode);
		parcel.writeTypedList(airports);
	}
	
	public static final Parcelable.Creator CREATOR = new AirportListCreator();
}
