package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeImage {

	public String imageName, fileName, imageFile, originalImage, xLargeImage,
			largeImage, mediumImage, smallImage;

	public int imageOrder;


	/**
	 * Images parsed before a failure are kept. The list is sorted either way and is never null.
	 */
	public static List parseList(String json) {

		List list = new ArrayList();

		try {

			c.d.a_2 jsonArr = new c.d.a_2(json);

			for (int i = 0; i < jsonArr.a(); i++) {

				c.d.c_2 jsonObject = jsonArr.d(i);
				HomeImage homeImage = new HomeImage();

				homeImage.imageName = jsonObject.g("ImageName");
				homeImage.fileName = jsonObject.g("FileName");
				homeImage.imageOrder = jsonObject.d("ImageOrder");
				homeImage.imageFile = jsonObject.g("ImageFile");
				homeImage.originalImage = jsonObject.f("Images").g("original");
				homeImage.xLargeImage = jsonObject.f("Images").g("x_large");
				homeImage.largeImage = jsonObject.f("Images").g("large");
				homeImage.mediumImage = jsonObject.f("Images").g("medium");
				homeImage.smallImage = jsonObject.f("Images").g("small");

				list.add(homeImage);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Collections.sort is stable, so images with equal ImageOrder keep their server order.
		Collections.sort(list, new HomeImageOrderComparator());

		return list;
	}

}
