package com.tornelia.icedroidplus.core.domain;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tornelia.icedroidplus.core.global.domain.Language;

public class RoomView {
	public int viewId;
	public int viewTypeId;
	public String viewName;
	
	public List<RoomControl> controls;
		
	/**
	 * Never returns null; parseView catches its own JSONException, so one bad view does not end the list.
	 */
	public static List<RoomView> parseList(Context context, String jsonString){
		List<RoomView> views = new ArrayList<RoomView>();
		try{
			JSONArray array = new JSONArray(jsonString);
			for(int i = 0; i < array.length(); i++){
				views.add(RoomView.parseView(context, array.getString(i)));
			}
		}catch(JSONException e){
			e.printStackTrace();	
		}
		
		return views;
	}
	
	/**
	 * Always returns a view; controls stays null if a JSONException comes before it is parsed.
	 */
	public static RoomView parseView(Context context, String jsonString){
		RoomView view = new RoomView();
		
		try{
			JSONObject json = new JSONObject(jsonString);
			view.viewId = json.getInt("viewID");
			view.viewTypeId = json.getInt("viewTypeID");
			
			// viewName stays null when this check fails.
			if(json.has("viewName")){
				// When json.optJSONObject("viewName") is non-null, the name is taken for the lower-cased
				// current language code; otherwise the plain value is used.
				view.viewName = json.optJSONObject("viewName") != null ? 
						   json.getJSONObject("viewName").getString(Language.getInstance().currentCode(context).toLowerCase()) :
						   json.getString("viewName");
			}
			
			view.controls = RoomControl.parseList(context, json.getString("controls"));
		}catch(JSONException e){
			e.printStackTrace();
		}
		
		return view;
	}
}
