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
			JSONObject obj = new JSONObject(jsonString);
			info.mainTitle = obj.getString("MainTitle");
			info.subTitle = obj.getString("SubTitle");
			info.destinationEmailAddress = obj.getString("DestinationEmailAddress");
			info.description = obj.getString("Description");
			info.link = obj.getString("Link");
			// Read last, so any missing earlier key leaves this list null. The list text is passed
			// to CommentQuestion.parseList unchanged.
			info.commentCardInfos = CommentQuestion.parseList(obj.getString("CommentCardInfoList"));			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}
}
