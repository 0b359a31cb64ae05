/*
 * Keeps the guest's room stay in one shared instance. fetchRoomInformation posts the phone number
 * and token as JSON to the GetRoomInformation service and feeds any reply to updateFromJson on
 * that instance. isCurrentStay then tests the stored check-in and check-out times against the
 * current time.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONException;
import org.json.JSONObject;

import com.tornelia.icedroidplus.core.model.ResultCode;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import org.joda.time.DateTime;

public class RoomInformation extends ServiceResponse {
	public int roomNumber;
	/**
	 * Both dates start at epoch millisecond 0, so without parsed dates checkOut lies in the past
	 * and isCurrentStay returns false.
	 */
	public DateTime checkIn = new DateTime().withMillis(0L);
	public DateTime checkOut = new DateTime().withMillis(0L);
	public String hotelMessage;
	public String roomMessage;
	private static RoomInformation instance;
	
	public static RoomInformation getInstance(){
		if(instance == null){
			instance = new RoomInformation();
		}
		return instance;
	}
	
	public void updateFromJson(String json){
		try{
			JSONObject jsObj = new JSONObject(json);
			// Status is always stored first. Room details are read only on success with a
			// RoomNumber of 0 or more; otherwise the previous messages and dates remain.
			status = ResultCode.fromCode(jsObj.getInt("Status"));
			if(isSuccess()) {
				roomNumber = jsObj.getInt("RoomNumber");
				if(roomNumber >= 0){
					message = jsObj.getString("Message");
					hotelMessage = jsObj.getString("HotelMessage");
					roomMessage = jsObj.getString("RoomMessage");
					checkIn = DateUtils.parseDateTime("yyyy-MM-dd HH:mm:ss").parseDateTime(jsObj.getString("CheckIn"));
					checkOut = DateUtils.parseDateTime("yyyy-MM-dd HH:mm:ss").parseDateTime(jsObj.getString("CheckOut"));
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	public void fetchRoomInformation(String phoneNumber, String token){
		String params = null;
		JsonBuilder builder = new JsonBuilder();
		String url = GlobalSettings.getInstance().icsUrl + "RoomKeyService.asmx/GetRoomInformation";
		
		builder.put("phoneNumber", phoneNumber);
		builder.put("token", token);
		params = builder.toString();
		String data = HttpUtility.postJson(url, params);
		// A null reply leaves the shared instance unchanged.
		if(data != null) {
			RoomInformation.getInstance().updateFromJson(data);
		}
	}		
	
	/**
	 * False unless the last status was success; then checkIn.isBefore and checkOut.isAfter are tested against
	 * DateUtils.now(), and a checkOut equal to now also passes.
	 */
	public boolean isCurrentStay(){
		DateTime currentDate = DateUtils.now();
	    boolean result = isSuccess();
	    
	    if(result){
	    	result = (result && (checkIn.isBefore(currentDate))) &&
	    			 ((checkOut.equals(currentDate)) || checkOut.isAfter(currentDate));
	    }
	    
	    return result;
	}
}
