/*
 * Describes one sub-section screen: titles, images, a button, a lead time, an action flag and an
 * optional list of SectionItemDetail entries. parse fills it from one JSON object, handing each
 * detail object to SectionItemDetail.parse. The Parcel constructor and writeToParcel carry fifteen
 * strings, then the detail list, then a one-element boolean array, in the same order.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenericSubSection implements Parcelable {
	public String type;
	public String sectionTitle;
	public String sectionName;
	public String sectionImage;
	public String sectionId;
	public String sectionDescription;
	public String leadTime;
	public String buttonText;
	public String buttonCategory;
	public String backgroundImage;
	public String backgroundImageXLarge;
	public String backgroundImageLarge;
	public String backgroundImageMedium;
	public String backgroundImageSmall;
	public String backgroundImageOriginal;
	public boolean ifAction;
	public ArrayList<SectionItemDetail> sectionItemDetails;
	
	public GenericSubSection() {
		
	}
	
	public GenericSubSection(Parcel parcel) {
		type = parcel.readString();
		sectionTitle = parcel.readString();
		sectionName = parcel.readString();
		sectionImage = parcel.readString();
		sectionId = parcel.readString();
		sectionDescription = parcel.readString();
		leadTime = parcel.readString();
		buttonText = parcel.readString();
		buttonCategory = parcel.readString();
		backgroundImage = parcel.readString();
		backgroundImageXLarge = parcel.readString();
		backgroundImageLarge = parcel.readString();
		backgroundImageMedium = parcel.readString();
		backgroundImageSmall = parcel.readString();
		backgroundImageOriginal = parcel.readString();
		// readArrayList uses SectionItemDetail's class loader to rebuild the entries written by
		// writeList; a list written as null comes back null.
		sectionItemDetails = parcel.readArrayList(SectionItemDetail.class.getClassLoader());
		
		// The length must match the single flag written by writeToParcel.
		boolean[] booleanArray = new boolean[1];
		parcel.readBooleanArray(booleanArray);
		
		ifAction = booleanArray[0];
	}
	
	/**
	 * Returns null only when the root JSON cannot be parsed. A later JSONException returns the
	 * object filled up to the failing key.
	 */
	public static GenericSubSection parse(String jsonString) {
		GenericSubSection subSection = null;
		
		try {
			JSONObject object = new JSONObject(jsonString);
			
			subSection = new GenericSubSection();
			
			subSection.type = object.getString("__type");
			subSection.sectionTitle = object.getString("SectionTitle");
			subSection.sectionName = object.getString("SectionName");
			subSection.sectionId = object.getString("SectionId");
			subSection.sectionDescription = object.getString("SectionDescription");
			subSection.sectionImage = object.getString("SectionImage");
			subSection.backgroundImage = object.getString("BackgroundImage");
			// "BackgroundImages" must be a nested object with all five size keys; a missing one
			// throws and leaves buttonCategory, buttonText, leadTime, ifAction and the details
			// unset.
			subSection.backgroundImageXLarge = object.getJSONObject("BackgroundImages").getString("x_large");
			subSection.backgroundImageLarge = object.getJSONObject("BackgroundImages").getString("large");
			subSection.backgroundImageMedium = object.getJSONObject("BackgroundImages").getString("medium");
			subSection.backgroundImageSmall = object.getJSONObject("BackgroundImages").getString("small");
			subSection.backgroundImageOriginal = object.getJSONObject("BackgroundImages").getString("original");
			subSection.buttonCategory = object.getString("ButtonCategory");
			subSection.buttonText = object.getString("ButtonText");
			subSection.leadTime = object.getString("LeadTime");
            // getInt accepts a number or a numeric string; only 1 gives true, so 0 or 2 both give
            // false, and a non-numeric value throws.
            subSection.ifAction = object.getInt("IfAction") == 1;
			
			// isNull is true for both an absent key and a JSON null, and in either case
			// sectionItemDetails stays null rather than becoming an empty list.
			if(!object.isNull("SectionItemDetails")) {
				JSONArray array = object.getJSONArray("SectionItemDetails");
				
				// Sized to the array length; items are added in array order.
				subSection.sectionItemDetails = new ArrayList<SectionItemDetail>(array.length());
				
				for(int i = 0; i < array.length(); i++) {
					JSONObject itemObject = array.getJSONObject(i);
					
					// A JSONException from one item aborts the whole sub-section parse from this
					// point.
					SectionItemDetail itemDetail = SectionItemDetail.parse(itemObject);
					subSection.sectionItemDetails.add(itemDetail);
				}
			}
			
		}
		catch(JSONException e) {
			Logger.error("GenericSubSection", e.getMessage());
		}
		
		return subSection;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Order matches the Parcel constructor field by field; a new field must be inserted at the
		// same position on both sides.
		parcel.writeString(type);
		parcel.writeString(sectionTitle);
		parcel.writeString(sectionName);
		parcel.writeString(sectionImage);
		parcel.writeString(sectionId);
		parcel.writeString(sectionDescription);
		parcel.writeString(leadTime);
		parcel.writeString(buttonText);
		parcel.writeString(buttonCategory);
		parcel.writeString(backgroundImage);
		parcel.writeString(backgroundImageXLarge);
		parcel.writeString(backgroundImageLarge);
		parcel.writeString(backgroundImageMedium);
		parcel.writeString(backgroundImageSmall);	
		parcel.writeString(backgroundImageOriginal);
		parcel.writeList(sectionItemDetails);
		
		boolean[] booleanArray = new boolean[] { ifAction };
		parcel.writeBooleanArray(booleanArray);
	}
	
	/**
	 * Static CREATOR that Android uses to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new GenericSubSectionCreator();
}
