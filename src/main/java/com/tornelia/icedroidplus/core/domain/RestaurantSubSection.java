/*
 * Extends a generic sub-section with a revenue center code and an integrate flag, read from a
 * restaurant JSON object. These, the inherited fields and a list of RestaurantSectionDetail items
 * are flattened into a Parcel. parseRestaurant is the JSON entry point. The Parcel constructor and
 * writeToParcel must stay in step field by field.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.global.support.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class RestaurantSubSection extends GenericSubSection
{
	public boolean integrate;
	public String revenueCenterCode;
	
	public RestaurantSubSection()
	{
		
	}
	
	/**
	 * Reads sixteen strings, then the typed detail list, then one two-element boolean array,
	 * matching writeToParcel position for position. A new field must be added at the same place in
	 * both.
	 */
	public RestaurantSubSection(Parcel in)
	{
		type = in.readString();
		sectionTitle = in.readString();
		sectionName = in.readString();
		sectionImage = in.readString();
		sectionId = in.readString();
		sectionDescription = in.readString();
		leadTime = in.readString();
		buttonText = in.readString();
		buttonCategory = in.readString();
		backgroundImage = in.readString();
		backgroundImageXLarge = in.readString();
		backgroundImageLarge = in.readString();
		backgroundImageMedium = in.readString();
		backgroundImageSmall = in.readString();
		backgroundImageOriginal = in.readString();
		revenueCenterCode = in.readString();
		sectionItemDetails = new ArrayList();
		in.readTypedList(sectionItemDetails, RestaurantSectionDetail.CREATOR);
		
		// Both flags share one array: index 0 is integrate and index 1 is ifAction.
		boolean[] boolArray = new boolean[2];
		in.readBooleanArray(boolArray);
		integrate = boolArray[0];
		ifAction = boolArray[1];
	}
	
	public static final Parcelable.Creator CREATOR = new RestaurantSubSectionCreator();
	
	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(type);
		dest.writeString(sectionTitle);
		dest.writeString(sectionName);
		dest.writeString(sectionImage);
		dest.writeString(sectionId);
		dest.writeString(sectionDescription);
		dest.writeString(leadTime);
		dest.writeString(buttonText);
		dest.writeString(buttonCategory);
		dest.writeString(backgroundImage);
		dest.writeString(backgroundImageXLarge);
		dest.writeString(backgroundImageLarge);
		dest.writeString(backgroundImageMedium);
		dest.writeString(backgroundImageSmall);
		dest.writeString(backgroundImageOriginal);
		dest.writeString(revenueCenterCode);
		dest.writeTypedList(sectionItemDetails);
		// The flags are written last, after the detail list, which is the order the Parcel
		// constructor expects.
		dest.writeBooleanArray(new boolean[]{integrate, ifAction});
	}
	
	/**
	 * Returns null only when the text is not a JSON object, because the instance is created after
	 * that check. If a key is missing later, the error message is logged and a partly filled
	 * sub-section is returned. This method never sets type, sectionImage or sectionDescription.
	 */
	public static GenericSubSection parseRestaurant(String json)
	{
		RestaurantSubSection subSection = null;
		
		try
		{
			JSONObject object = new JSONObject(json);
			subSection = new RestaurantSubSection();
			subSection.sectionId = object.getString("SectionId");
			subSection.sectionTitle = object.getString("SectionTitle");
			subSection.sectionName = object.getString("SectionTitle");
			subSection.backgroundImage = object.getString("BackgroundImage");
			// Each image size looks up BackgroundImages again. If that key is missing, the rest of
			// the parse is skipped.
			subSection.backgroundImageXLarge = object.getJSONObject("BackgroundImages").getString("x_large");
			subSection.backgroundImageLarge = object.getJSONObject("BackgroundImages").getString("large");
			subSection.backgroundImageMedium = object.getJSONObject("BackgroundImages").getString("medium");
			subSection.backgroundImageSmall = object.getJSONObject("BackgroundImages").getString("small");
			subSection.backgroundImageOriginal = object.getJSONObject("BackgroundImages").getString("original");
			subSection.buttonCategory = object.getString("ButtonCategory");
			subSection.buttonText = object.getString("ButtonText");
			subSection.leadTime = object.getString("LeadTime");
			// Only the exact string "1" counts as true; any other value, such as "0" or "true",
			// gives false.
			subSection.integrate = object.getString("Integrate").equals("1") ? true : false;
			subSection.ifAction = object.getString("IfAction").equals("1") ? true : false;
			subSection.revenueCenterCode = object.getString("RevenueCenterCode");
			
		        // If RestaurantSectionDetails is missing or JSON null, sectionItemDetails is left
		        // untouched rather than set to an empty list.
		        if (!object.isNull("RestaurantSectionDetails"))
		        {
		        	JSONArray array = object.getJSONArray("RestaurantSectionDetails");
		        	subSection.sectionItemDetails = new ArrayList();
		        
		        	for (int k = 0; k < array.length(); k++)
		        	{
		        		subSection.sectionItemDetails.add(RestaurantSectionDetail.parseDetail(array.getJSONObject(k)));
		        	}
		        }
		}
		catch (JSONException e)
		{
			Logger.error("GenericSubSection", e.getMessage());
		}
		
		return subSection;
	}
}
