package com.tornelia.icedroidplus.core.domain;

import android.content.Context;

import java.util.List;

import c.d.b_2;
import c.d.c_2;

public class RoomInfo {
	public String roomNumber;
	public String roomName;
	public List<RoomView> views;
	/**
	 * Returns null unless json.h("roomNumber") holds; a later b_2 still returns the partly filled
	 * object.
	 */
	public static RoomInfo parseRoomInfo(Context context, c_2 json) {
		RoomInfo result = null;
		try{
			if(json.h("roomNumber")){
				result = new RoomInfo();
				result.roomNumber = json.g("roomNumber");
				result.roomName = json.g("roomName");
								
				result.views = RoomView.parseList(context, json.g("views"));
			}
		}catch(b_2 e){
			e.printStackTrace();
		}
		return result;
	}
}
