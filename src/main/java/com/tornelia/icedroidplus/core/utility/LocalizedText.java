/*
 * Looks up UI texts by section, key and optional subkey, joined with dots into one key such as
 * Menu.Title.Short. load fetches all descriptions for a language, keeps them in memory and in
 * preferences, then notifies listeners. getText reads memory first, then preferences when a
 * context is given, then a placeholder.
 */
package com.tornelia.icedroidplus.core.utility;

import android.content.Context;
import android.text.Html;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalizedText{
	
	/**
	 * Key to text; a ConcurrentHashMap lets load write while getText reads on other threads.
	 */
	static private Map descriptions = new ConcurrentHashMap();
	/**
	 * False until a load succeeds; a missing text then reads "..." before, and an empty string
	 * after.
	 */
	static private boolean loaded;
	/**
	 * CopyOnWriteArrayList, so a listener may add or remove listeners while notifyListeners
	 * iterates a snapshot.
	 */
	static private List listeners = new CopyOnWriteArrayList();

	static public String getText(Context context, String section, String key){
		return getText(context, section, key, ((String) (null)));
	}

	static public String getText(Context context, String section, String key, String subKey){
		String result;
		// In debug mode the key itself is shown in braces, e.g. {Menu.Title}, and no lookup is
		// done.
		if(GlobalSettings.getInstance().isDebugIceDescriptions())
		{
			result = "";
			result = (new StringBuilder()).append(result).append("{").toString();
			result = (new StringBuilder()).append(result).append(section).toString();
			result = (new StringBuilder()).append(result).append(".").toString();
			result = (new StringBuilder()).append(result).append(key).toString();
			if(subKey != null)
			{
				result = (new StringBuilder()).append(result).append(".").toString();
				result = (new StringBuilder()).append(result).append(subKey).toString();
			}
			result = (new StringBuilder()).append(result).append("}").toString();
		} else
		{
			result = "";
			result = (new StringBuilder()).append(result).append(section).toString();
			result = (new StringBuilder()).append(result).append(".").toString();
			result = (new StringBuilder()).append(result).append(key).toString();
			if(subKey != null)
			{
				result = (new StringBuilder()).append(result).append(".").toString();
				result = (new StringBuilder()).append(result).append(subKey).toString();
			}
			String cached = (String)descriptions.get(result);
			// When memory lacks the key, a context allows the preference saved by an earlier load;
			// without one only the placeholder is left.
			if(cached == null)
				if(context != null)
				{
					String fallback = "...";
					if(loaded)
						fallback = "";
					result = PreferenceStore.getStringPreference(context, result, fallback);
				} else
				if(loaded)
					result = "";
				else
					result = "...";
			else
				result = cached;
		}
		// Decodes stored HTML, e.g. A &amp; B becomes A & B; plain text passes through unchanged.
		return Html.fromHtml(result).toString();
	}

	static public String getText(String section, String key){
		return getText(null, section, key, ((String) (null)));
	}

	static public void notifyListeners(){
		LocalizationListener listener;
		// The update clause calls each listener after the body fetches it, so every registered
		// listener is called once, in order.
		for(Iterator iterator = listeners.iterator(); iterator.hasNext(); listener.onLocalizationChanged()){
			listener = (LocalizationListener)iterator.next();
		}
	}

	static public void load(Context context, String languageId){
		// Reset first, so missing texts show "..." again until this load succeeds; a null response
		// or bad JSON leaves it false.
		loaded = false;
		JsonBuilder json = new JsonBuilder();
		json.put("languageId", languageId);
		String url = new StringBuilder().append(GlobalSettings.getInstance().icsUrl).append("WSSystemFunction.asmx/GetIceDescriptions").toString();
		String response;
		String key;
		// Runs at most once: the body always returns, and a null response skips it.
		for(response = HttpUtility.postJson(url, json.toString());response != null;){
			try{
				JSONObject locals = (new JSONObject(response)).getJSONObject("locals");
				for(Object keys = locals.keys(); ((Iterator) (keys)).hasNext(); ((Iterator) (keys)).remove()){
					key = (String)((Iterator) (keys)).next();
					descriptions.put(key,locals.getString(key));
					// Each text is also saved to preferences under its key, so getText with a
					// context finds it when the memory map lacks it.
					PreferenceStore.setStringPreference(context, key, locals.getString(key));
				}
				loaded = true;
				notifyListeners();
			}catch(JSONException e){
				e.printStackTrace();
			}
			return;
		}
	}

	static public void addListener(LocalizationListener listener){
		listeners.add(listener);
	}

	static public void removeListener(LocalizationListener listener){
		listeners.remove(listener);
	}

}
