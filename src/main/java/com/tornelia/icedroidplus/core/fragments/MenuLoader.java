/*
 * Fetches the menu cards for a MenuFragment on a background thread and hands the result back for
 * display. Unless skipLoad is set or menus already holds items, it posts a JSON body with guest
 * id, language and device name to a service chosen by the system function, and for Transportation
 * or Dining puts extra cards from a second request in front. It writes fragment.menus and clears
 * fragment.skipLoad directly, then posts ShowMenusTask or NoMenusTask through runOnUi depending on
 * whether any menus resulted.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.AirlineSectionInfo;
import com.tornelia.icedroidplus.core.domain.CardMenu;
import com.tornelia.icedroidplus.core.domain.DiningInfo;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;

class MenuLoader implements Runnable {
	final MenuFragment fragment;

	MenuLoader(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// only load selected system function sub menu data
		if (!fragment.skipLoad) {
			// Menus already present are kept and shown without any request.
			if (fragment.menus == null || fragment.menus.size() == 0) {
				// The view-all transportation screen lists only the boarding pass details from the
				// airline service, not the fragment's own URL.
				if (fragment.systemFunction.equalsIgnoreCase("viewalltransportation")) {
					// populate transportation menu
					JsonBuilder builder = new JsonBuilder();
					builder.put("guestId", fragment.userSession.guestUserId);
					builder.put("languageId", Language.getInstance().currentGuid(fragment.context));
					builder.put("device", GlobalSettings.getInstance().deviceName);
					String json = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSTransportationService.asmx/getUserAirlineInfo", builder.toString());
					// A null response leaves menus as it was, so the no-data task runs if it was
					// null or empty; if parse returns null the list is left empty, with the same
					// outcome.
					if (json != null) {
						// parse response
						AirlineSectionInfo airlineInfo = AirlineSectionInfo.parse(json);

						// add menu items to menu list
						fragment.menus = new ArrayList();
						if (airlineInfo != null) {
							fragment.menus.addAll(airlineInfo.passBoardingInfo.details);
						}
					}
				} else {
					JsonBuilder builder = new JsonBuilder();
					builder.put("guestId", fragment.userSession.guestUserId);
					builder.put("languageId", Language.getInstance().currentGuid(fragment.context));
					builder.put("device", GlobalSettings.getInstance().deviceName);

					// links menu needs its menu ids
					if (fragment.systemFunction.equals("Links Menu")) {
						builder.put("menuId", fragment.menuId);
						builder.put("mainmenuId", fragment.mainMenuId);
					}

					// http request from method web service with req body
					String json = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + fragment.url, builder.toString());
					if (json != null) {
						// parse response
						fragment.menus = CardMenu.parseList(json);

						// on transportation, append airline info
						if (fragment.systemFunction.equalsIgnoreCase("Transportation")) {
							JsonBuilder airlineBuilder = new JsonBuilder();
							airlineBuilder.put("guestId", fragment.userSession.guestUserId);
							airlineBuilder.put("languageId", Language.getInstance().currentGuid(fragment.context));
							airlineBuilder.put("device", GlobalSettings.getInstance().deviceName);
							String airlineJson = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSTransportationService.asmx/getUserAirlineInfo",
									airlineBuilder.toString());

							if (airlineJson != null) {
								// parse response
								AirlineSectionInfo airlineInfo = AirlineSectionInfo.parse(airlineJson);

								if (airlineInfo != null) {
									// Each insert goes to index 0, so the final order is arrivals
									// and departures, then boarding pass, then the parsed cards.
									fragment.menus.add(0, airlineInfo.passBoardingInfo);
									fragment.menus.add(0, airlineInfo.arrivalsDeparturesInfo);
								}
							}
						} else if (fragment.systemFunction.equalsIgnoreCase("Dining")) {
							JsonBuilder diningBuilder = new JsonBuilder();
							diningBuilder.put("GuestId", fragment.userSession.guestUserId);
							diningBuilder.put("languageId", Language.getInstance().currentGuid(fragment.context));
							diningBuilder.put("device", GlobalSettings.getInstance().deviceName);
							String diningJson = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSDiningService.asmx/getUserDiningSections",
									diningBuilder.toString());

							if (diningJson != null) {
								// parse response
								DiningInfo diningInfo = DiningInfo.parse(diningJson);

								if (diningInfo != null) {
									// The dining card goes first; a failed dining request leaves
									// the cards from the first request as they are.
									fragment.menus.add(0, diningInfo);
								}
							}
						}
					}
				}
			}
		} else {
			// reset flag
			Logger.debug("MenuFragment", "skipped loading menus");
			// Cleared so only the first run after onCreate skips loading.
			fragment.skipLoad = false;
		}

		// show menus or the no data message
		if (fragment.menus != null && fragment.menus.size() > 0) {
			fragment.runOnUi(new ShowMenusTask(this));
		} else {
			fragment.runOnUi(new NoMenusTask(this));
		}
	}
}
