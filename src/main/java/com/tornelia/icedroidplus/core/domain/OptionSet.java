/*
 * Models a group of selectable modifiers with minimum, maximum and free-selection counts, parsed
 * from JSON whose keys depend on the store type. Each OptionSetModifier can hold nested option
 * sets, so minPrice, maxPrice and clearSelections recurse through that tree. The Parcel
 * constructor and writeToParcel carry the id, title, three counts and the typed modifier list in
 * the same order.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.model.StoreType;
import com.tornelia.icedroidplus.core.global.domain.Money;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OptionSet implements Parcelable {
	public String optionSetId;
	public String title;
	public int min;
	public int max;
	public int free;
	public List<OptionSetModifier> modifiers;
	
	public OptionSet() {
		
	}
	
	public OptionSet(Parcel parcel) {
		optionSetId = parcel.readString();
		title = parcel.readString();
		min = parcel.readInt();
		max = parcel.readInt();
		free = parcel.readInt();
		modifiers = new ArrayList<OptionSetModifier>();
		// The list must exist before readTypedList fills it; each modifier is rebuilt by
		// OptionSetModifier.CREATOR.
		parcel.readTypedList(modifiers, OptionSetModifier.CREATOR);
	}
	
	/**
	 * Each element is read back as JSON text and given to parse, which swallows its own errors, so
	 * a bad element adds a partially filled set; only an array that cannot be parsed yields an
	 * empty list.
	 */
	public static List<OptionSet> parseList(String jsonString, StoreType storeType) {
		List<OptionSet> list = new ArrayList<OptionSet>();
		
		try {
			JSONArray array = new JSONArray(jsonString);
		
			for(int i = 0; i < array.length(); i++) {
				list.add(parse(array.getString(i), storeType));
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	public static OptionSet parse(String jsonString, StoreType storeType) {
		OptionSet optionSet = new OptionSet();
		
		try {
			JSONObject object = new JSONObject(jsonString);
			
			// A null storeType throws inside the switch and, being caught, returns a set with
			// every field at its default; a storeType that matches no case does the same.
			switch(storeType) {
				case DINING:
					// Dining sets supply their own id, limits and free count.
					optionSet.optionSetId = object.getString("ModGrpId");
					optionSet.title = object.getString("Title");
					optionSet.min = object.getInt("Min");
					optionSet.max = object.getInt("Max");
					optionSet.free = object.getInt("Free");
					optionSet.modifiers = OptionSetModifier.parseList(object.getString("Modifiers"), storeType);
					break;
				case LAUNDRY_VALET:
		        case CUSTOM:
		        case SPA:
		            optionSet.optionSetId = object.getString("OptionSetName");
		            optionSet.title = object.getString("OptionSetName");
		            // Fixed limits: the set takes exactly one option and none is free.
		            optionSet.min = 1;
		            optionSet.max = 1;
		            optionSet.free = 0;
		            optionSet.modifiers = OptionSetModifier.parseList(object.getString("OptionSetOptions"), storeType);
		            break;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return optionSet;
	}
	
	/**
	 * Needs a non-null optionSetId, otherwise hashCode throws.
	 */
	public int hashKey() {
		return Math.abs(optionSetId.hashCode());
	}
	
	public OptionSet copy(boolean deep) {
		OptionSet newOptionSet = new OptionSet();
		newOptionSet.optionSetId = optionSetId;
		newOptionSet.title = title;
		newOptionSet.min = min;
		newOptionSet.max = max;
		newOptionSet.free = free;
		
		if(!deep) {
			newOptionSet.modifiers = new ArrayList<OptionSetModifier>();
			
			for(OptionSetModifier modifier : modifiers)
				newOptionSet.modifiers.add(modifier.copy(false));
		}
		
		return newOptionSet;
	}
	
	/**
	 * Modifiers are matched by position, not id: ours must have at least as many entries as the
	 * other set's, and each is updated in place rather than replaced.
	 */
	public void updateFrom(OptionSet optionSet) {
		optionSetId = optionSet.optionSetId;
		title = optionSet.title;
		min = optionSet.min;
		max = optionSet.max;
		free = optionSet.free;
		
		for(int i = 0; i < optionSet.modifiers.size(); i++) {
			OptionSetModifier ourModifier = modifiers.get(i);
			OptionSetModifier theirModifier = optionSet.modifiers.get(i);
			
			ourModifier.update(theirModifier);
		}
	}
	
	/**
	 * Adds the minimum of every nested set under each enabled modifier, then charges the price of
	 * enabled modifiers beyond the first free ones. Example: free is 1 and three modifiers are
	 * enabled with no nested sets; after sorting, the first is dropped and the other two prices
	 * are summed. When the enabled count does not exceed free, only the nested totals count.
	 */
	public Money minPrice() {
		Money minPrice = new Money();
		
		List<OptionSetModifier> selectedModifiers = new ArrayList<OptionSetModifier>();
		
		for(OptionSetModifier modifier : modifiers) {
			if(modifier.enabled) {
				selectedModifiers.add(modifier);
				
				for(OptionSet optionSet : modifier.optionSets)
					minPrice.amount = minPrice.add(optionSet.minPrice());
			}
		}
		
		// after sorting, the first `free` selected modifiers are not charged
		if(selectedModifiers.size() > free) {
			// OptionSetModifierNameComparator decides which selected modifiers fall into the free slots.
			Collections.sort(selectedModifiers, new OptionSetModifierNameComparator(this));
			
			for(int i = 0; i < free; i++)
				selectedModifiers.remove(0);
			
			for(OptionSetModifier modifier : selectedModifiers)
				minPrice.amount = minPrice.add(modifier.price);
		}
		
		return minPrice;
	}
	
	/**
	 * Sums nested maximums for enabled modifiers. OptionSetModifierSortComparator decides which
	 * selections take the free slots.
	 */
	public Money maxPrice() {
		Money maxPrice = new Money();
		
		List<OptionSetModifier> selectedModifiers = new ArrayList<OptionSetModifier>();
		
		for(OptionSetModifier modifier : modifiers) {
			if(modifier.enabled) {
				selectedModifiers.add(modifier);
				
				for(OptionSet optionSet : modifier.optionSets)
					maxPrice.amount = maxPrice.add(optionSet.maxPrice());
			}
		}
		
		// after sorting, the first `free` selected modifiers are not charged
		if(selectedModifiers.size() > free) {
			Collections.sort(selectedModifiers, new OptionSetModifierSortComparator(this));
			
			for(int i = 0; i < free; i++)
				selectedModifiers.remove(0);
			
			for(OptionSetModifier modifier : selectedModifiers)
				maxPrice.amount = maxPrice.add(modifier.tax);
		}
		
		return maxPrice;
	}
	
	/**
	 * Every modifier at every nesting depth ends disabled, since each nested set clears its own
	 * modifiers.
	 */
	public void clearSelections() {
		for(OptionSetModifier modifier : modifiers) {
			modifier.enabled = false;
			
			for(OptionSet optionSet : modifier.optionSets)
				optionSet.clearSelections();
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Order must match the Parcel constructor field for field.
		parcel.writeString(optionSetId);
		parcel.writeString(title);
		parcel.writeInt(min);
		parcel.writeInt(max);
		parcel.writeInt(free);
		parcel.writeTypedList(modifiers);
	}
	
	public static final Parcelable.Creator CREATOR = new OptionSetCreator();
}
