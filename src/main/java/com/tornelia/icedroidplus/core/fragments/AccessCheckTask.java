/*
 * Checks a guest's credentials against the server on a background thread, then updates the request
 * dialog on the UI thread. checkAccess reads the name, room and access-code fields from the shared
 * RequestDialogFragment, sends one or two JSON requests depending on the GlobalSettings flags, and
 * combines the answers. onAccessChecked then either marks the fields invalid and restores the
 * form, or hands off to the fragment's booking-time check.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import org.json.JSONException;
import org.json.JSONObject;

class AccessCheckTask extends AsyncTask<Object, Void, Boolean> {
	
	final RequestDialogFragment fragment;
	
	AccessCheckTask(RequestDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Starts at true, so when neither auth flag is set no request is sent and access is granted. A
	 * null response, unparsable JSON, or a missing or non-boolean Result field each turn the
	 * result false.
	 */
	protected Boolean checkAccess(Object... params) {
		Boolean canAccess = true;
		
		if (GlobalSettings.getInstance().authShowName) {
	    	// Build the request.
			JsonBuilder args = new JsonBuilder();
	       	args.put("lastName", fragment.nameField.getText().toString());
	       	args.put("roomNo", fragment.roomField.getText().toString());
	
	       	// Retrieve the response.
	       	String responseString = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSGuestUser.asmx/getAccessLastName", args.toString());
	
	       	// Parse the response.
	       	if (responseString != null) {
	           	try {
	           		// Read the access result from the response.
	           		JSONObject resultObj = new JSONObject(responseString);
	           		canAccess = resultObj.getBoolean("Result");
	           	} catch (JSONException e) {
	           		e.printStackTrace();
	           		canAccess = false;
	           	}
	       	} else {
	       		canAccess = false;
	       	}
		}
		
		// This request is sent even when the name check already failed, and the && below keeps the
		// result false in that case. Example: a false name check and a true code check give false.
		if (GlobalSettings.getInstance().authShowCode) {
	    	// Build the request.
			JsonBuilder args = new JsonBuilder();
	       	args.put("AccessCode", fragment.accessCodeField.getText().toString());
	
	       	// Retrieve the response.
	       	String responseString = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSGuestUser.asmx/getAccess", args.toString());
	
	       	// Parse the response.
	       	if (responseString != null) {
	           	try {
	           		// Combine the access result from the response with the previous one.
	           		JSONObject resultObj = new JSONObject(responseString);
	           		canAccess = canAccess && resultObj.getBoolean("Result");
	           	} catch (JSONException e) {
	           		e.printStackTrace();
	           		canAccess = false;
	           	}
	       	} else {
	       		canAccess = false;
	       	}
		}
		
		return canAccess;
	}
	
	/**
	 * Runs on the UI thread with the value from checkAccess. On false it shows the invalid label
	 * only under the fields that were checked, then hides the progress bar and re-enables submit
	 * so the guest can correct the fields and retry.
	 */
	protected void onAccessChecked(Boolean result) {
		
		if (!result) {
			if (GlobalSettings.getInstance().authShowName) {
				fragment.nameError.setText(LocalizedText.getText("request", "validationInvalidLabel"));
				fragment.nameError.setVisibility(View.VISIBLE);
				fragment.roomError.setText(LocalizedText.getText("request", "validationInvalidLabel"));
				fragment.roomError.setVisibility(View.VISIBLE);
			}
			if (GlobalSettings.getInstance().authShowCode) {
				fragment.accessCodeError.setText(LocalizedText.getText("request", "validationInvalidLabel"));
				fragment.accessCodeError.setVisibility(View.VISIBLE);	
			}
			
			fragment.progressBar.setVisibility(View.GONE);
			fragment.contentLayout.setVisibility(View.VISIBLE);
			fragment.submitButton.setEnabled(true);
		} else {
			// Access was granted, so the form is not restored here and the flow moves on to the
			// fragment's booking-time check.
			fragment.checkBookingTime();
		}
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return checkAccess(params);
	}
	
	@Override
    protected void onPostExecute(Boolean result) {
        onAccessChecked(result);
    }
	
}
