/*
 * Reports an advertising access to the server. run collects the id and name of the advertising
 * entry at the owning fragment's index, the guest user id and the current language id in a
 * ResRequestBuilder. It then posts the builder's text to the SaveAdvertisingAccess endpoint under
 * the configured icsUrl.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.AdvertisingInfo;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.ResRequestBuilder;

/**
 * <p/>
 * inner class of {@link AnnouncementClickListener}
 */
class AdvertisingAccessTask implements Runnable {

    final AnnouncementClickListener owner;

    AdvertisingAccessTask(AnnouncementClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ResRequestBuilder builder = new ResRequestBuilder();

        // owner.fragment.index must point at an existing entry; both lookups use that same index,
        // so the id and name sent always belong together.
        builder.addElement("advertisingId", AdvertisingInfo.getInstance().advertisings.get(owner.fragment.index).advertisingId);
        builder.addElement("advertisingName", AdvertisingInfo.getInstance().advertisings.get(owner.fragment.index).advertisingName);
        builder.addElement("GuestId", GuestUserInfo.getInstance().guestUserId);
        builder.addElement("LanguageId", Language.getInstance().currentGuid(owner.fragment.context));

        HttpUtility.postXmlForResult(GlobalSettings.getInstance().icsUrl + "WSAdvertisingService.asmx/SaveAdvertisingAccess", builder.toString());
    }
}
