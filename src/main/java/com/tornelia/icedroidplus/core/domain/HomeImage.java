/*
 * Parses a JSON array of home images and returns them sorted by imageOrder with
 * HomeImageOrderComparator. Each image has names, an order number, and five size URLs from a
 * nested Images object.
 */
package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeImage {

	public String imageName, fileName, imageFile, originalImage, xLargeImage,
			largeImage, mediumImage, smallImage;

	public int imageOrder;


	public static List parseList(String json) {

		List list = new ArrayList();

		try {

			JSONArray jsonArr = new JSONArray(json);

			for (int i = 0; i < jsonArr.length(); i++) {

				// Each element is read directly as a JSONObject, unlike the text-and-reparse path
				// that DailyEvent and FloorPlan use.
				JSONObject jsonObject = jsonArr.getJSONObject(i);
				HomeImage homeImage = new HomeImage();

				homeImage.imageName = jsonObject.getString("ImageName");
				homeImage.fileName = jsonObject.getString("FileName");
				homeImage.imageOrder = jsonObject.getInt("ImageOrder");
				homeImage.imageFile = jsonObject.getString("ImageFile");
				homeImage.originalImage = jsonObject.getJSONObject("Images").getString("original");
				homeImage.xLargeImage = jsonObject.getJSONObject("Images").getString("x_large");
				homeImage.largeImage = jsonObject.getJSONObject("Images").getString("large");
				homeImage.mediumImage = jsonObject.getJSONObject("Images").getString("medium");
				homeImage.smallImage = jsonObject.getJSONObject("Images").getString("small");

				// An image is added only after every key has been read, so the list never holds a
				// partly filled image.
				list.add(homeImage);
			}

		} catch (Exception e) {
			// Any exception ends the loop. Images parsed before the failing one are kept, and the
			// rest are dropped.
			e.printStackTrace();
		}

		// The sort runs even after a failure, so the partial list still comes back in order.
		Collections.sort(list, new HomeImageOrderComparator());

		return list;
	}

}
