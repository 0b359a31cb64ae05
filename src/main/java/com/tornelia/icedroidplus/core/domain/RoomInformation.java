package com.tornelia.icedroidplus.core.domain;

import c.d.b_2;
import c.d.c_2;

import com.tornelia.icedroidplus.core.model.ResultCode;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

public class RoomInformation extends ServiceResponse {
	public int roomNumber;
	public c.c.a.b_2 checkIn = new c.c.a.b_2().a_(0L);
	public c.c.a.b_2 checkOut = new c.c.a.b_2().a_(0L);
	public String hotelMessage;
	public String roomMessage;
	private static RoomInformation instance;
	
	/**
	 * Created on first call; fetchRoomInformation writes into this shared instance, not the
	 * receiver.
	 */
	public static RoomInformation getInstance(){
		if(instance == null){
			instance = new RoomInformation();
		}
		return instance;
	}
	
	/**
	 * Status is always replaced; the other fields change only on success with a room number of 0
	 * or more, otherwise they keep earlier values.
	 */
	public void updateFromJson(String json){
		try{
			c_2 jsObj = new c_2(json);
			status = ResultCode.fromCode(jsObj.d("Status"));
			if(isSuccess()) {
				roomNumber = jsObj.d("RoomNumber");
				if(roomNumber >= 0){
					message = jsObj.g("Message");
					hotelMessage = jsObj.g("HotelMessage");
					roomMessage = jsObj.g("RoomMessage");
					// Times are read with the pattern "yyyy-MM-dd HH:mm:ss", which carries no
					// zone.
					checkIn = DateUtils.parseDateTime("yyyy-MM-dd HH:mm:ss").b(jsObj.g("CheckIn"));
					checkOut = DateUtils.parseDateTime("yyyy-MM-dd HH:mm:ss").b(jsObj.g("CheckOut"));
				}
			}
		}catch(b_2 e){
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
		// A null response leaves the stored information unchanged.
		if(data != null) {
			RoomInformation.getInstance().updateFromJson(data);
		}
	}		
	
	/**
	 * False unless the last status was success; then checkIn.a and checkOut.c are tested against
	 * DateUtils.now(), and a checkOut equal to now also passes.
	 */
	public boolean isCurrentStay(){
		c.c.a.b_2 currentDate = DateUtils.now();
	    boolean result = isSuccess();
	    
	    if(result){
	    	result = (result && (checkIn.a(currentDate))) &&
	    			 ((checkOut.equals(currentDate)) || checkOut.c(currentDate));
	    }
	    
	    return result;
	}
}
