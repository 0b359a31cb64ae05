package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;
import java.util.List;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each parsed ad is itself an AdvertisingInfo. Only the shared instance's advertisings list gets
 * filled; each entry keeps its own empty list.
 */
public class AdvertisingInfo {

    public static AdvertisingInfo instance;

    public List<AdvertisingInfo> advertisings = new ArrayList();

    // keys in JSONObject
    public String type,
            advertisingId,
            advertisingName,
            title,
            subTitle,
            fullImage,
            ifFullServiceButton,
            fullButtonText,
            sectionId,
            linkUrl,
            advertiser,
            cost,
            recipientType,
            rateCodes,
            sysFunctionName,
            extraDestInfo,
            startDate,
            endDate;

    public boolean allImpressions, allDates;

    public int impressions, perUser;

    /**
     * Creates the shared instance on first use. There is no locking around the null check.
     */
    public static AdvertisingInfo getInstance() {

        if (instance == null) {
            instance = new AdvertisingInfo();
        }
        return instance;
    }

    public void parse(String json) {

        try {
            //Reset advertisings
            advertisings.clear();

            // An exception in one ad skips only that ad; it is logged and nothing is rethrown.
            JSONArray jsonarray = new JSONArray(json);
            for (int i = 0; i < jsonarray.length(); i++) {
              try {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                Logger.debug("AdvertisingInfo", "element " + i + ": " + jsonobject.toString());

                AdvertisingInfo ad = new AdvertisingInfo();

                ad.type = jsonobject.getString("__type");
                ad.advertisingId = jsonobject.getString("AdvertisingId");
                ad.advertisingName = jsonobject.getString("AdvertisingName");
                ad.title = jsonobject.getString("Title");
                ad.subTitle = jsonobject.getString("SubTitle");
                ad.fullImage = jsonobject.getString("FullImage");
                ad.ifFullServiceButton = jsonobject.getString("IfFullServiceButton");
                ad.fullButtonText = jsonobject.getString("FullButtonText");
                ad.sectionId = jsonobject.getString("SectionId");
                ad.linkUrl = jsonobject.getString("LinkUrl");
                ad.advertiser = jsonobject.getString("Advertiser");
                ad.cost = jsonobject.getString("Cost");
                ad.recipientType = jsonobject.getString("RecipientType");

                // Only the exact value 1 sets these flags; any other number reads as false.
                ad.allImpressions = jsonobject.getInt("AllImpressions") == 1;
                ad.allDates = jsonobject.getInt("AllDates") == 1;

                ad.impressions = jsonobject.getInt("Impressions");
                ad.perUser = jsonobject.getInt("PerUser");

                ad.startDate = jsonobject.getString("StartDate");
                ad.endDate = jsonobject.getString("EndDate");

                ad.rateCodes = jsonobject.getString("RateCodes");
                ad.sysFunctionName = jsonobject.getString("SysFunctionName");
                ad.extraDestInfo = jsonobject.getString("ExtraDestInfo");

                //If the ad has a date range, parse it so that we can decide whether to show it.
                if (ad.allDates) {
                    // Ads marked AllDates skip date parsing, so their StartDate and EndDate are
                    // never checked.
                    advertisings.add(ad);
                } else {
                    DateTimeFormatter dtFormatter = DateUtils.parseDateTime("M/d/yyyy h:mm:ss a");
                    DateTime now = DateUtils.now();
                    DateTime startDate = dtFormatter.parseDateTime(ad.startDate);
                    DateTime endDate = dtFormatter.parseDateTime(ad.endDate);
                    // Both bounds are inclusive, so an ad shows at exactly its start or end
                    // instant. A date that fails to parse skips only that ad.
                    if (startDate.getMillis() <= now.getMillis() && now.getMillis() <= endDate.getMillis()) {
                        advertisings.add(ad);
                    }
                }
              } catch (Exception e) {
                Logger.error("AdvertisingInfo", e.toString());
              }
            }
        } catch (Exception e) {
            Logger.error("AdvertisingInfo", e.toString());
        }
    }

}
