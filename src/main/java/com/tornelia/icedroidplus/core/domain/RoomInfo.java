/*
 * Builds a RoomInfo from an already parsed JSONObject, reading the room number and name and
 * passing the views array text to RoomView.parseList.
 */
package com.tornelia.icedroidplus.core.domain;

import android.content.Context;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomInfo {
	public String roomNumber;
	public String roomName;
	public List<RoomView> views;
	/**
	 * Returns null unless json.has("roomNumber") holds; a later JSONException still returns the partly filled
	 * object.
	 */
	public static RoomInfo parseRoomInfo(Context context, JSONObject json) {
		RoomInfo result = null;
		try{
			if(json.has("roomNumber")){
				result = new RoomInfo();
				result.roomNumber = json.getString("roomNumber");
				result.roomName = json.getString("roomName");
								
				// Views are parsed last, so a missing roomName leaves views null.
				result.views = RoomView.parseList(context, json.getString("views"));
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return result;
	}
}
