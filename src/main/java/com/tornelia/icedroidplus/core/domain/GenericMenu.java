/*
 * Base menu entry extended by the card, dining and flight-information menus: subclasses set their
 * own keys, then call fillCommonFields for the image URLs, access flags and PIN. Instances travel
 * through a Parcel as seventeen strings followed by a two-element boolean array, and equality is
 * decided by menuId alone.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

import org.json.JSONObject;

public class GenericMenu implements Parcelable {
	public String type;
	public String menuId;
	public String menuName;
	public String menuTitle;
	public String subtitle;
	public String icon;
	public String systemFunction;
	public String video;
	public String text;
	public String link;
	public String imageOriginal;
	public String imageXLarge;
	public String imageLarge;
	public String imageMedium;
	public String imageSmall;
	public String linksMenuId;
	public String pin;
	public boolean isPremiumContent;
	public boolean overrideAccessCode;
	/**
	 * Not written to the Parcel, so an unparceled copy always starts unselected.
	 */
	public boolean selected = false;
	
	public GenericMenu() {
		
	}
	
	public GenericMenu(Parcel parcel) {
		type = parcel.readString();
		menuId = parcel.readString();
		menuName = parcel.readString();
		menuTitle = parcel.readString();
		subtitle = parcel.readString();
		icon = parcel.readString();
		systemFunction = parcel.readString();
		// link is read before video, the reverse of the field declarations; keep this order in
		// step with writeToParcel.
		link = parcel.readString();
		video = parcel.readString();
		text = parcel.readString();
		imageOriginal = parcel.readString();
		imageXLarge = parcel.readString();
		imageLarge = parcel.readString();
		imageMedium = parcel.readString();
		imageSmall = parcel.readString();
		linksMenuId = parcel.readString();
		pin = parcel.readString();
		
		// The array length must equal the two values written by writeToParcel, or readBooleanArray
		// rejects it.
		boolean[] booleanArray = new boolean[2];
		parcel.readBooleanArray(booleanArray);
		
		isPremiumContent = booleanArray[0];
		overrideAccessCode = booleanArray[1];
	}
	
	/**
	 * Catches every exception, so fields after a failing key keep their defaults: with no "Images"
	 * object all five images and pin stay null and both flags stay false.
	 */
	protected static GenericMenu fillCommonFields(JSONObject object, GenericMenu menu) {
		try {
			menu.imageOriginal = object.getJSONObject("Images").getString("original");
			menu.imageXLarge = object.getJSONObject("Images").getString("x_large");
			menu.imageLarge = object.getJSONObject("Images").getString("large");
			menu.imageMedium = object.getJSONObject("Images").getString("medium");
			menu.imageSmall = object.getJSONObject("Images").getString("small");
			
			menu.isPremiumContent = object.getBoolean("IsPremiumContent");
			menu.overrideAccessCode = object.getBoolean("OverrideAccessCode");
			// optString yields an empty string rather than null when "PIN" is absent.
			menu.pin = object.optString("PIN");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return menu;
	}
	
	public boolean hasPin() {
		return !HttpUtility.isEmptyResponse(pin);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(type);
		parcel.writeString(menuId);
		parcel.writeString(menuName);
		parcel.writeString(menuTitle);
		parcel.writeString(subtitle);
		parcel.writeString(icon);
		parcel.writeString(systemFunction);
		parcel.writeString(link);
		parcel.writeString(video);
		parcel.writeString(text);
		parcel.writeString(imageOriginal);
		parcel.writeString(imageXLarge);
		parcel.writeString(imageLarge);
		parcel.writeString(imageMedium);
		parcel.writeString(imageSmall);
		parcel.writeString(linksMenuId);
		parcel.writeString(pin);
		
		boolean[] booleanArray = new boolean[] { isPremiumContent, overrideAccessCode };
		parcel.writeBooleanArray(booleanArray);
	}
	
	/**
	 * Two menus are equal when their menuId strings match, whatever their other fields; a null
	 * menuId in the argument gives false unless it is this same object.
	 */
	@Override
	public boolean equals(Object object) {
		if(!(object instanceof GenericMenu))
			return false;
		
		if(object == this)
			return true;
		
		GenericMenu menu = (GenericMenu)object;
		
		if(menu.menuId == null)
			return false;
		
		return menu.menuId.equals(this.menuId);
	}
	
	public static final Parcelable.Creator CREATOR = new GenericMenuCreator();
}
