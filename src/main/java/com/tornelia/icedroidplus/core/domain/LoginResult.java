package com.tornelia.icedroidplus.core.domain;

import c.d.b_2;
import c.d.c_2;

import com.tornelia.icedroidplus.core.model.ResultCode;

public class LoginResult extends ServiceResponse {
	public String token;
	
	/**
	 * Always returns a result; after a b_2, fields not yet set keep their defaults.
	 */
	public static LoginResult parse3(String jsonData) {
		LoginResult result = new LoginResult();
		try {
			c_2 json = new c_2(jsonData);
			result.token = json.g("Token");
			result.status = ResultCode.fromCode(json.d("Status"));
			result.message = json.g("Message");
		} catch (b_2 e) {
			e.printStackTrace();
		}
		return result;
	}
}
