/*
 * Fills a serializable item with a name and an id taken from an already parsed JSON object.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.Logger;

import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

public class EngineeringItem implements Serializable {


	public String itemName, itemId;


	public static EngineeringItem parse(JSONObject json) {

		EngineeringItem item = null;

		try {
			item = new EngineeringItem();

			item.itemName = json.getString("ItemName");
			item.itemId = json.getString("ItemId");
		}
		catch (JSONException e) {
			// The item is created before any read, so a missing key still returns an item, with
			// itemId or both fields left null.
			Logger.error("EngineeringItem", e.getMessage());
		}

		return item;
	}
}
