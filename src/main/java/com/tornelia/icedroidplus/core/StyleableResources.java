package com.tornelia.icedroidplus.core;

/**
 * Attribute sets read from a view's XML attributes with obtainStyledAttributes. The order of each
 * array gives the TypedArray index: the widgets read custom_font at 0, date_font at 1 and
 * date_format at 2. The ids ascend, as in the declare-styleable aapt builds from attrs.xml.
 */
public final class StyleableResources
{
    public static final int[] custom_attributes = {
        StyleAttrResources.custom_font,
        StyleAttrResources.date_font,
        StyleAttrResources.date_format
    };
}
