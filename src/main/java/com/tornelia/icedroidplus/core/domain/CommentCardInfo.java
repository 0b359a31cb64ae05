package com.tornelia.icedroidplus.core.domain;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the comment card information.
 */
public class CommentCardInfo {
	public String mainTitle;
	public String subTitle;
	public String destinationEmailAddress;
	public String description;
	public String link;
	public List commentCardInfos;
	
	/**
	 * Parse json formatted string and returns it as CommentCardInfo.
	 * @param jsonString string formatted in JSon.
	 * @return CommentCardInfo
	 */
	public static CommentCardInfo parse(String jsonString){
		CommentCardInfo info = new CommentCardInfo();
		
		// Parse errors are only printed, so the returned object may be only partly filled.
		try {
			JSONObject json = new JSONObject(jsonString);
			info.mainTitle = json.getString("MainTitle");
			info.subTitle = json.getString("SubTitle");
			info.destinationEmailAddress = json.getString("DestinationEmailAddress");
			info.description = json.getString("Description");
			info.link = json.getString("Link");
			// Read last, so any missing earlier key leaves this list null. The list text is passed
			// to CommentQuestion.parseList unchanged.
			info.commentCardInfos = CommentQuestion.parseList(json.getString("CommentCardInfoList"));			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}
}
