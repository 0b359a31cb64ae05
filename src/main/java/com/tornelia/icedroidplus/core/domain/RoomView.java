package com.tornelia.icedroidplus.core.domain;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import c.d.a_2;
import c.d.b_2;
import c.d.c_2;

import com.tornelia.icedroidplus.core.global.domain.Language;

public class RoomView {
	public int viewId;
	public int viewTypeId;
	public String viewName;
	
	public List<RoomControl> controls;
		
	/**
	 * Never returns null; parseView catches its own b_2, so one bad view does not end the list.
	 */
	public static List<RoomView> parseList(Context context, String jsonString){
		List<RoomView> views = new ArrayList<RoomView>();
		try{
			a_2 array = new a_2(jsonString);
			for(int i = 0; i < array.a(); i++){
				views.add(RoomView.parseView(context, array.e(i)));
			}
		}catch(b_2 e){
			e.printStackTrace();	
		}
		
		return views;
	}
	
	/**
	 * Always returns a view; controls stays null if a b_2 comes before it is parsed.
	 */
	public static RoomView parseView(Context context, String jsonString){
		RoomView view = new RoomView();
		
		try{
			c_2 json = new c_2(jsonString);
			view.viewId = json.d("viewID");
			view.viewTypeId = json.d("viewTypeID");
			
			// viewName stays null when this check fails.
			if(json.h("viewName")){
				// When json.l("viewName") is non-null, the name is taken for the lower-cased
				// current language code; otherwise the plain value is used.
				view.viewName = json.l("viewName") != null ? 
						   json.f("viewName").g(Language.getInstance().currentCode(context).toLowerCase()) :
						   json.g("viewName");
			}
			
			view.controls = RoomControl.parseList(context, json.g("controls"));
		}catch(b_2 e){
			e.printStackTrace();
		}
		
		return view;
	}
}
