package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Each parsed ad is itself an AdvertisingInfo. Only the shared instance's advertisings list gets
 * filled; each entry keeps its own empty list.
 */
public class AdvertisingInfo {

    public static AdvertisingInfo instance;

    public List advertisings = new ArrayList();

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

            // Any exception stops the loop. Ads added before it stay in the list, later ones are
            // dropped, and nothing is rethrown.
            c.d.a_2 jsonarray = new c.d.a_2(json);
            for (int i = 0; i < jsonarray.a(); i++) {
                c.d.c_2 jsonobject = jsonarray.d(i);
                Logger.debug("AdvertisingInfo", "element " + i + ": " + jsonobject.toString());

                AdvertisingInfo ad = new AdvertisingInfo();

                ad.type = jsonobject.g("__type");
                ad.advertisingId = jsonobject.g("AdvertisingId");
                ad.advertisingName = jsonobject.g("AdvertisingName");
                ad.title = jsonobject.g("Title");
                ad.subTitle = jsonobject.g("SubTitle");
                ad.fullImage = jsonobject.g("FullImage");
                ad.ifFullServiceButton = jsonobject.g("IfFullServiceButton");
                ad.fullButtonText = jsonobject.g("FullButtonText");
                ad.sectionId = jsonobject.g("SectionId");
                ad.linkUrl = jsonobject.g("LinkUrl");
                ad.advertiser = jsonobject.g("Advertiser");
                ad.cost = jsonobject.g("Cost");
                ad.recipientType = jsonobject.g("RecipientType");

                // Only the exact value 1 sets these flags; any other number reads as false.
                ad.allImpressions = jsonobject.d("AllImpressions") == 1;
                ad.allDates = jsonobject.d("AllDates") == 1;

                ad.impressions = jsonobject.d("Impressions");
                ad.perUser = jsonobject.d("PerUser");

                ad.startDate = jsonobject.g("StartDate");
                ad.endDate = jsonobject.g("EndDate");

                ad.rateCodes = jsonobject.g("RateCodes");
                ad.sysFunctionName = jsonobject.g("SysFunctionName");
                ad.extraDestInfo = jsonobject.g("ExtraDestInfo");

                //If the ad has a date range, parse it so that we can decide whether to show it.
                if (ad.allDates) {
                    // Ads marked AllDates skip date parsing, so their StartDate and EndDate are
                    // never checked.
                    advertisings.add(ad);
                } else {
                    c.c.a.e.b_2 dtFormatter = DateUtils.parseDateTime("M/d/yyyy h:mm:ss a");
                    c.c.a.b_2 now = DateUtils.now();
                    c.c.a.b_2 startDate = dtFormatter.b(ad.startDate);
                    c.c.a.b_2 endDate = dtFormatter.b(ad.endDate);
                    // Both bounds are inclusive, so an ad shows at exactly its start or end
                    // instant. A date that fails to parse ends the whole loop through the outer
                    // catch.
                    if (startDate.m_() <= now.m_() && now.m_() <= endDate.m_()) {
                        advertisings.add(ad);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("AdvertisingInfo", e.toString());
        }
    }

}
