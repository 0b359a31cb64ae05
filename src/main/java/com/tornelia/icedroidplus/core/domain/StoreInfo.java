/*
 * Turns a store's JSON settings into a StoreInfo, scaling percentages to fractions and mapping 1/0
 * flags to booleans. A missing required key throws, which stops parsing and leaves later fields at
 * their defaults. Integrate, PolicyTitle and PolicyDesc are read only when present.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.domain.Money;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreInfo {
	public String storeName;
	public String storeTitle;
	public String notifyGroup;
	public int leadTime;
	public Money taxRate;
	public String serviceFeeSign;
	public Money serviceFeeValue;
	public boolean serviceFeeTaxable;
	public String gratuitySign;
	public Money gratuityValue;
	public boolean gratuityTaxable;
	public boolean integrate;
	public String policyTitle;
	public String policyDesc;
	
	public static StoreInfo parse(String jsonString) {
		StoreInfo info = new StoreInfo();
		
		try {
			JSONObject json = new JSONObject(jsonString);
			info.storeName = json.getString("StoreName");
			info.storeTitle = json.getString("StoreTitle");
			info.notifyGroup = json.getString("NotifyGroup");
			info.leadTime = json.getInt("LeadTime");
			info.taxRate = new Money(json.getString("TaxRate"));
			// Moving the point two places left turns a percent into a fraction: "8.25" becomes
			// 0.0825.
			info.taxRate.amount = info.taxRate.amount.movePointRight(-2);
			info.serviceFeeSign = json.getString("ServiceFeeSign");
			info.serviceFeeValue = new Money(json.getString("ServiceFeeValue"));
			// Only a "%" sign scales the fee: "10" with "%" becomes 0.10, while with any other
			// sign it stays the fixed amount 10.
			info.serviceFeeValue.amount =info.serviceFeeSign.equals("%")?
					info.serviceFeeValue.amount.movePointRight(-2):
						info.serviceFeeValue.amount;
			// Only the value 1 counts as true; 0, 2 or any other number gives false.
			info.serviceFeeTaxable = (json.getInt("ServiceFeeTaxable") == 1)? true:false; 
			info.gratuitySign = json.getString("GratuiteSign");
			info.gratuityValue = new Money(json.getString("GratuiteValue"));
			info.gratuityValue.amount =info.gratuitySign.equals("%")?
					info.gratuityValue.amount.movePointRight(-2):
						info.gratuityValue.amount;
			info.gratuityTaxable = (json.getInt("GratuiteTaxable") == 1)? true:false;
			// When these keys are absent, the fields keep their defaults of false and null.
			if(json.has("Integrate")){
				info.integrate = (json.getInt("Integrate") == 1)? true: false;
			}
			if(json.has("PolicyTitle")){
				info.policyTitle = json.getString("PolicyTitle");
			}
			if(json.has("PolicyDesc")){
				info.policyDesc = json.getString("PolicyDesc");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}

}
