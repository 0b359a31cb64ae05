/*
 * Lazily created singleton over the LanguageList loader, with itself as the item class so every
 * parsed entry is also a Language. The language GUID stored in preferences under "language", or
 * the default GUID resource when none is stored, is matched against the loaded entries to give an
 * id or a code. Lookups that match nothing fall back to the entry selected at load time.
 */
package com.tornelia.icedroidplus.core.global.domain;

import android.content.Context;

import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

public class Language extends com.tornelia.icedroidplus.core.global.domain.LanguageList {

    private static Language instance;

    public Language() {
        super(Language.class);
    }

    public static Language getInstance() {
        if (instance == null)
            instance = new Language();
        return instance;
    }

    /**
     * Forgets the selected entry when the stored language changes; the loaded languages stay, as
     * the screens restarted after a language choice read them before any new load.
     */
    public static void reset() {
        if (instance != null)
            instance.selected = null;
    }

    public String currentGuid(Context context) {
        String result = null;
        if (context != null) {
            result = PreferenceStore.getStringPreference(
                    context,
                    "language",
                    context.getString(com.tornelia.icedroidplus.core.StringResources.language_default_guid));
            // findByGuid falls back to the selected entry. An unknown stored GUID therefore yields
            // the default language's id, not the stored one. With no match and no selection, the
            // stored GUID itself is returned.
            Language match = findByGuid(result);
            if (match != null)
                result = match.languageId;
        }
        return result;
    }


    public void loadLanguages(Context context, String url) {
        // Selects the entry whose id equals the default GUID resource. If several match, the last
        // wins. If none matches, selected keeps its earlier value.
        super.load(url);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (((Language) items.get(i)).languageId.equals(
                        context.getResources().getString(com.tornelia.icedroidplus.core.StringResources.language_default_guid))) {
                    selected = (com.tornelia.icedroidplus.core.global.domain.LanguageList) items.get(i);
                }
            }
        }
    }


    /**
     * Returns null when the context is null, or when no entry matches and no selected fallback
     * exists.
     */
    public String currentCode(Context context) {
        if (context != null) {
            String guid = PreferenceStore.getStringPreference(
                    context,
                    "language",
                    context.getString(com.tornelia.icedroidplus.core.StringResources.language_default_guid));
            Language match = findByGuid(guid);
            if (match != null)
                return match.languageCode;
        }
        return null;
    }

    public int count() {
        return items.size();
    }

    public Language findByGuid(String guid) {
        if (items != null) {
            for (Object entry : items) {
                Language item = (Language) entry;
                if (item.languageId.equals(guid))
                    return item;
            }
        }
        return (Language) selected;
    }

}
