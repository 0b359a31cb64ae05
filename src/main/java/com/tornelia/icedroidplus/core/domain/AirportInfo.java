/*
 * Represents one airport entry with its type, code and name, built either from a JSON array by
 * parseList or from a Parcel. parseList copies the "__type", "AirportCode" and "Name" keys of each
 * array element into a new instance. The Parcel constructor and writeToParcel carry the same three
 * strings in one fixed order, so an instance can be passed between Android components.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportInfo implements Parcelable {
	public String type;
	public String airportCode;
	public String name;
	
	public AirportInfo() {
		
	}
	
	public AirportInfo(Parcel parcel) {
		// Reads in the exact order writeToParcel writes; changing one side without the other swaps
		// fields silently.
		type = parcel.readString();
		airportCode = parcel.readString();
		name = parcel.readString();
	}
	
	/**
	 * Always returns a list, never null. A JSONException stops the loop, so malformed input gives
	 * an empty list or only the entries parsed before the failure.
	 */
	public static List<AirportInfo> parseList(String jsonString) {
		List<AirportInfo> list = new ArrayList<AirportInfo>();
		
		try {
			JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                
                AirportInfo info = new AirportInfo();
                info.type = object.getString("__type");
                info.airportCode = object.getString("AirportCode");
                info.name = object.getString("Name");
                
                list.add(info);
            }
		}
		catch(JSONException e) {
			Logger.error("AirportInfo", e.getMessage());
		}
		
		return list;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(type);
		parcel.writeString(airportCode);
		parcel.writeString(name);
	}
	
	/**
	 * Android looks up this static CREATOR field to rebuild instances, and AirportList reads its
	 * typed list through it.
	 */
	public static final Parcelable.Creator CREATOR = new AirportInfoCreator();
}
