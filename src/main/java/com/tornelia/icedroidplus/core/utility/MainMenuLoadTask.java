/*
 * Background task that fetches the guest's main menus for the current language and device and
 * records the outcome in SessionManager.instance. It then marks session data ready and notifies
 * session listeners, whether or not the request succeeded.
 */
package com.tornelia.icedroidplus.core.utility;

import android.content.Context;
import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.domain.CardMenu;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.domain.ServerResponse;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

class MainMenuLoadTask extends AsyncTask<Object, Object, Object> {
  final SessionManager sessionManager;
  final Context context;

  MainMenuLoadTask(SessionManager manager, Context ctx) {
    sessionManager = manager;
    context = ctx;
  }

  /**
   * Runs on the AsyncTask worker thread, so notifySessionListeners below is also called off the
   * main thread.
   */
  protected Object doInBackground(Object params[]) {
    ServerResponse response;
    JsonBuilder json;
    json = new JsonBuilder();
    json.put("guestId", GuestUserInfo.getInstance().guestUserId);
    json.put("languageId", Language.getInstance().currentGuid(context));
    json.put("device", GlobalSettings.getInstance().deviceName);
    response = HttpUtility.postJsonForResponse((new StringBuilder()).append(GlobalSettings.getInstance().icsUrl).append("WSSystemFunction.asmx/getUserMainMenus").toString(), json.toString());
    boolean success;
    // success stays true only if it was already true and this request succeeded, so one
    // failure keeps it false.
    if (SessionManager.instance.success && response.isSuccess())
      success = true;
    else
      success = false;
    SessionManager.instance.success = success;
    // On failure the previous messages (the main menus) are kept.
    if (response.isSuccess()) {
      SessionManager.instance.messages = CardMenu.parseList(response.body);
    }
    // Set even when the request fails, so listeners learn the load finished, not that it
    // succeeded; they must check success.
    SessionManager.instance.sessionDataReady = true;
    SessionManager.instance.notifySessionListeners(context);
    return null;
  }
}
