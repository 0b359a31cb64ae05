/*
 * Holds 37 int string resource ids as public static final constants, numbered consecutively from
 * 2131361792 to 2131361828 in name order. ICEMessages comes first because uppercase letters sort
 * before lowercase ones. A field gives only the id, and the text itself has to be looked up
 * through it. As compile-time constants, the numbers are copied into every class that reads them.
 */
package com.tornelia.icedroidplus.core;

/** 
 * String resource identifiers.
 */
public final class StringResources {

    public static final int ICEMessages = 2131361792;

    public static final int app_name = 2131361793;

    public static final int build = 2131361794;

    /**
     * The 23 common_google_play_services_ fields run without a break from 2131361795 to
     * 2131361817.
     */
    public static final int common_google_play_services_enable_button = 2131361795;

    public static final int common_google_play_services_enable_text = 2131361796;

    public static final int common_google_play_services_enable_title = 2131361797;

    public static final int common_google_play_services_error_notification_requested_by_msg = 2131361798;

    public static final int common_google_play_services_install_button = 2131361799;

    /**
     * Phone and tablet each have their own install text id, 2131361800 and 2131361801, so a caller
     * has to pick one of the two.
     */
    public static final int common_google_play_services_install_text_phone = 2131361800;

    public static final int common_google_play_services_install_text_tablet = 2131361801;

    public static final int common_google_play_services_install_title = 2131361802;

    public static final int common_google_play_services_invalid_account_text = 2131361803;

    public static final int common_google_play_services_invalid_account_title = 2131361804;

    public static final int common_google_play_services_needs_enabling_title = 2131361805;

    public static final int common_google_play_services_network_error_text = 2131361806;

    public static final int common_google_play_services_network_error_title = 2131361807;

    public static final int common_google_play_services_notification_needs_installation_title = 2131361808;

    public static final int common_google_play_services_notification_needs_update_title = 2131361809;

    public static final int common_google_play_services_notification_ticker = 2131361810;

    public static final int common_google_play_services_unknown_issue = 2131361811;

    public static final int common_google_play_services_unsupported_date_text = 2131361812;

    public static final int common_google_play_services_unsupported_text = 2131361813;

    public static final int common_google_play_services_unsupported_title = 2131361814;

    public static final int common_google_play_services_update_button = 2131361815;

    public static final int common_google_play_services_update_text = 2131361816;

    public static final int common_google_play_services_update_title = 2131361817;

    public static final int common_signin_button_text = 2131361818;

    public static final int common_signin_button_text_long = 2131361819;

    /**
     * default_settings_passcode and remote_settings_url, like every field here, hold resource ids,
     * not the passcode or address, so comparing the int itself never compares the text.
     */
    public static final int default_settings_passcode = 2131361820;

    public static final int general_preferences = 2131361821;

    public static final int language_default = 2131361822;

    public static final int language_default_guid = 2131361823;

    public static final int messages_read_cache = 2131361824;

    public static final int remote_settings_url = 2131361825;

    public static final int type = 2131361826;

    public static final int version = 2131361827;

    /**
     * This last field has the highest string id, 2131361828.
     */
    public static final int wallet_buy_button_place_holder = 2131361828;
}
