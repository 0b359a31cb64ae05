/*
 * Holds one orderable store entry built from a server JSON object, and works out what it costs.
 * parse reads the common fields, then a branch chosen by StoreType sets the category key, the time
 * window, upgrades and tax, and finally the image URLs; parseList runs parse over each element of
 * a JSON array. getTotalPrice and getTotalTax start from the item's own price or tax, let the
 * first default upgrade replace that value, add every option set, and scale the sum by quantity;
 * the tax drops to zero unless the per-unit price exceeds minimum. The Parcel constructor and
 * writeToParcel must keep one shared field order, and copy builds a copy with fresh Money objects
 * and new lists.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.global.domain.Money;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.model.StoreType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StoreItem implements Parcelable {
    public String itemId;
    public String itemName;
    public String category;
    public String description;
    public String imageOriginal;
    public String imageXLarge;
    public String imageLarge;
    public String imageMedium;
    public String imageSmall;
    public String startTime;
    public String endTime;
    public Money price;
    public Money tax;
    /**
     * Defaults to zero, and only the DINING branch of parse replaces it, so for other store types
     * any positive per-unit price is taxed.
     */
    public Money minimum = new Money(0);
    public String calories;
    public String fat;
    public String carbs;
    /**
     * Stays 0 when LeadTime fails HttpUtility.isNumeric.
     */
    public int leadTime;
    public int serviceLength;
    public boolean taxable;
    public boolean allDay;
    public boolean nutritional;
    /**
     * Defaults to true; only the SPA branch reads it, from the ifItem key.
     */
    public boolean isItem = true;
    public boolean enabled;

    /**
     * Multiplies both totals; getTotalTax also divides by it to get the per-unit price back.
     */
    public int quantity = 1;
    public String notes;

    public String chargeCode;
    /**
     * Starts as an empty list because the Parcel constructor reads options straight into it.
     */
    public List<OptionSet> options = new ArrayList();
    /**
     * Null until parse or the Parcel constructor sets it; the totals and getDefaultUpgradeId check
     * for null.
     */
    public List<StoreItemUpgrade> upgrades;
    public String unit = "";
    public String note = "";
    public String alternateName = "";
    public String shortName = "";
    public String code = "";
    public String label = "";
    public String summary;
    public String remarks;

    public StoreItem() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field on
     * one side only misaligns every read after it. Money values travel as their amount strings.
     */
    public StoreItem(Parcel in) {
        itemId = in.readString();
        itemName = in.readString();
        category = in.readString();
        description = in.readString();
        imageOriginal = in.readString();
        imageXLarge = in.readString();
        imageLarge = in.readString();
        imageMedium = in.readString();
        imageSmall = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        price = new Money(in.readString());
        tax = new Money(in.readString());
        minimum = new Money(in.readString());
        calories = in.readString();
        fat = in.readString();
        carbs = in.readString();
        chargeCode = in.readString();
        code = in.readString();
        label = in.readString();
        summary = in.readString();
        leadTime = in.readInt();
        serviceLength = in.readInt();
        // A fresh list is needed because readTypedList fills a list it is given.
        upgrades = new ArrayList();
        in.readTypedList(upgrades, StoreItemUpgrade.CREATOR);
        // The five flags travel as one boolean array whose index order must match the array built
        // in writeToParcel.
        boolean[] bools = new boolean[5];
        in.readBooleanArray(bools);
        taxable = bools[0];
        allDay = bools[1];
        nutritional = bools[2];
        isItem = bools[3];
        enabled = bools[4];
        quantity = in.readInt();
        notes = in.readString();
        unit = in.readString();
        alternateName = in.readString();
        shortName = in.readString();
        remarks = in.readString();
        in.readTypedList(options, OptionSet.CREATOR);
    }

    /**
     * Never throws on bad JSON. A JSONException stops parsing where it occurs and the partly
     * filled item is still returned, so fields after the failing key keep their defaults.
     */
    public static StoreItem parse(String json, StoreType type) {
        StoreItem storeItem = new StoreItem();
        try {
            JSONObject JSONResult = new JSONObject(json);

            // ItemId, ItemName, ItemDescription, Price and LeadTime are read for every store type;
            // getString throws when any of them is missing, which ends parsing before the
            // category, tax and images are set.
            storeItem.itemId = JSONResult.getString("ItemId");
            storeItem.itemName = JSONResult.getString("ItemName");
            storeItem.description = JSONResult.getString("ItemDescription");
            String JSONResultPrice = JSONResult.getString("Price");
            String JSONResultLeadTime = JSONResult.getString("LeadTime");

            // An empty Price leaves price null, which also skips the CustomTax blocks below
            // because they require a price.
            if (JSONResultPrice != null && !JSONResultPrice.isEmpty()) {
                storeItem.price = new Money(JSONResultPrice);
            }

            if (JSONResultLeadTime != null && HttpUtility.isNumeric(JSONResultLeadTime)) {
                storeItem.leadTime = Integer.parseInt(JSONResultLeadTime);
            }

            // Each case reads the category from its own key; a type that matches no case gets only
            // the common fields and the images.
            switch (type) {
                case LAUNDRY_VALET:
                    storeItem.category = JSONResult.getString("LaundreValetCategory");
                    storeItem.taxable = JSONResult.getInt("IfTaxable") == 1;
                    storeItem.allDay = JSONResult.getInt("IfAllDay") == 1;

                    // getString returns the Upgrades array as text, which
                    // StoreItemUpgrade.parseList parses again and gives a tax to each upgrade.
                    storeItem.upgrades = StoreItemUpgrade.parseList(JSONResult.getString("Upgrades"));

                    // Outside all-day mode the window is built from the hour, minute and AM/PM
                    // fields; all-day items get the fixed span 12:00 AM to 11:59 PM.
                    if (!storeItem.allDay) {
                        storeItem.startTime = formatStartTime(JSONResult);
                        storeItem.endTime = formatEndTime(JSONResult);
                    } else {
                        storeItem.startTime = "12:00 AM";
                        storeItem.endTime = "11:59 PM";
                    }

                    String JSONResultLaundryTax = JSONResult.getString("CustomTax");

                    // CustomTax is a percentage: moving the point two places left turns 8.5 into
                    // 0.085, and multiplying that by a price of 20 gives a per-unit tax of 1.7.
                    // Without a price the tax stays null and counts as zero in getTotalTax.
                    if (JSONResultLaundryTax != null && !JSONResultLaundryTax.isEmpty() && storeItem.price != null) {
                        storeItem.tax = new Money(JSONResultLaundryTax);
                        storeItem.tax.amount = storeItem.tax.amount.movePointRight(-2);
                        storeItem.tax.amount = storeItem.tax.multiply(storeItem.price);
                    }

                    break;
                // Besides the shared fields, SPA reads ServiceLength, ChargeCode and ifItem;
                // isItem is true only when ifItem is exactly Y.
                case SPA:
                    storeItem.category = JSONResult.getString("SpaCategory");
                    storeItem.taxable = JSONResult.getInt("IfTaxable") == 1;
                    storeItem.allDay = JSONResult.getInt("IfAllDay") == 1;
                    storeItem.serviceLength = JSONResult.getInt("ServiceLength");
                    storeItem.chargeCode = JSONResult.getString("ChargeCode");
                    storeItem.isItem = JSONResult.getString("ifItem").equals("Y");

                    storeItem.upgrades = StoreItemUpgrade.parseList(JSONResult.getString("Upgrades"));

                    if (!storeItem.allDay) {
                        storeItem.startTime = formatStartTime(JSONResult);
                        storeItem.endTime = formatEndTime(JSONResult);
                    } else {
                        storeItem.startTime = "12:00 AM";
                        storeItem.endTime = "11:59 PM";
                    }

                    String JSONResultSpaTax = JSONResult.getString("CustomTax");

                    if (JSONResultSpaTax != null && !JSONResultSpaTax.isEmpty() && storeItem.price != null) {
                        storeItem.tax = new Money(JSONResultSpaTax);
                        storeItem.tax.amount = storeItem.tax.amount.movePointRight(-2);
                        storeItem.tax.amount = storeItem.tax.multiply(storeItem.price);
                    }

                    break;
                case CUSTOM:
                    storeItem.category = JSONResult.getString("StoreCategory");
                    storeItem.taxable = JSONResult.getInt("IfTaxable") == 1;
                    storeItem.allDay = JSONResult.getInt("IfAllDay") == 1;

                    storeItem.upgrades = StoreItemUpgrade.parseList(JSONResult.getString("Upgrades"));

                    if (!storeItem.allDay) {
                        storeItem.startTime = formatStartTime(JSONResult);
                        storeItem.endTime = formatEndTime(JSONResult);
                    } else {
                        storeItem.startTime = "12:00 AM";
                        storeItem.endTime = "11:59 PM";
                    }

                    String JSONResultCustomStoreTax = JSONResult.getString("CustomTax");

                    if (JSONResultCustomStoreTax != null && !JSONResultCustomStoreTax.isEmpty() && storeItem.price != null) {
                        storeItem.tax = new Money(JSONResultCustomStoreTax);
                        storeItem.tax.amount = storeItem.tax.amount.movePointRight(-2);
                        storeItem.tax.amount = storeItem.tax.multiply(storeItem.price);
                    }

                    break;
                // DINING reads no IfTaxable, IfAllDay or Upgrades, so those keep their defaults.
                // Taxes is stored as an absolute amount and is not scaled by price the way
                // CustomTax is.
                case DINING:
                    storeItem.category = JSONResult.getString("DiningCategory");

                    String JSONResultDinningTax = JSONResult.getString("Taxes");
                    String JSONResultMinimum = JSONResult.getString("Minimum");

                    if (JSONResultDinningTax != null && !JSONResultDinningTax.isEmpty()) {
                        storeItem.tax = new Money(JSONResultDinningTax);
                    }

                    // Minimum sets the threshold that getTotalTax compares the per-unit price
                    // against.
                    if (JSONResultMinimum != null && !JSONResultMinimum.isEmpty()) {
                        storeItem.minimum = new Money(JSONResultMinimum);
                    }

                    // A missing or non-integer IfNurtrional is caught here, so the nutrition
                    // fields below are still read.
                    try {
                        storeItem.nutritional = JSONResult.getInt("IfNurtrional") == 1;
                    } catch (Exception e) { e.printStackTrace(); }

                    storeItem.calories = JSONResult.getString("Calories");
                    storeItem.fat = JSONResult.getString("Fat");
                    storeItem.carbs = JSONResult.getString("Carbs");

                    break;
                // Uses the same shared fields and percentage tax as the laundry branch and also
                // reads the nutrition fields.
                case REQUEST_ITEM:
                    storeItem.category = JSONResult.getString("RequestCategory");
                    storeItem.taxable = JSONResult.getInt("IfTaxable") == 1;
                    storeItem.allDay = JSONResult.getInt("IfAllDay") == 1;

                    storeItem.upgrades = StoreItemUpgrade.parseList(JSONResult.getString("Upgrades"));

                    if (!storeItem.allDay) {
                        storeItem.startTime = formatStartTime(JSONResult);
                        storeItem.endTime = formatEndTime(JSONResult);
                    } else {
                        storeItem.startTime = "12:00 AM";
                        storeItem.endTime = "11:59 PM";
                    }

                    String JSONResultNeedItemTax = JSONResult.getString("CustomTax");

                    if (JSONResultNeedItemTax != null && !JSONResultNeedItemTax.isEmpty() && storeItem.price != null) {
                        storeItem.tax = new Money(JSONResultNeedItemTax);
                        storeItem.tax.amount = storeItem.tax.amount.movePointRight(-2);
                        storeItem.tax.amount = storeItem.tax.multiply(storeItem.price);
                    }

                    try {
                        // Here IfNurtrional is compared as text, so a JSON number 1 and the string
                        // "1" both count as true.
                        String IfNurtrional = JSONResult.getString("IfNurtrional");
                        storeItem.nutritional = IfNurtrional != null && IfNurtrional.equalsIgnoreCase("1");
                    } catch (Exception e) { e.printStackTrace(); }

                    storeItem.calories = JSONResult.getString("Calories");
                    storeItem.fat = JSONResult.getString("Fat");
                    storeItem.carbs = JSONResult.getString("Carbs");

                    break;
            }

            // Images is read after the switch, so a failure inside any branch leaves every image
            // URL null.
            JSONObject imagesJSONResult = JSONResult.getJSONObject("Images");

            storeItem.imageOriginal = imagesJSONResult.getString("original");
            storeItem.imageXLarge = imagesJSONResult.getString("x_large");
            storeItem.imageLarge = imagesJSONResult.getString("large");
            storeItem.imageMedium = imagesJSONResult.getString("medium");
            storeItem.imageSmall = imagesJSONResult.getString("small");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return storeItem;
    }

    /**
     * Each array element is taken as text and parsed on its own. parse never throws, so only a
     * malformed array or element stops the loop, and the items parsed before it are kept.
     */
    public static List parseList(String json, StoreType type) {
        final List storeItemList = new ArrayList();
        try {
            final JSONArray JSONResultList = new JSONArray(json);

            for(int x=0; x < JSONResultList.length(); x++) {
                StoreItem storeItem = StoreItem.parse(JSONResultList.getString(x), type);
                storeItemList.add(storeItem);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return storeItemList;
    }

    /**
     * An hour of 00 is shown as 12, so StartHour 00, StartMinute 30 and StartAMPM AM give "12:30
     * AM"; any other hour passes through unchanged, leading zero included, as in "09:15 PM".
     */
    private static String formatStartTime(JSONObject JSONResult) throws JSONException {
        return (JSONResult.getString("StartHour").equals("00") ? "12" : JSONResult.getString("StartHour")) + ":" + JSONResult.getString("StartMinute") + " " + JSONResult.getString("StartAMPM");
    }

    private static String formatEndTime(JSONObject JSONResult) throws JSONException {
        return (JSONResult.getString("EndHour").equals("00") ? "12" : JSONResult.getString("EndHour")) + ":" + JSONResult.getString("EndMinute") + " " + JSONResult.getString("EndAMPM");
    }

    /**
     * The first upgrade marked default replaces the base price rather than adding to it. Each
     * option set's minPrice is then added, and the sum is multiplied by quantity. For example,
     * price 10, a default upgrade at 12, one option with minimum 2 and quantity 3 give (12 + 2) x
     * 3 = 42. price must be non-null even when a default upgrade replaces it, because it is read
     * first.
     */
    public Money getTotalPrice() {
        Money totalPrice = new Money();

        totalPrice.amount = totalPrice.add(this.price.amount);

        if (this.upgrades != null) {
            for (int i=0; i < this.upgrades.size(); i++) {
                StoreItemUpgrade upgrade = this.upgrades.get(i);

                if (upgrade.isDefault) {
                    totalPrice = new Money();
                    totalPrice.amount = totalPrice.add(upgrade.price);
                    break;
                }
            }
        }

        if (this.options != null) {
            for (int i=0; i < this.options.size(); i++) {
                OptionSet opt = this.options.get(i);
                totalPrice.amount = totalPrice.add(opt.minPrice().amount);
            }
        }

        return new Money(totalPrice.multiply(new Money(this.quantity)));
    }

    /**
     * Follows the same pattern as getTotalPrice: a default upgrade's tax replaces the item's tax,
     * each option set's maxPrice is added, and the result is scaled by quantity after the minimum
     * check.
     */
    public Money getTotalTax() {
        Money totalTax = new Money();

        if (this.tax != null) totalTax.amount = totalTax.add(this.tax);

        if (this.upgrades != null) {
            for (int i=0; i < this.upgrades.size(); i++) {
                StoreItemUpgrade upgrade = this.upgrades.get(i);

                if (upgrade.isDefault) {
                    totalTax = new Money();
                    totalTax.amount = totalTax.add(upgrade.tax);
                    break;
                }
            }
        }

        if (this.options != null) {
            for (int i=0; i < this.options.size(); i++) {
                OptionSet opt = this.options.get(i);
                totalTax.amount = totalTax.add(opt.maxPrice());
            }
        }

        // Only tax the item if the minimum price for the item is met
        Money totalItemPriceWithoutTax = new Money(this.getTotalPrice().divide(new Money(this.quantity)));
        // The per-unit price must be strictly greater than minimum; with minimum 10 and a per-unit
        // price of exactly 10, the tax becomes zero.
        totalTax = totalItemPriceWithoutTax.amount.compareTo(this.minimum.amount) > 0 ? totalTax : new Money(0);

        // Make sure we multiple the total tax by the quantity
        return new Money(totalTax.multiply(new Money(this.quantity)));
    }

    /**
     * Returns the id of the first default upgrade, or an empty string when upgrades is null or
     * none is marked default.
     */
    public String getDefaultUpgradeId() {
        if (this.upgrades == null) return "";
        for (StoreItemUpgrade upgrade : this.upgrades) {
            if (upgrade.isDefault) {
                return upgrade.upgradeId;
            }
        }

        return "";
    }

    /**
     * Returns the same copy that copy() builds.
     */
    public Object clone() {
        return this.copy();
    }

    /**
     * Money values are rebuilt from their amounts, so assigning amount on the copy's Money leaves
     * the original's Money untouched; strings are shared. minimum must be non-null, while a null
     * price or tax stays null.
     */
    public StoreItem copy() {
        StoreItem storeItem = new StoreItem();

        storeItem.itemId = this.itemId;
        storeItem.itemName = this.itemName;
        storeItem.category = this.category;
        storeItem.description = this.description;
        storeItem.imageOriginal = this.imageOriginal;
        storeItem.imageXLarge = this.imageXLarge;
        storeItem.imageLarge = this.imageLarge;
        storeItem.imageMedium = this.imageMedium;
        storeItem.imageSmall = this.imageSmall;
        storeItem.startTime = this.startTime;
        storeItem.endTime = this.endTime;
        storeItem.price = this.price == null ? null : new Money(this.price.amount);
        storeItem.tax = this.tax == null ? null : new Money(this.tax.amount);
        storeItem.minimum = new Money(this.minimum.amount);
        storeItem.calories = this.calories;
        storeItem.fat = this.fat;
        storeItem.carbs = this.carbs;
        storeItem.leadTime = this.leadTime;
        storeItem.serviceLength = this.serviceLength;
        storeItem.chargeCode = this.chargeCode;
        storeItem.code = this.code;
        storeItem.label = this.label;
        storeItem.summary = this.summary;
        storeItem.taxable = this.taxable;
        storeItem.allDay = this.allDay;
        storeItem.nutritional = this.nutritional;
        storeItem.isItem = this.isItem;
        storeItem.quantity = this.quantity;
        storeItem.notes = this.notes;
        storeItem.unit = this.unit;
        storeItem.alternateName = this.alternateName;
        storeItem.shortName = this.shortName;
        storeItem.remarks = this.remarks;
        storeItem.enabled = this.enabled;

        // Both lists are rebuilt, so adding or removing entries on the copy leaves the original's
        // lists alone; each entry comes from the element's own copy method.
        if (this.options != null) {
            storeItem.options = new ArrayList();

            for (OptionSet option: this.options) {
                storeItem.options.add(option.copy(false));
            }
        }

        if (this.upgrades != null) {
            storeItem.upgrades = new ArrayList();

            for (StoreItemUpgrade upgrade: this.upgrades) {
                storeItem.upgrades.add(upgrade.copy());
            }
        }

        return storeItem;
    }

    ///////////////////////
    // Parcelable methods
    public int describeContents() {
        return 0;
    }

    /**
     * price and minimum must be non-null here, since each is written through amountString; a null
     * tax is written as zero.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeString(category);
        dest.writeString(description);
        dest.writeString(imageOriginal);
        dest.writeString(imageXLarge);
        dest.writeString(imageLarge);
        dest.writeString(imageMedium);
        dest.writeString(imageSmall);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(price.amountString());
        dest.writeString(tax != null ? tax.amountString() : new Money(0).amountString());
        dest.writeString(minimum.amountString());
        dest.writeString(calories);
        dest.writeString(fat);
        dest.writeString(carbs);
        dest.writeString(chargeCode);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(summary);
        dest.writeInt(leadTime);
        dest.writeInt(serviceLength);
        // upgrades goes before the flags and options goes last; the Parcel constructor relies on
        // this exact order.
        dest.writeTypedList(upgrades);
        // The index order taxable, allDay, nutritional, isItem, enabled must match bools[0] to
        // bools[4] in the Parcel constructor.
        dest.writeBooleanArray(new boolean[] {taxable, allDay, nutritional, isItem, enabled});
        dest.writeInt(quantity);
        dest.writeString(notes);
        dest.writeString(unit);
        dest.writeString(alternateName);
        dest.writeString(shortName);
        dest.writeString(remarks);
        dest.writeTypedList(options);
    }

    /**
     * Android looks up this static field by name when it rebuilds a StoreItem from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new StoreItemCreator();

    /**
     * Identity is itemId alone, so copies that differ in quantity, notes or options compare equal;
     * this item's itemId must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof StoreItem)) return false;
        StoreItem item = (StoreItem) o;
        return this.itemId.equals(item.itemId);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only itemId, and returns 0 for a null id.
        return itemId == null ? 0 : itemId.hashCode();
    }

}
