/*
 * Parses card menus from JSON in three shapes: a single object (parseMenu), a flat array
 * (parseList, which hands each element to parseMenu) and a nested tree (parseMenuTree). Each path
 * reads the same identifying keys, then calls GenericMenu.fillCommonFields for images, flags and
 * PIN, then takes the video from "Video" or "VideoId".
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardMenu extends GenericMenu {
	/**
	 * Any exception ends the loop, keeping the menus parsed before it; the list itself is never
	 * null.
	 */
	public static List<CardMenu> parseList(String jsonString) {
		List<CardMenu> list = new ArrayList<CardMenu>();
		
		try {
			JSONArray array = new JSONArray(jsonString);
			
			for(int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				
				// The element is turned back into text because parseMenu takes a string; parseMenu
				// always builds a CardMenu, so the cast holds.
				CardMenu menuItem = (CardMenu) CardMenu.parseMenu(object.toString());
				
				list.add(menuItem);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * Never returns null. On a JSONException the menu keeps whatever fields were set before the
	 * failure.
	 */
	public static GenericMenu parseMenu(String jsonString) {
		CardMenu menuItem = new CardMenu();
		
		try {
			JSONObject object = new JSONObject(jsonString);
			
			menuItem.type = object.getString("__type");
			menuItem.menuTitle = object.getString("MenuTitle");
			menuItem.menuName = object.getString("MenuName");
			menuItem.menuId = object.getString("MenuId");
			menuItem.systemFunction = object.getString("SystemFunction");
			menuItem.link = object.getString("Link");
			
			menuItem = (CardMenu) fillCommonFields(object, menuItem);
			
			// If neither "Video" nor "VideoId" exists, getString throws and linksMenuId is also
			// left unset.
			if(object.has("Video"))
				menuItem.video = object.getString("Video");
			else
				menuItem.video = object.getString("VideoId");
			
			if(object.has("LinksMenuId"))
				menuItem.linksMenuId = object.getString("LinksMenuId");
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
		
		return menuItem;
	}
	
	// Flattens the menu tree; only premium menus are collected, child menus are walked recursively
	public static List<CardMenu> parseMenuTree(String jsonString) {
		List<CardMenu> list = new ArrayList<CardMenu>();
		
		try {
			Logger.debug("CardMenu", "parsing json: " + jsonString);
			JSONArray array = new JSONArray(jsonString);
			
			for(int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				
				CardMenu menu = new CardMenu();
				menu.type = object.getString("__type");
				menu.menuTitle = object.getString("MenuTitle");
				menu.menuName = object.getString("MenuName");
				menu.menuId = object.getString("MenuId");
				menu.systemFunction = object.getString("SystemFunction");
				menu.link = object.getString("Link");
				
				// A missing "Images" object stops fillCommonFields before IsPremiumContent, so the
				// flag stays false and the menu is not collected below.
				menu = (CardMenu) fillCommonFields(object, menu);
				
				if(object.has("Video"))
					menu.video = object.getString("Video");
				else
					menu.video = object.getString("VideoId");
				
				if(menu.isPremiumContent)
					list.add(menu);
				
				// Recursion gives depth-first order with each premium parent before its
				// descendants: A with child B and sibling C, all premium, yields [A, B, C]. A
				// failing child is caught inside its own call, but a missing "ChildMenus" key here
				// ends this level's loop.
				list.addAll(parseMenuTree(object.getString("ChildMenus")));
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
}
