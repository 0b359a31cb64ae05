/*
 * Reads the Status and Message keys of a service reply into a ServiceResponse; isSuccess then
 * tells whether the status equals ResultCode.SUCCESS.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.model.ResultCode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a generic service response.
 */
public class ServiceResponse {
	public ResultCode status;
	public String message;
	
	public static ServiceResponse parse(String jsonString){
		ServiceResponse response = new ServiceResponse();
		try {
			JSONObject json = new JSONObject(jsonString);
			response.status = ResultCode.fromCode(json.getInt("Status"));
			response.message = json.getString("Message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return response;
	}

    public boolean isSuccess(){
        // A parse that failed before status was set leaves it null, which counts as not
        // successful.
        return (status != null && status.equals(ResultCode.SUCCESS));
    }
}
