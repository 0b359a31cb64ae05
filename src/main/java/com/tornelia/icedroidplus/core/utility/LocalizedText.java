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

/**
 * Static cache of descriptions with keys like "a.b" or "a.b.c". It is filled by load and mirrored
 * into preferences.
 */
public class LocalizedText{
	
	static private Map descriptions = new ConcurrentHashMap();
	static private boolean loaded;
	/**
	 * Listeners are held until removeListener is called, and adding one twice notifies it twice.
	 */
	static private List listeners = new CopyOnWriteArrayList();

	static public String getText(Context context, String s, String s1){
		return getText(context, s, s1, ((String) (null)));
	}

	/**
	 * For example, parts "Menu", "Title" and "Short" look up "Menu.Title.Short". In debug mode the
	 * braced key "{Menu.Title.Short}" is returned instead.
	 */
	static public String getText(Context context, String s, String s1, String s2){
		String s3;
		if(GlobalSettings.getInstance().isDebugIceDescriptions())
		{
			s3 = "";
			s3 = (new StringBuilder()).append(s3).append("{").toString();
			s3 = (new StringBuilder()).append(s3).append(s).toString();
			s3 = (new StringBuilder()).append(s3).append(".").toString();
			s3 = (new StringBuilder()).append(s3).append(s1).toString();
			if(s2 != null)
			{
				s3 = (new StringBuilder()).append(s3).append(".").toString();
				s3 = (new StringBuilder()).append(s3).append(s2).toString();
			}
			s3 = (new StringBuilder()).append(s3).append("}").toString();
		} else
		{
			s3 = "";
			s3 = (new StringBuilder()).append(s3).append(s).toString();
			s3 = (new StringBuilder()).append(s3).append(".").toString();
			s3 = (new StringBuilder()).append(s3).append(s1).toString();
			if(s2 != null)
			{
				s3 = (new StringBuilder()).append(s3).append(".").toString();
				s3 = (new StringBuilder()).append(s3).append(s2).toString();
			}
			String s4 = (String)descriptions.get(s3);
			// On a miss, a context lets the stored preference be tried. The fallback is "..."
			// before load finishes and "" after it.
			if(s4 == null)
				if(context != null)
				{
					String s5 = "...";
					if(loaded)
						s5 = "";
					s3 = PreferenceStore.getStringPreference(context, s3, s5);
				} else
				if(loaded)
					s3 = "";
				else
					s3 = "...";
			else
				s3 = s4;
		}
		// Html.fromHtml strips tags and decodes entities, so literal "<" text may change.
		return Html.fromHtml(s3).toString();
	}

	static public String getText(String s, String s1){
		return getText(null, s, s1, ((String) (null)));
	}

	/**
	 * Runs on the caller's thread, which for load is the thread doing the network call.
	 */
	static public void notifyListeners(){
		LocalizationListener localizationlistener;
		for(Iterator iterator = listeners.iterator(); iterator.hasNext(); localizationlistener.onLocalizationChanged()){
			localizationlistener = (LocalizationListener)iterator.next();
		}
	}

	/**
	 * Blocking network call. A null response or a parse error leaves loaded false and notifies no
	 * one.
	 */
	static public void load(Context context, String languageId){
		loaded = false;
		JsonBuilder jsonbuilder = new JsonBuilder();
		jsonbuilder.put("languageId", languageId);
		String url = new StringBuilder().append(GlobalSettings.getInstance().icsUrl).append("WSSystemFunction.asmx/GetIceDescriptions").toString();
		String response;
		String key;
		// The body always returns, so this runs at most once and acts as a null check.
		for(response = HttpUtility.postJson(url, jsonbuilder.toString());response != null;){
			try{
				JSONObject jsonobject = (new JSONObject(response)).getJSONObject("locals");
				for(Object item = jsonobject.keys(); ((Iterator) (item)).hasNext(); ((Iterator) (item)).remove()){
					key = (String)((Iterator) (item)).next();
					// Entries merge into the cache. Keys missing from the response keep their old
					// values.
					descriptions.put(key,jsonobject.getString(key));
					PreferenceStore.setStringPreference(context, key, jsonobject.getString(key));
				}
				loaded = true;
				notifyListeners();
			}catch(JSONException jsonexception){
				jsonexception.printStackTrace();
			}
			return;
		}
	}

	static public void addListener(LocalizationListener localizationlistener){
		listeners.add(localizationlistener);
	}

	static public void removeListener(LocalizationListener localizationlistener){
		listeners.remove(localizationlistener);
	}

}
