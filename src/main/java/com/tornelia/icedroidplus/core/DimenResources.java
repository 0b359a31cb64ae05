/*
 * Declares nine int constants with text-size and dialog-size names on the consecutive values
 * 2131230722 to 2131230730; the text_ names are alphabetical, so the values do not grow with size.
 */
package com.tornelia.icedroidplus.core;

public final class DimenResources
{
    public static final int text_large          = 2131230722;
    public static final int text_medium         = 2131230723;
    public static final int text_small          = 2131230724;
    public static final int text_xlarge         = 2131230725;
    public static final int text_xsmall         = 2131230726;
    public static final int text_xxlarge        = 2131230727;
    public static final int text_xxsmall        = 2131230728;
    public static final int messages_dialog_height = 2131230729;
    public static final int messages_dialog_width  = 2131230730;
}
