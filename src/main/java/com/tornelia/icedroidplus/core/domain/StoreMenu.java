/*
 * Builds a tree of store menus from JSON. Each menu reads its id, name and title plus the fields
 * that fillCommonFields fills, then recursively parses ChildMenus into items and MenuTimes into
 * StoreMenuTime entries. Child menus get this menu's id and name as parentId and parentName after
 * they are parsed. parseList parses a top-level JSON array of menus.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StoreMenu extends GenericMenu {
    /**
     * Child StoreMenu objects; null when ChildMenus is absent or judged empty.
     */
    public List items;
    /**
     * StoreMenuTime entries; null when MenuTimes is absent or judged empty.
     */
    public List times;
    public String parentId;
    public String parentName;

    /**
     * Recursion depth follows the JSON nesting. A JSONException returns the menu with the fields
     * read so far.
     */
    public static GenericMenu parse(String json) {
        StoreMenu storeMenu = new StoreMenu();
        try{
            JSONObject JSONResult = new JSONObject(json);

            storeMenu.menuId = JSONResult.getString("MenuId");
            storeMenu.menuName = JSONResult.getString("MenuName");
            storeMenu.menuTitle = JSONResult.getString("MenuTitle");
            // The cast requires fillCommonFields to return the menu it was given.
            storeMenu = (StoreMenu) fillCommonFields(JSONResult, storeMenu);

            if (JSONResult.has("ChildMenus") && !HttpUtility.isEmptyResponse(JSONResult.getString("ChildMenus"))) {
                JSONArray jsonChildren = JSONResult.getJSONArray("ChildMenus");
                storeMenu.items = new ArrayList();
                for (int x=0; x < jsonChildren.length(); x++) {
                    storeMenu.items.add(StoreMenu.parse(jsonChildren.getString(x)));
                    // Each pass stamps every child added so far, so after the loop all children
                    // carry this menu's id and name; a child's own children were already stamped
                    // during that child's parse.
                    for(GenericMenu item: (List<GenericMenu>)storeMenu.items) {
                        ((StoreMenu)item).parentId = storeMenu.menuId;
                        ((StoreMenu)item).parentName = storeMenu.menuName;
                    }
                }
            }

            if (JSONResult.has("MenuTimes") && !HttpUtility.isEmptyResponse(JSONResult.getString("MenuTimes"))) {
                JSONArray jsonTimes = JSONResult.getJSONArray("MenuTimes");
                storeMenu.times = new ArrayList();
                for (int x=0; x < jsonTimes.length(); x++) {
                    storeMenu.times.add(StoreMenuTime.parse(jsonTimes.getString(x)));
                }
            }
        }
        catch(JSONException e){
            e.printStackTrace();
        }
        return storeMenu;
    }

    /**
     * Convenience method for taking a JSON string and parsing out a list of StoreMenu objects
     */
    public static List parseList(String json) {
        final List<StoreMenu> storeMenus = new ArrayList<StoreMenu>();
        try{
            final JSONArray JSONResultList = new JSONArray(json);

            for(int x=0; x < JSONResultList.length(); x++){
                // The cast holds because parse always creates a StoreMenu.
                StoreMenu storeMenu =  (StoreMenu)StoreMenu.parse(JSONResultList.getString(x));
                storeMenus.add(storeMenu);
            }

        }
        catch(JSONException e){
            e.printStackTrace();
        }
        return storeMenus;
    }

}
