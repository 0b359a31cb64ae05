package com.tornelia.icedroidplus.core.domain;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import c.d.a_2;
import c.d.b_2;
import c.d.c_2;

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
	 * One bad control does not stop the loop, since parseControl catches its own b_2; a b_2 from
	 * array.e does.
	 */
	public static List<RoomControl> parseList(Context context, String jsonString){
		List<RoomControl> controls = new ArrayList<RoomControl>();
		try{
			a_2 array = new a_2(jsonString);
			for(int i = 0; i < array.a(); i++){
				controls.add(RoomControl.parseControl(context, array.e(i)));
			}
		}catch(b_2 e){
			e.printStackTrace();	
		}
		
		return controls;
	}
	
	/**
	 * Always returns a control; after a b_2 the remaining fields stay null or 0.
	 */
	public static RoomControl parseControl(Context context, String jsonString){
		RoomControl control = new RoomControl();
		
		try{
			c_2 json = new c_2(jsonString);				
			control.controlId = json.g("controlID");
			control.controlType = json.g("controlType");
			// A missing sub type or text becomes an empty string, not null.
			control.controlSubType = json.h("controlSubType") ? json.g("controlSubType") : "";
			// Text is taken for the current language code in lower case, so "EN" looks up "en".
			control.controlText = json.h("controlText") ? 
								  json.f("controlText").g(Language.getInstance().currentCode(context).toLowerCase()) : "";
			
			// "layoutL" fills the landscape fields and "layoutP" the portrait ones.
			control.layoutLeftX = json.f("layoutL").d("x");
			control.layoutLeftY = json.f("layoutL").d("y");
			control.layoutLeftWidth = json.f("layoutL").d("width");
			control.layoutLeftHeight = json.f("layoutL").d("height");
			
			control.layoutPortraitX = json.f("layoutP").d("x");
			control.layoutPortraitY = json.f("layoutP").d("y");
			control.layoutPortraitWidth = json.f("layoutP").d("width");
			control.layoutPortraitHeight = json.f("layoutP").d("height");
		}catch(b_2 e){
			e.printStackTrace();
		}
		
		return control;
	}
}
