/*
 * Turns a JSON array of room control definitions into RoomControl objects. parseList feeds each
 * element's text to parseControl, which reads the id and type, an optional subtype and localised
 * text, and two layout rectangles, one for landscape and one for portrait. The localised text is
 * chosen by the current language code from Language.
 */
package com.tornelia.icedroidplus.core.domain;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tornelia.icedroidplus.core.global.domain.Language;

public class RoomControl {
	public String controlId;
	public String controlType;
	public String controlSubType;
	public String controlText;
	
	// landscape properties
	public int layoutLeftX;
	public int layoutLeftY;
	public int layoutLeftWidth;
	public int layoutLeftHeight;
	
	// portrait properties
	public int layoutPortraitX;
	public int layoutPortraitY;
	public int layoutPortraitWidth;
	public int layoutPortraitHeight;
	
	/**
	 * One bad control does not stop the loop, since parseControl catches its own JSONException; a JSONException from
	 * array.getString does.
	 */
	public static List<RoomControl> parseList(Context context, String jsonString){
		// Every control is appended, including a partly filled one returned after parseControl
		// logged an error.
		List<RoomControl> controls = new ArrayList<RoomControl>();
		try{
			JSONArray array = new JSONArray(jsonString);
			for(int i = 0; i < array.length(); i++){
				controls.add(RoomControl.parseControl(context, array.getString(i)));
			}
		}catch(JSONException e){
			e.printStackTrace();	
		}
		
		return controls;
	}
	
	/**
	 * Always returns a control; after a JSONException the remaining fields stay null or 0.
	 */
	public static RoomControl parseControl(Context context, String jsonString){
		RoomControl control = new RoomControl();
		
		try{
			JSONObject json = new JSONObject(jsonString);				
			control.controlId = json.getString("controlID");
			control.controlType = json.getString("controlType");
			// A missing controlSubType becomes the empty string rather than null.
			control.controlSubType = json.has("controlSubType") ? json.getString("controlSubType") : "";
			// controlText is an object keyed by language code: with code "EN", the "en" entry is
			// read. A missing entry throws and leaves both layouts at 0.
			control.controlText = json.has("controlText") ? 
								  json.getJSONObject("controlText").getString(Language.getInstance().currentCode(context).toLowerCase()) : "";
			
			// layoutL is looked up again for each value; if it lacks x, y, width or height, the
			// rest of it and all of layoutP go unread.
			control.layoutLeftX = json.getJSONObject("layoutL").getInt("x");
			control.layoutLeftY = json.getJSONObject("layoutL").getInt("y");
			control.layoutLeftWidth = json.getJSONObject("layoutL").getInt("width");
			control.layoutLeftHeight = json.getJSONObject("layoutL").getInt("height");
			
			control.layoutPortraitX = json.getJSONObject("layoutP").getInt("x");
			control.layoutPortraitY = json.getJSONObject("layoutP").getInt("y");
			control.layoutPortraitWidth = json.getJSONObject("layoutP").getInt("width");
			control.layoutPortraitHeight = json.getJSONObject("layoutP").getInt("height");
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return control;
	}
}
