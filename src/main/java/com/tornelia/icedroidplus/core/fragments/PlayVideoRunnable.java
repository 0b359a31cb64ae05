/*
 * Reports a home video play to the server. run() posts the video id, the guest user id and the
 * current language as JSON to the PlayVideo endpoint and ignores the reply. VideoDialogFragment
 * runs it on a new thread so the post stays off the main thread.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

class PlayVideoRunnable implements Runnable {

    final VideoDialogFragment fragment;

    PlayVideoRunnable(VideoDialogFragment owner) {
        super();
        this.fragment = owner;
    }

    @Override
    public void run() {
        JsonBuilder json = new JsonBuilder();
        json.put("videoId", GuestUserInfo.getInstance().homeVideoId);
        json.put("userId", GuestUserInfo.getInstance().guestUserId);
        json.put("languageId", Language.getInstance().currentGuid(this.fragment.context));
        HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSSystemFunction.asmx/PlayVideo", json.toString());
    }
}
