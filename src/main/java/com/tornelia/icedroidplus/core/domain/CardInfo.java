package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.List;

import c.d.a_2;
import c.d.b_2;
import c.d.c_2;

public class CardInfo {
	public String name;
	public String largeImage;
	public String smallImage;
	
	/**
	 * Never returns null. A b_2 from any card stops the loop, keeping the cards parsed before it.
	 */
	public static List<CardInfo> parseList(String jsonStr) {
		List<CardInfo> results = new ArrayList<CardInfo>();
		c_2 json;
		try {
			json = new c_2(jsonStr);
			a_2 jsonCards = new a_2(json.g("Cards"));
			for(int i=0; i<jsonCards.a(); i++) {
				results.add(parseCard(jsonCards.e(i)));
			}
		} catch (b_2 e) {
			// keep whatever was parsed so far
		}
		return results;
	}
	
	/**
	 * Throws b_2 instead of catching it, so the caller decides how a bad card is handled.
	 */
	public static CardInfo parseCard(String jsonStr) throws b_2 {
		CardInfo card = new CardInfo();

		c_2 json = new c_2(jsonStr);
		card.name = json.g("Name");
		
		c_2 images = new c_2(json.g("Images"));
		card.largeImage = images.g("large");
		card.smallImage = images.g("small");
		
		return card;
	}
}
