/*
 * Holds a location's name, address, city, zip and its list of DirectionItemInfo entries, parsed
 * from one JSON object or rebuilt from a Parcel. findDirectionItem searches that list for the
 * entry whose directionTo and directionLocation equal the two values taken from the given marker.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.j;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MapDirectionInfo implements Parcelable {
	public String locationName;
	public String address;
	public String city;
	public String zip;
	public List<DirectionItemInfo> directionItems;
	
	public MapDirectionInfo() {
		
	}
	
	public MapDirectionInfo(Parcel parcel) {
		locationName = parcel.readString();
		address = parcel.readString();
		city = parcel.readString();
		zip = parcel.readString();
		directionItems = new ArrayList<DirectionItemInfo>();
		// The list must exist before readTypedList fills it with entries rebuilt by
		// DirectionItemInfo.CREATOR.
		parcel.readTypedList(directionItems, DirectionItemInfo.CREATOR);
	}
	
	/**
	 * Never returns null. On a JSONException the fields after the failing key stay null.
	 */
	public static MapDirectionInfo parse(String jsonString) {
		MapDirectionInfo mapDirectionInfo = new MapDirectionInfo();
		
		try {
			JSONObject object = new JSONObject(jsonString);
			
			mapDirectionInfo.locationName = object.getString("LocationName");
			mapDirectionInfo.address = object.getString("Address");
			mapDirectionInfo.city = object.getString("City");
			mapDirectionInfo.zip = object.getString("Zip");
			// DirectionItemInfo.parseList never throws, so bad items give an empty or partial
			// list; a missing earlier key skips this line and leaves directionItems null.
			mapDirectionInfo.directionItems = DirectionItemInfo.parseList(object.getString("DirectionItems"));
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
		
		return mapDirectionInfo;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(locationName);
		parcel.writeString(address);
		parcel.writeString(city);
		parcel.writeString(zip);
		parcel.writeTypedList(directionItems);
	}
	
	/**
	 * Returns the first match in list order, or null when directionItems is null or no entry
	 * matches both values.
	 */
	public DirectionItemInfo findDirectionItem(j marker) {
		if(directionItems != null) {
			for(DirectionItemInfo info : directionItems) {
				if(info.directionTo.equals(marker.a())
						&& info.directionLocation.equals(marker.b()))
					return info;
			}
		}
		
		return null;
	}
	
	public static final Parcelable.Creator CREATOR = new MapDirectionInfoCreator();
}
