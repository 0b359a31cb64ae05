/*
 * Holds one direction entry (target, description and location) parsed from a JSON array or rebuilt
 * from a Parcel. MapDirectionInfo owns a list of these: it parses the list through parseList,
 * parcels it with the typed-list calls that use CREATOR, and looks up an entry by its directionTo
 * and directionLocation.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionItemInfo implements Parcelable {
	public String directionTo;
	public String directionDescription;
	public String directionLocation;
	
	public DirectionItemInfo() {
		
	}
	
	public DirectionItemInfo(Parcel parcel) {
		// Same three-string order as writeToParcel; both sides must change together.
		directionTo = parcel.readString();
		directionDescription = parcel.readString();
		directionLocation = parcel.readString();
	}
	
	/**
	 * Never returns null. Parsing stops at the first JSONException and keeps the items parsed
	 * before it.
	 */
	public static List<DirectionItemInfo> parseList(String jsonString) {
		List<DirectionItemInfo> list = new ArrayList<DirectionItemInfo>();
		
		try {
			JSONArray array = new JSONArray(jsonString);
			
			for(int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				
				DirectionItemInfo info = new DirectionItemInfo();
				// All three keys are required; a missing one throws and ends the loop.
				info.directionTo = object.getString("DirectionTo");
				info.directionDescription = object.getString("DirectionDescription");
				info.directionLocation = object.getString("DirectionLocation");
				
				list.add(info);
			}
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(directionTo);
		parcel.writeString(directionDescription);
		parcel.writeString(directionLocation);
	}
	
	public static final Parcelable.Creator CREATOR = new DirectionItemInfoCreator();
}
