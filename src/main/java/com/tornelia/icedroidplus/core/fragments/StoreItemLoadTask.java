/*
 * Loads what the item detail dialog needs before it becomes usable. On a worker thread it fetches
 * the item's option sets when none are held, then downloads and decodes the large image into
 * fragment.bitmap. onPostExecute then runs on the UI thread: it shows the image or hides its
 * container, lays out the option fields, swaps the progress bar for the details and enables the
 * add button. The task returns null, so results pass through the shared fragment's fields.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.OptionSet;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

class StoreItemLoadTask extends AsyncTask {
	final StoreItemDetailDialogFragment fragment;

	StoreItemLoadTask(StoreItemDetailDialogFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {

		// A non-empty options list skips the request, so options are fetched at most once per
		// item. Each store type posts its own id key plus the current language to icsUrl joined
		// with the type's path.
		if (fragment.storeItem.options == null
				|| fragment.storeItem.options.size() == 0) {
			// The request depends on storeType, a static field on the activity; the four branches
			// differ only in the id key name, and any other store type fetches nothing.
			switch (StoreIceActivity.storeType) {
			case DINING:
				JsonBuilder diningItemDetailBuilder = new JsonBuilder();
				diningItemDetailBuilder.put("languageId", Language.getInstance()
						.currentGuid(fragment.context));
				diningItemDetailBuilder.put("DiningItemId",
						fragment.storeItem.itemId);
				// The URL is icsUrl joined directly to the store type's path, with no separator
				// added here.
				String diningItemJson = HttpUtility.postJson(
						((GlobalSettings.getInstance().icsUrl) +
						StoreIceActivity.storeType.getOptionSetsUrl()),
						diningItemDetailBuilder.toString());
				// A null response leaves options as they were, either null or empty.
				if (diningItemJson != null) {
					fragment.storeItem.options = OptionSet.parseList(
							diningItemJson, StoreIceActivity.storeType);
				}
				break;
			case LAUNDRY_VALET:
				JsonBuilder laundryValetItemDetailBuilder = new JsonBuilder();
				laundryValetItemDetailBuilder.put("languageId", Language
						.getInstance().currentGuid(fragment.context));
				laundryValetItemDetailBuilder.put("LaundryItemId",
						fragment.storeItem.itemId);
				String laundryValetItemJson = HttpUtility.postJson(
						((GlobalSettings.getInstance().icsUrl) +
						StoreIceActivity.storeType.getOptionSetsUrl()),
						laundryValetItemDetailBuilder.toString());
				if (laundryValetItemJson != null) {
					fragment.storeItem.options = OptionSet.parseList(
							laundryValetItemJson, StoreIceActivity.storeType);
				}
				break;
			case SPA:
				JsonBuilder spaItemDetailBuilder = new JsonBuilder();
				spaItemDetailBuilder.put("languageId", Language.getInstance()
						.currentGuid(fragment.context));
				spaItemDetailBuilder.put("SpaItemId", fragment.storeItem.itemId);
				String spaItemJson = HttpUtility.postJson(
						((GlobalSettings.getInstance().icsUrl) +
						StoreIceActivity.storeType.getOptionSetsUrl()),
						spaItemDetailBuilder.toString());
				if (spaItemJson != null) {
					fragment.storeItem.options = OptionSet.parseList(
							spaItemJson, StoreIceActivity.storeType);
				}
				break;
			case CUSTOM:
				JsonBuilder customItemDetailBuilder = new JsonBuilder();
				customItemDetailBuilder.put("languageId", Language.getInstance()
						.currentGuid(fragment.context));
				customItemDetailBuilder.put("StoreItemId",
						fragment.storeItem.itemId);
				String customItemJson = HttpUtility.postJson(
						((GlobalSettings.getInstance().icsUrl) +
						StoreIceActivity.storeType.getOptionSetsUrl()),
						customItemDetailBuilder.toString());
				if (customItemJson != null) {
					fragment.storeItem.options = OptionSet.parseList(
							customItemJson, StoreIceActivity.storeType);
				}
				break;
			default:
				break;
			}
		}
		// Image loading is wrapped so that any failure, such as a malformed imageLarge or a
		// network error, is only printed and leaves bitmap as it was.
		try {
			URL thumb_u = new URL(fragment.storeItem.imageLarge);
			URLConnection thumb_c = thumb_u.openConnection();
			InputStream thumb_in = null;
			try {
				thumb_in = thumb_c.getInputStream();
				// BitmapFactory.decodeStream returns null when the bytes cannot be decoded, which
				// onPostExecute treats the same as a failed download.
				fragment.bitmap = BitmapFactory.decodeStream(thumb_in);
			} finally {
				// The finally block closes the stream and, for HTTP, disconnects, whether or not
				// decoding succeeded.
				if (thumb_in != null) {
					thumb_in.close();
				}
				if (thumb_c instanceof HttpURLConnection) {
					((HttpURLConnection) thumb_c).disconnect();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the UI thread after doInBackground, so views can be changed here.
		if (fragment.bitmap != null) {
			fragment.imageView.setImageBitmap(fragment.bitmap);
		} else {
			fragment.imageContainer.setVisibility(View.GONE);
		}
		// Option fields are laid out after the fetch, so they reflect whatever options now holds.
		fragment.layoutOptionFields();
		fragment.progressBar.setVisibility(View.GONE);
		fragment.detailsContentView.setVisibility(View.VISIBLE);
		fragment.addButton.setEnabled(true);
	}

}
