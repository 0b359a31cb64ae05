package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;
import java.util.List;

import lib.json.JsonArray;
import lib.json.JsonException;
import lib.json.JsonObject;

/**
 * Airport entry parsed from a JSON array and passed between components as a Parcelable.
 */
public class AirportInfo implements Parcelable {
	public String type;
	public String airportCode;
	public String name;
	
	public AirportInfo() {
		
	}
	
	/**
	 * Reads the three strings in the same order writeToParcel writes them. Changing either order
	 * shifts every field.
	 */
	public AirportInfo(Parcel parcel) {
		type = parcel.readString();
		airportCode = parcel.readString();
		name = parcel.readString();
	}
	
	/**
	 * Always returns a list, never null. A JsonException stops the loop, so malformed input gives
	 * an empty list or only the entries parsed before the failure.
	 */
	public static List<AirportInfo> parseList(String jsonString) {
		List<AirportInfo> list = new ArrayList<AirportInfo>();
		
		try {
			JsonArray array = new JsonArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                JsonObject object = array.getObject(i);
                
                AirportInfo info = new AirportInfo();
                info.type = object.getString("__type");
                info.airportCode = object.getString("AirportCode");
                info.name = object.getString("Name");
                
                list.add(info);
            }
		}
		catch(JsonException e) {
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
	
	public static final Parcelable.Creator CREATOR = new AirportInfoCreator();
}
