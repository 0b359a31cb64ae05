/*
 * Generic loader for language entries. load posts an empty JSON object to a URL and, on success,
 * parseItems fills items with one new instance of the constructor's class per array element. The
 * same class holds the list and serves as the entry type, so each entry carries its own id, code,
 * name, flag and display name. refreshAll calls refresh on every object in the static instances
 * set.
 */
package com.tornelia.icedroidplus.core.global.domain;

import com.tornelia.icedroidplus.core.fragments.Refreshable;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LanguageList {
    public List items;
    public String displayName;
    public String languageId;
    public String languageCode;
    public String languageName;
    public String languageFlag;
    public com.tornelia.icedroidplus.core.global.domain.LanguageList selected;
    private Class itemClass;
    protected static HashSet instances;

    public LanguageList(Class classType) {
        itemClass = classType;
    }


    public static void refreshAll() {
        if (instances != null) {
            for (Refreshable instance : (HashSet<Refreshable>) instances) {
                instance.refresh();
            }
        }
    }


    public void parseItems(String jsonText) {
        // The list is replaced before parsing, so a parse or instantiation error leaves only the
        // entries read before the failure.
        items = new ArrayList();
        try {
            JSONArray json = new JSONArray(jsonText);
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                // newInstance needs the item class to have an accessible no-argument constructor.
                com.tornelia.icedroidplus.core.global.domain.LanguageList entry = (com.tornelia.icedroidplus.core.global.domain.LanguageList) itemClass.newInstance();
                entry.languageId = item.optString("languageId");
                entry.languageCode = item.optString("LanguageCode");
                entry.languageName = item.optString("LanguageName");
                entry.languageFlag = item.optString("LanguageFlag");
                entry.displayName = item.optString("LanguageDisplayName");
                // An empty display name, as judged by HttpUtility.isEmptyResponse, falls back to
                // the language name.
                if (HttpUtility.isEmptyResponse(entry.displayName))
                    entry.displayName = entry.languageName;
                items.add(entry);
            }
        } catch (JSONException e) {
            Logger.error("Language", e.getMessage());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void load(String url) {
        ServerResponse response = HttpUtility.postJsonForResponse(url, "{}");
        // On a failed request, items keeps whatever it held before.
        if (response.isSuccess())
            parseItems(response.body);
    }
}
