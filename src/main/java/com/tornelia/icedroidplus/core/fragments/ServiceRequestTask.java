/*
 * Loads the configuration for one kind of service request and prepares the request dialog from it.
 * On a background thread, sendRequest builds a JSON body keyed by the fragment's requestType,
 * posts it, and parses the reply into a type-specific info object. It then stores the lead time
 * and option lists on the fragment, puts the chosen image URL into message, and posts a matching
 * UiUpdate runnable to the UI thread. onResult then loads that image, or the fragment's cardImage
 * as a fallback, and reveals the form, or shows the error view on failure.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.ConciergeInfo;
import com.tornelia.icedroidplus.core.domain.DetailPageInfo;
import com.tornelia.icedroidplus.core.domain.EngineeringInfo;
import com.tornelia.icedroidplus.core.domain.EngineeringItem;
import com.tornelia.icedroidplus.core.domain.SectionInfo;
import com.tornelia.icedroidplus.core.domain.ValetRequestInfo;
import com.tornelia.icedroidplus.core.domain.WakeUpRequestInfo;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.ImageManager;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;

import java.util.ArrayList;

class ServiceRequestTask extends AsyncTask<Object, Void, Boolean> {
	
	final RequestDialogFragment fragment;
	/**
	 * Set by sendRequest to the chosen image URL and read in onResult. It stays null when the
	 * response was null or the activity was gone.
	 */
	String message;
	
	ServiceRequestTask(RequestDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Returns false only when the POST yields no response. Every parsed type, and the default
	 * branch, report success even when no activity was available to update.
	 */
	protected Boolean sendRequest(Object... params) {
		Boolean successful = false;
		
		JsonBuilder requestJson = new JsonBuilder();
		// Every listed type sends languageId and device. Transport types add detailId, custom
		// types add menuId and housekeeping types add sectionId, all taken from fragment.menuId.
		// Types not listed here add no fields.
		switch (fragment.requestType) {
		case WAKE_UP_CALL:
		case CONCIERGE:
		case ENGINEERING:
		case VALET_PARKING:			
			requestJson.put("languageId", Language.getInstance().currentGuid(fragment.context));
			requestJson.put("device", GlobalSettings.getInstance().deviceName);
			break;
		case RAILWAY:
		case TAXI:
		case RENTAL_CAR:
		case AIRPORT_SHUTTLE:
		case LUXURY_TRANSPORTATION:
			requestJson.put("detailId", fragment.menuId);
			requestJson.put("languageId", Language.getInstance().currentGuid(fragment.context));
			requestJson.put("device", GlobalSettings.getInstance().deviceName);
			break;	
		case CUSTOM_CONCIERGE:
		case CUSTOM_VALET:
		case MISCELLANEOUS:
			requestJson.put("menuId", fragment.menuId);
			requestJson.put("languageId", Language.getInstance().currentGuid(fragment.context));
			requestJson.put("device", GlobalSettings.getInstance().deviceName);
			break;	
		case ROOM_CLEANING:
		case TURN_DOWN:
			requestJson.put("sectionId", fragment.menuId);
			requestJson.put("languageId", Language.getInstance().currentGuid(fragment.context));
			requestJson.put("device", GlobalSettings.getInstance().deviceName);
			break;
		}
		
		// The endpoint path comes from the request type itself, so each type reaches its own
		// service method.
		String responseString = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + fragment.requestType.getDetailUrl(), requestJson.toString());

		if (responseString != null) {
			
			switch(fragment.requestType) {
			case WAKE_UP_CALL:
				final WakeUpRequestInfo wakeUpInfo = WakeUpRequestInfo.parse(responseString);
				fragment.leadTime = wakeUpInfo.leadTime;
				
				// Wake-up offers fixed lead options of 0, 5, 10 and 15, each passed through
				// NumberFormatter. pendingValue starts at 0 to match the text that WakeUpUiUpdate
				// puts in the options field.
				fragment.pendingValue = "0";
				// The list is created only if it is absent and is then appended to, so entries
				// already on the fragment are kept.
				if (fragment.miscFields == null) {
					fragment.miscFields = new ArrayList<String>();
				}
				fragment.miscFields.add(NumberFormatter.formatNumberString("0"));
				fragment.miscFields.add(NumberFormatter.formatNumberString("5"));
				fragment.miscFields.add(NumberFormatter.formatNumberString("10"));
				fragment.miscFields.add(NumberFormatter.formatNumberString("15"));
				
				if (fragment.getActivity() != null) {
					// Tablets get the xLargeImage URL and other devices get largeImage; each
					// branch below repeats the same rule.
					if (HttpUtility.isTablet(fragment.getActivity())) {
						message = wakeUpInfo.xLargeImage;
					} else {
						message = wakeUpInfo.largeImage;
					}
					
					// getActivity returns null once the fragment is detached. Without an activity,
					// neither the image choice nor the UI update happens.
					fragment.getActivity().runOnUiThread(new WakeUpUiUpdate(this, wakeUpInfo));
				}
				
				successful = true;

				break;
			case CONCIERGE:
			case CUSTOM_CONCIERGE:
			case MISCELLANEOUS:
				final ConciergeInfo info = ConciergeInfo.parse(responseString);
				fragment.requestTypeName = info.type;
				
				if (fragment.miscFields == null) {
					fragment.miscFields = new ArrayList<String>();
				}
				// The server's request-type labels are appended after any options already present.
				fragment.miscFields.addAll(info.requestTypes);
				
				if (fragment.getActivity() != null) {
					if (HttpUtility.isTablet(fragment.getActivity())) {
						message = info.xLargeImage;
					} else {
						message = info.largeImage;
					}

					fragment.getActivity().runOnUiThread(new ConciergeUiUpdate(this, info));
				}
					
				successful = true;
					
				break;
			case ENGINEERING:
				final EngineeringInfo conciergeInfo = EngineeringInfo.parse(responseString);
				fragment.leadTime = conciergeInfo.leadTime;
				
				if (fragment.miscFields == null) {
					fragment.miscFields = new ArrayList<String>();
					fragment.fromOptions = new ArrayList<String>();
				}
				
				// Each item adds its name to miscFields and its id to fromOptions in the same
				// step, so the entries it adds sit at matching positions in the two lists.
				for (EngineeringItem item : conciergeInfo.engineeringItems) {
					fragment.miscFields.add(item.itemName);
					fragment.fromOptions.add(item.itemId);
				}
				
				if (fragment.getActivity() != null) {
					if (HttpUtility.isTablet(fragment.getActivity())) {
						message = conciergeInfo.xLargeImage;
					} else {
						message = conciergeInfo.largeImage;
					}

					fragment.getActivity().runOnUiThread(new EngineeringUiUpdate(this, conciergeInfo));
				}
				
				successful = true;

				break;
			case RAILWAY:
			case TAXI:
			case RENTAL_CAR:
			case LUXURY_TRANSPORTATION:
			case AIRPORT_SHUTTLE:
				final DetailPageInfo transportInfo = DetailPageInfo.parse(responseString);
				fragment.leadTime = transportInfo.leadTime;
				
				if (fragment.getActivity() != null) {
					if (HttpUtility.isTablet(fragment.getActivity())) {
						message = transportInfo.xLargeImage;
					} else {
						message = transportInfo.largeImage;
					}

					fragment.getActivity().runOnUiThread(new DetailUiUpdate(this, transportInfo));
				}
				
				successful = true;
									
				break;
			case VALET_PARKING:
			case CUSTOM_VALET:
				final ValetRequestInfo valetInfo = ValetRequestInfo.parse(responseString);
				fragment.leadTime = valetInfo.leadTime;
				
				if (fragment.getActivity() != null) {
					if (HttpUtility.isTablet(fragment.getActivity())) {
						message = valetInfo.xLargeImage;
					} else {
						message = valetInfo.largeImage;
					}

					fragment.getActivity().runOnUiThread(new ValetUiUpdate(this, valetInfo));
				}
				
				successful = true;
				
				break;
			case ROOM_CLEANING:
			case TURN_DOWN:
				final SectionInfo housekeepingInfo = SectionInfo.fromJsonString(responseString);
				fragment.leadTime = housekeepingInfo.leadTime;
				
				if (fragment.getActivity() != null) {
					if (HttpUtility.isTablet(fragment.getActivity())) {
						message = housekeepingInfo.xLargeImage;
					} else {
						message = housekeepingInfo.largeImage;
					}

					fragment.getActivity().runOnUiThread(new RoomCleaningUiUpdate(this, housekeepingInfo));
				}
				
				successful = true;
				
				break;
			// Any other type needs no parsing and counts as success.
			default:
				successful = true;
				break;
			}
		}

		return successful;
	}
	
	/**
	 * Runs on the UI thread. On success it shows the image URL chosen in sendRequest, or the
	 * fragment's cardImage when HttpUtility.isEmptyResponse reports that URL empty, then sets the
	 * default date and time and lays out the fields.
	 */
	protected void onResult(Boolean successful) {
		
		if (successful) {
			
			if (!HttpUtility.isEmptyResponse(message)) {
				ImageManager.getInstance().displayImage(fragment.getActivity(), message, 
						fragment.cardImageView, true);
			} else {
				ImageManager.getInstance().displayImage(fragment.getActivity(), fragment.cardImage, 
						fragment.cardImageView, true);
			}
				
			fragment.setDefaultDateTime();
			fragment.progressBar.setVisibility(View.GONE);
			fragment.contentLayout.setVisibility(View.VISIBLE);
			fragment.layoutFields();

		} else {
			// On failure the form stays hidden, the submit button is made invisible and the
			// dialog's error view is shown, so no request can be sent.
			fragment.progressBar.setVisibility(View.GONE);
			fragment.submitButton.setVisibility(View.INVISIBLE);
			fragment.contentView.findViewById(ResourceIds.requestdialog_error).setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return sendRequest(params);
	}
	
	@Override
    protected void onPostExecute(Boolean result) {
        onResult(result);
    }
	
}
