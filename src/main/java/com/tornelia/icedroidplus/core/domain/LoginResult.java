package com.tornelia.icedroidplus.core.domain;

import org.json.JSONException;
import org.json.JSONObject;

import com.tornelia.icedroidplus.core.model.ResultCode;

public class LoginResult extends ServiceResponse {
	public String token;
	
	/**
	 * Always returns a result; after a JSONException, fields not yet set keep their defaults.
	 */
	public static LoginResult parse3(String jsonData) {
		LoginResult result = new LoginResult();
		try {
			JSONObject json = new JSONObject(jsonData);
			result.token = json.getString("Token");
			result.status = ResultCode.fromCode(json.getInt("Status"));
			result.message = json.getString("Message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
