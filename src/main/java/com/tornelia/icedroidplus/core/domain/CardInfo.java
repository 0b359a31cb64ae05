package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardInfo {
	public String name;
	public String largeImage;
	public String smallImage;
	
	/**
	 * Never returns null. A JSONException from any card stops the loop, keeping the cards parsed before it.
	 */
	public static List<CardInfo> parseList(String jsonStr) {
		List<CardInfo> results = new ArrayList<CardInfo>();
		JSONObject json;
		try {
			json = new JSONObject(jsonStr);
			JSONArray jsonCards = new JSONArray(json.getString("Cards"));
			for(int i=0; i<jsonCards.length(); i++) {
				results.add(parseCard(jsonCards.getString(i)));
			}
		} catch (JSONException e) {
			// keep whatever was parsed so far
		}
		return results;
	}
	
	/**
	 * Throws JSONException instead of catching it, so the caller decides how a bad card is handled.
	 */
	public static CardInfo parseCard(String jsonStr) throws JSONException {
		CardInfo card = new CardInfo();

		JSONObject json = new JSONObject(jsonStr);
		card.name = json.getString("Name");
		
		JSONObject images = new JSONObject(json.getString("Images"));
		card.largeImage = images.getString("large");
		card.smallImage = images.getString("small");
		
		return card;
	}
}
