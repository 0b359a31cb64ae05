/*
 * Represents one upgrade choice for a store item, with a price and a tax derived from that price.
 * parse reads id, name and price from JSON and computes the tax from the rate held in
 * StoreIceActivity.orderService, so that service must be set before parsing; parseList applies
 * parse to each element of an array. StoreItem uses isDefault to pick the upgrade whose price and
 * tax replace the item's own, and it parcels and copies upgrades through the methods here.
 */
package com.tornelia.icedroidplus.core.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.global.domain.Money;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StoreItemUpgrade implements Parcelable {
    public String upgradeId;
    public String upgradeName;
    public Money price;
    public Money tax;
    /**
     * parse never sets this, so parsed upgrades start out non-default.
     */
    public boolean isDefault;

    public StoreItemUpgrade() {}

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    public StoreItemUpgrade(Parcel in) {
        upgradeId = in.readString();
        upgradeName = in.readString();
        price = new Money(in.readString());
        tax = new Money(in.readString());
        boolean[] bools = new boolean[1];
        in.readBooleanArray(bools);
        isDefault = bools[0];
    }

    public static StoreItemUpgrade parse(String json) {
        StoreItemUpgrade storeItemUpgrade = new StoreItemUpgrade();
        try{
            JSONObject JSONResult = new JSONObject(json);

            storeItemUpgrade.upgradeId = JSONResult.getString("UpgradeId");
            storeItemUpgrade.upgradeName = JSONResult.getString("UpgradeName");
            storeItemUpgrade.price = new Money(JSONResult.getString("Price"));
            // Tax is price times the global tax rate at parse time; a later change to the rate
            // leaves upgrades already parsed unchanged.
            storeItemUpgrade.tax = new Money(storeItemUpgrade.price.multiply(StoreIceActivity.orderService.taxRate));
        }
        catch(JSONException e){
            e.printStackTrace();
        }
        return storeItemUpgrade;
    }

    /**
     * A malformed array stops the loop and keeps the upgrades parsed before it; parse itself never
     * throws.
     */
    public static List parseList(String json) {
        final List<StoreItemUpgrade> storeItemUpgradeList = new ArrayList<StoreItemUpgrade>();
        try{
            final JSONArray JSONResultList = new JSONArray(json);

            for(int x=0; x < JSONResultList.length(); x++){
                StoreItemUpgrade storeItemUpgrade =  StoreItemUpgrade.parse(JSONResultList.getString(x));
                storeItemUpgradeList.add(storeItemUpgrade);
            }

        }
        catch(JSONException e){
            e.printStackTrace();
        }
        return storeItemUpgradeList;
    }

    /**
     * price and tax must be non-null; the copy gets fresh Money objects built from their amounts.
     */
    public StoreItemUpgrade copy() {
        StoreItemUpgrade upgrade = new StoreItemUpgrade();

        upgrade.upgradeId = this.upgradeId;
        upgrade.upgradeName = this.upgradeName;
        upgrade.price = new Money(this.price.amount);
        upgrade.tax = new Money(this.tax.amount);
        upgrade.isDefault = this.isDefault;

        return upgrade;
    }

    public Object clone() {
        return this.copy();
    }

    ///////////////////////
    // Parcelable methods
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(upgradeId);
        dest.writeString(upgradeName);
        dest.writeString(price.amountString());
        dest.writeString(tax.amountString());
        dest.writeBooleanArray(new boolean[] {isDefault});
    }

    public static final Parcelable.Creator CREATOR = new StoreItemUpgradeCreator();
}
