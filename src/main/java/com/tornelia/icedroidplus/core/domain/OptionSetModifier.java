/*
 * Turns store-specific JSON into a selectable modifier with a price, tax, weight and nested option
 * sets, and passes it between Android components through a Parcel. parse chooses the JSON keys by
 * StoreType, and parseList applies it to each element of a JSON array. copy and update duplicate
 * or overwrite a modifier, recursing into each of its OptionSet entries.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.global.domain.Money;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.model.StoreType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OptionSetModifier implements Parcelable
{
	public String itemId;
	public String itemName;
	/**
	 * Defaults to 1 and is replaced only when a dining item supplies a Weight that HttpUtility
	 * does not judge empty.
	 */
	public int weight = 1;
	public Money price;
	public Money tax;
	public List<OptionSet> optionSets;
	/**
	 * parse never sets this, so a freshly parsed modifier is disabled; the Parcel, copy and update
	 * all carry it.
	 */
	public boolean enabled = false;
	
	/**
	 * Each array element goes to parse as a JSON string. If the array itself or an element cannot
	 * be read, the list holds only the items added before that point.
	 */
	public static List parseList(String json, StoreType type)
	{
		List list = new ArrayList();

		try
		{
			JSONArray array = new JSONArray(json);
			
			for (int i = 0; i < array.length(); i++)
			{
				list.add(parse(array.getString(i), type));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return list;
	}
	
	public static OptionSetModifier parse(String json, StoreType type)
	{
		OptionSetModifier modifier = new OptionSetModifier();

		try
		{
			JSONObject object = new JSONObject(json);
			
			// Laundry, spa and custom stores use OptionName as both id and name and get an empty
			// option-set list, while dining reads its own keys. Any other StoreType matches no
			// case and keeps the defaults.
			switch (type)
			{
			case LAUNDRY_VALET:
			case SPA:
			case CUSTOM:
				modifier.itemId = object.getString("OptionName");
				modifier.itemName = object.getString("OptionName");
				modifier.price = new Money(object.getString("Price"));
				// tax is derived from the price and the current order's rate
				modifier.tax = new Money();
				// Reads the shared order service's taxRate at parse time, so that service must be
				// set up before these store types are parsed.
				modifier.tax.amount = modifier.price.multiply(StoreIceActivity.orderService.taxRate);
				modifier.optionSets = new ArrayList();
				
				break;
				
			case DINING:
				modifier.itemId = object.getString("ItemId");
				modifier.itemName = object.getString("ItemName");
				modifier.price = new Money(object.getString("Price"));
				modifier.tax = new Money(object.getString("Tax"));
				modifier.optionSets = OptionSet.parseList(object.getString("ArrayOfModifierGroupInfo"), type);
				
				if (!HttpUtility.isEmptyResponse(object.getString("Weight")))
				{
					modifier.weight = Integer.parseInt(object.getString("Weight"));
				}
				
				break;
			}
		}
		catch (Exception e)
		{
			// A missing or malformed key stops parsing at that point, and the partly filled
			// modifier is still returned.
			e.printStackTrace();
		}
		
		return modifier;
	}
	
	public OptionSetModifier()
	{
		
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them, because Parcel data is read
	 * back by position.
	 */
	public OptionSetModifier(Parcel in)
	{
		itemId = in.readString();
		itemName = in.readString();
		weight = in.readInt();
		price = new Money(in.readString());
		tax = new Money(in.readString());
		
		boolean[] boolArray = new boolean[1];
		// enabled travels as a one-element boolean array.
		in.readBooleanArray(boolArray);
		enabled = boolArray[0];
		
		optionSets = new ArrayList();
		in.readTypedList(optionSets, OptionSet.CREATOR);
	}
	
	public static final Parcelable.Creator CREATOR = new OptionSetModifierCreator();
	
	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(itemId);
		dest.writeString(itemName);
		dest.writeInt(weight);
		dest.writeString(price.amountString());
		dest.writeString(tax.amountString());
		dest.writeBooleanArray(new boolean[]{enabled});
		dest.writeTypedList(optionSets);
	}
	
	/**
	 * Price and tax are shared with the original, not cloned. With onlyTop true the copy's
	 * optionSets stays null; otherwise each OptionSet is copied through copy(false).
	 */
	public OptionSetModifier copy(boolean onlyTop)
	{
		OptionSetModifier modifier = new OptionSetModifier();
		modifier.itemId = itemId;
		modifier.itemName = itemName;
		modifier.weight = weight;
		modifier.price = price;
		modifier.tax = tax;
		modifier.enabled = enabled;
		
		if (!onlyTop)
		{
			modifier.optionSets = new ArrayList();
			
			for (Iterator it = optionSets.iterator(); it.hasNext();)
			{
				OptionSet optionSet = (OptionSet)it.next();
				modifier.optionSets.add(optionSet.copy(false));
			}
		}
		
		return modifier;
	}
	
	public void update(OptionSetModifier from)
	{
		itemId = from.itemId;
		itemName = from.itemName;
		weight = from.weight;
		price = from.price;
		tax = from.tax;
		enabled = from.enabled;
		
		// Pairs option sets by index, so this modifier must hold at least as many option sets as
		// from, in the same order.
		for (int i = 0; i < from.optionSets.size(); i++)
		{
			OptionSet fromOptionSet = from.optionSets.get(i);
			OptionSet optionSet = optionSets.get(i);
			optionSet.updateFrom(fromOptionSet);
		}
	}
}
