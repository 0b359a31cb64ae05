package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.Logger;

import java.io.Serializable;

public class EngineeringItem implements Serializable {


	public String itemName, itemId;


	/**
	 * The item exists before any read, so the result is never null. A failed read leaves that
	 * field and later fields null.
	 */
	public static EngineeringItem parse(c.d.c_2 o) {

		EngineeringItem item = null;

		try {
			item = new EngineeringItem();

			item.itemName = o.g("ItemName");
			item.itemId = o.g("ItemId");
		}
		catch (c.d.b_2 e) {
			Logger.error("EngineeringItem", e.getMessage());
		}

		return item;
	}
}
