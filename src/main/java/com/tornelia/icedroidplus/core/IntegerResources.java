/*
 * Holds 29 int resource ids as public static final constants: 14 height/width pairs for popups and
 * dialogs, and one id for the Google Play services version. Each is a compile-time constant, so
 * Java copies its number into every class that reads it, and a changed value reaches those callers
 * only after they are recompiled too.
 */
package com.tornelia.icedroidplus.core;

/** 
 * Resource identifiers for popup and dialog sizes, plus the Google Play services version resource.
 */
public final class IntegerResources {

    public static final int date_picker_popup_height = 2131296256;

    public static final int date_picker_popup_width = 2131296257;

    public static final int express_checkout_dialog_height = 2131296258;

    public static final int express_checkout_dialog_width = 2131296259;

    /**
     * Values do not follow the name order: express_checkout_dialog_width is 2131296259, the next
     * pair by name, flight_stats, starts at 2131296275, and google_play_services_version takes
     * 2131296260. In every pair here the width id is the height id plus one, but look each one up
     * by its own field rather than adding one.
     */
    public static final int flight_stats_popup_height = 2131296275;

    public static final int flight_stats_popup_width = 2131296276;

    public static final int form_dialog_height = 2131296277;

    public static final int form_dialog_width = 2131296278;

    public static final int google_play_services_version = 2131296260;

    public static final int ice_message_dialog_height = 2131296261;

    public static final int ice_message_dialog_width = 2131296262;

    public static final int language_confirmation_dialog_height = 2131296263;

    public static final int language_confirmation_dialog_width = 2131296264;

    public static final int map_search_dialog_height = 2131296265;

    public static final int map_search_dialog_width = 2131296266;

    public static final int option_picker_popup_height = 2131296267;

    public static final int option_picker_popup_width = 2131296268;

    public static final int pin_dialog_height = 2131296269;

    public static final int pin_dialog_width = 2131296270;

    public static final int post_card_dialog_height = 2131296279;

    public static final int post_card_dialog_width = 2131296280;

    public static final int print_dialog_height = 2131296281;

    public static final int print_dialog_width = 2131296282;

    public static final int share_dialog_height = 2131296271;

    public static final int share_dialog_width = 2131296272;

    public static final int store_dialog_height = 2131296283;

    public static final int store_dialog_width = 2131296284;

    public static final int time_picker_popup_height = 2131296273;

    public static final int time_picker_popup_width = 2131296274;
}
