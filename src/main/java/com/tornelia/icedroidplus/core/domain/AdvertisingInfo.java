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
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
              try {
                JSONObject item = array.getJSONObject(i);
                Logger.debug("AdvertisingInfo", "element " + i + ": " + item.toString());

                AdvertisingInfo ad = new AdvertisingInfo();

                ad.type = item.getString("__type");
                ad.advertisingId = item.getString("AdvertisingId");
                ad.advertisingName = item.getString("AdvertisingName");
                ad.title = item.getString("Title");
                ad.subTitle = item.getString("SubTitle");
                ad.fullImage = item.getString("FullImage");
                ad.ifFullServiceButton = item.getString("IfFullServiceButton");
                ad.fullButtonText = item.getString("FullButtonText");
                ad.sectionId = item.getString("SectionId");
                ad.linkUrl = item.getString("LinkUrl");
                ad.advertiser = item.getString("Advertiser");
                ad.cost = item.getString("Cost");
                ad.recipientType = item.getString("RecipientType");

                // Only the exact value 1 sets these flags; any other number reads as false.
                ad.allImpressions = item.getInt("AllImpressions") == 1;
                ad.allDates = item.getInt("AllDates") == 1;

                ad.impressions = item.getInt("Impressions");
                ad.perUser = item.getInt("PerUser");

                ad.startDate = item.getString("StartDate");
                ad.endDate = item.getString("EndDate");

                ad.rateCodes = item.getString("RateCodes");
                ad.sysFunctionName = item.getString("SysFunctionName");
                ad.extraDestInfo = item.getString("ExtraDestInfo");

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

    /**
     * True while some ad in the list may still be shown: it counts all impressions or has views
     * left for this user.
     */
    public boolean hasViewsLeft() {
        for (AdvertisingInfo ad : advertisings)
            if (ad.allImpressions || ad.perUser > 0)
                return true;
        return false;
    }

}
