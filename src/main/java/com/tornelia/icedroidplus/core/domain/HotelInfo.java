/*
 * Loads the hotel's settings from the getHotelInfo service into one shared instance and keeps part
 * of them in preferences. fetchHotelInfo posts to a URL built from GlobalSettings and passes the
 * reply to parseHotelInfo. It then writes the name, coordinates, radius and reminder flag through
 * PreferenceStore; a null reply changes nothing. parseHotelInfo also derives the session timeout
 * and a GMT time zone id, and getLocation turns the stored coordinates and radius into a Location.
 */
package com.tornelia.icedroidplus.core.domain;

import android.content.Context;
import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

import com.tornelia.icedroidplus.core.global.location.GeofenceLocationManager;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

/**
 * Contains information about the hotel, loaded from the getHotelInfo web service.
 */
public class HotelInfo {
	public static HotelInfo _this;
	
	public String type;
	public String hotelName;
	public String hotelCountry;
	public String hotelAddress;
	public String hotelCity;
	public String hotelState;
	public String hotelZip;
	public String hotelLevel;
	public String hotelType;
	public String hotelSize;
	public String loginTimeOut;
	public String hotelLogo;
	public String hotelTimeZoneOffset;

	public double hotelLatitude;
	public double hotelLongitude;
	public float hotelRadius;
	
	public boolean appUseReminder;
	
	/**
	 * Stays at 120000 ms (2 minutes) until a numeric LoginTimeOut replaces it.
	 */
	public long sessionTimeoutMillis = 2*60*1000;
	
    public static HotelInfo getInstance() 
    {
        if(_this == null)
            _this = new HotelInfo();
        return _this;
    }
    
    
    public void fetchHotelInfo(Context context) {
		String url = GlobalSettings.getInstance().icsUrl + "WSSystemFunction.asmx/getHotelInfo";
		String data = HttpUtility.sendRequest(url, "", "POST");
		if(data != null) {
			parseHotelInfo(data);
			
			// Values are read back from the instance returned by getInstance, and latitude and
			// longitude are narrowed from double to float for storage.
			PreferenceStore.setStringPreference(context, "hotelName", HotelInfo.getInstance().hotelName);
			PreferenceStore.setFloatPreference(context, "hotelLat", (float)HotelInfo.getInstance().hotelLatitude);
			PreferenceStore.setFloatPreference(context, "hotelLng", (float)HotelInfo.getInstance().hotelLongitude);
			PreferenceStore.setFloatPreference(context, "hotelRad", HotelInfo.getInstance().hotelRadius);
			PreferenceStore.setBooleanPreference(context, "hotelAppReminder", HotelInfo.getInstance().appUseReminder);
		}
	}
	
	/**
	 * Fields are set in order; a JSONException partway keeps the fields already set and leaves the rest at
	 * their earlier values.
	 */
	public void parseHotelInfo(String jsonData) {
		try {
			JSONObject json = new JSONObject(jsonData);
			type = json.getString("__type");
			hotelName = json.getString("HotelName");
			hotelCountry = json.getString("HotelCountry");
			hotelAddress = json.getString("HotelAddress");
			hotelCity = json.getString("HotelCity");
			hotelState = json.getString("HotelState");
			hotelZip = json.getString("HotelZip");
			hotelLevel = json.getString("HotelLevel");
			hotelType = json.getString("HotelType");
			hotelSize = json.getString("HotelSize");
			loginTimeOut = json.getString("LoginTimeOut");
			hotelLogo = json.getString("HotelLogo");
			String timeZoneOffset = json.getString("HotelTimeZoneOffset");
			
			appUseReminder = json.optBoolean("AppUseReminder", false);
			
			// the login timeout is given in minutes
			if(!HttpUtility.isNullOrEmpty(loginTimeOut)) {
				try {
					// For example, LoginTimeOut "30" gives 30 * 60 * 1000 = 1800000 ms, while a
					// non-numeric value keeps the previous timeout.
					sessionTimeoutMillis = Integer.parseInt(loginTimeOut) * 60 * 1000;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
			// turn the UTC offset into a GMT time zone id; only that is stored, as other threads read it
			if(timeZoneOffset.contains("-")) {
				// For example, "UTC-05:00 ..." becomes "GMT-05:00 ...", and its first nine
				// characters, "GMT-05:00", are kept.
				hotelTimeZoneOffset = timeZoneOffset.replace("UTC", "GMT").substring(0, 9);
			} else {
				hotelTimeZoneOffset = timeZoneOffset.replace("UTC", "GMT+").substring(0, 9);
			}
			
			String strCoordinates = json.getString("Coordinates");
			// Without a comma the previous coordinates are kept; "12.5, -7.25" gives latitude 12.5
			// and longitude -7.25 after trimming.
			if(!HttpUtility.isNullOrEmpty(strCoordinates) && strCoordinates.contains(",")) {
				String[] coordinate = strCoordinates.split(",");
				hotelLatitude = Double.parseDouble(coordinate[0].trim());
				hotelLongitude = Double.parseDouble(coordinate[1].trim());
			}
			
			// Radius is read with getInt and widened to float, so a fractional value is truncated.
			hotelRadius = json.getInt("Radius");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/***** Androin Location Support *****/
	public Location getLocation() {		
		GeofenceLocationManager manager = GeofenceLocationManager.getInstance();		
		return manager.createLocation(hotelLatitude, hotelLongitude, hotelRadius);
	}
    
}
