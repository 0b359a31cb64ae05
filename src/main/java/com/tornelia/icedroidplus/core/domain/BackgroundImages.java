/*
 * Plain holder for five sized image references; ConciergeInfo.parse fills them from a nested
 * BackgroundImages JSON object.
 */
package com.tornelia.icedroidplus.core.domain;

public class BackgroundImages
{
	public String originalImage;
	public String xLargeImage;
	public String largeImage;
	public String mediumImage;
	public String smallImage;
}
