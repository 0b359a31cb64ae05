/*
 * Holds 119 int layout resource ids as public static final constants, listed by name and numbered
 * consecutively in that same order, from 2130903040 for alarm_on_layout up to 2130903158 for
 * weather_fragment_layout. The class has no methods or state, so callers just read a field and
 * pass its number on wherever a layout id is expected. Each value is a compile-time constant that
 * Java copies into the classes that read it. Because every field is a plain int, the compiler
 * cannot tell a layout id from a string, style or size id.
 */
package com.tornelia.icedroidplus.core;

/** 
 * Layout resource identifiers.
 */
public final class LayoutResources {

    /**
     * Each value below is the one above plus one, so alarm_picker_item is 2130903041. A slip to a
     * neighbouring field still compiles and quietly selects the wrong layout.
     */
    public static final int alarm_on_layout = 2130903040;

    public static final int alarm_picker_item = 2130903041;

    public static final int alarm_picker_layout = 2130903042;

    public static final int alarm_setting_dialog_fragment_layout = 2130903043;

    public static final int alarmtime_fragment_layout = 2130903044;

    public static final int all_menus_grid_layout = 2130903045;

    public static final int all_menus_header_layout = 2130903046;

    public static final int all_menus_layout = 2130903047;

    public static final int announcement_details_dialog_fragment_layout = 2130903048;

    public static final int browser_activity_layout = 2130903049;

    public static final int calendar_date_header_item = 2130903050;

    public static final int calendar_date_item = 2130903051;

    public static final int comment_card_dialog_fragment_layout = 2130903052;

    public static final int comment_card_free_form_row_layout = 2130903053;

    public static final int comment_card_rating_row_layout = 2130903054;

    public static final int daily_events_activity_layout = 2130903055;

    public static final int daily_events_filter_fragment_layout = 2130903056;

    public static final int daily_events_fragment_layout = 2130903057;

    public static final int daily_events_header_item = 2130903058;

    public static final int daily_events_item = 2130903059;

    /**
     * Two fields, dashboard here and main at 2130903091, have no _layout or _item suffix, so a
     * search for layout ids by suffix misses them.
     */
    public static final int dashboard = 2130903060;

    public static final int dashboard_language_item_layout = 2130903061;

    public static final int date_picker_layout = 2130903062;

    /**
     * Its name shares a prefix with date_picker_popup_height and date_picker_popup_width in
     * IntegerResources, as time_picker_popup_layout does with the time_picker_popup pair.
     * date_picker_layout, just above, has no size pair of its own.
     */
    public static final int date_picker_popup_layout = 2130903063;

    public static final int direction_list_item = 2130903064;

    /**
     * Among the dialog fragment layouts, express_checkout, ice_message, language_confirmation,
     * map_search, pin, post_card, print and share each share a prefix with a height/width pair in
     * IntegerResources. Others, such as alarm_setting or comment_card, have no such pair.
     */
    public static final int express_checkout_dialog_fragment_layout = 2130903065;

    public static final int flight_stat_detail_item = 2130903066;

    public static final int flight_stat_info_picker_item = 2130903067;

    public static final int flight_stat_info_picker_layout = 2130903068;

    public static final int flight_stats_filter_fragment_layout = 2130903069;

    public static final int flight_stats_filter_picker_layout = 2130903070;

    public static final int flight_stats_fragment_layout = 2130903071;

    /**
     * IntegerResources has flight_stats_popup_height and flight_stats_popup_width, with no
     * info_picker part in the name, so names here and there cannot be matched by simple text
     * substitution.
     */
    public static final int flight_stats_info_picker_popup_layout = 2130903072;

    public static final int flight_stats_section_header_item = 2130903073;

    public static final int floor_plans_activity_layout = 2130903074;

    public static final int floor_plans_detail_fragment_layout = 2130903075;

    public static final int floor_plans_fragment_layout = 2130903076;

    public static final int folio_detail_fragment_layout = 2130903077;

    public static final int folio_fragment_layout = 2130903078;

    public static final int folio_item_layout = 2130903079;

    public static final int global_settings_activity_layout = 2130903080;

    /**
     * ice_alert_dialog_layout and ice_modal_dialog_layout have no size pair. Only ice_message has
     * one, ice_message_dialog_height and ice_message_dialog_width.
     */
    public static final int ice_alert_dialog_layout = 2130903081;

    public static final int ice_application_layout = 2130903082;

    public static final int ice_message_dialog_fragment_layout = 2130903083;

    public static final int ice_modal_dialog_layout = 2130903084;

    public static final int info_detail_fragment_layout = 2130903085;

    public static final int info_fragment_layout = 2130903086;

    public static final int language_confirmation_dialog_fragment_layout = 2130903087;

    public static final int language_item_layout = 2130903088;

    /**
     * IntegerResources has no language_picker_popup size. The language sizes there belong to
     * language_confirmation_dialog.
     */
    public static final int language_picker_popup_layout = 2130903089;

    public static final int languages_fragment_layout = 2130903090;

    public static final int main = 2130903091;

    public static final int map_activity_layout = 2130903092;

    public static final int map_directions_layout = 2130903093;

    public static final int map_search_dialog_fragment_layout = 2130903094;

    public static final int menu_fragment_layout = 2130903095;

    public static final int menu_item_layout = 2130903096;

    public static final int menu_section_fragment_layout = 2130903097;

    public static final int menus_fragment_layout = 2130903098;

    public static final int message_item_layout = 2130903099;

    public static final int messages_detail_fragment_layout = 2130903100;

    public static final int messages_fragment_layout = 2130903101;

    public static final int navigation_dialog_fragment_layout = 2130903102;

    /**
     * The layouts here are named options_picker, while the popup sizes in IntegerResources are
     * named option_picker. Code that pairs a layout with its size has to use both spellings as
     * they stand.
     */
    public static final int options_picker_item = 2130903103;

    public static final int options_picker_layout = 2130903104;

    public static final int options_picker_popup_layout = 2130903105;

    public static final int pay_wall_dialog_fragment_layout = 2130903106;

    public static final int phone_request_submitted_fragment_layout = 2130903107;

    public static final int phone_submenu_fragment_layout = 2130903108;

    public static final int pin_dialog_fragment_layout = 2130903109;

    public static final int post_card_dialog_fragment_layout = 2130903110;

    public static final int premium_menu_item_layout = 2130903111;

    public static final int print_dialog_fragment_layout = 2130903112;

    public static final int printer_item_layout = 2130903113;

    public static final int profile_fragment_layout = 2130903114;

    public static final int radio_fragment_layout = 2130903115;

    public static final int radio_item = 2130903116;

    public static final int radio_station_fragment_layout = 2130903117;

    public static final int request_dialog_fragment_layout = 2130903118;

    public static final int request_field_layout = 2130903119;

    public static final int request_item_layout = 2130903120;

    public static final int requests_detail_fragment_layout = 2130903121;

    public static final int requests_fragment_layout = 2130903122;

    public static final int room_controls_activity_layout = 2130903123;

    public static final int room_key_activity_layout = 2130903124;

    public static final int room_key_confirmation_fragment_layout = 2130903125;

    /**
     * Unlike its room_key_ neighbours, room_key_fragment lacks the _layout suffix. Its id is
     * 2130903126, and the field has to be referenced by this exact name.
     */
    public static final int room_key_fragment = 2130903126;

    public static final int room_key_prompt_dialog_fragment_layout = 2130903127;

    public static final int room_key_subscription_fragment_layout = 2130903128;

    public static final int room_key_unlock_dialog_fragment_layout = 2130903129;

    public static final int section_list_item = 2130903130;

    public static final int settings_fragment_layout = 2130903131;

    /**
     * settings_popup_layout has no settings_popup size pair in IntegerResources, unlike the date,
     * time and option picker popups.
     */
    public static final int settings_popup_layout = 2130903132;

    public static final int share_dialog_fragment_layout = 2130903133;

    public static final int store_activity_layout = 2130903134;

    /**
     * None of the many store_ dialog fragment layouts is named store_dialog, so none of them
     * shares its full prefix with store_dialog_height and store_dialog_width in IntegerResources.
     */
    public static final int store_category_items_dialog_fragment_layout = 2130903135;

    public static final int store_date_time_dialog_fragment_layout = 2130903136;

    public static final int store_item_availability_dialog_fragment_layout = 2130903137;

    public static final int store_item_detail_dialog_fragment_layout = 2130903138;

    public static final int store_item_layout = 2130903139;

    public static final int store_items_fragment_layout = 2130903140;

    public static final int store_menus_fragment_layout = 2130903141;

    public static final int store_option_section_layout = 2130903142;

    public static final int store_option_selection_dialog_fragment_layout = 2130903143;

    public static final int store_option_set_field_layout = 2130903144;

    public static final int store_order_dialog_fragment_layout = 2130903145;

    public static final int store_order_item_layout = 2130903146;

    public static final int store_selection_item_layout = 2130903147;

    public static final int store_terms_and_conditions_dialog_fragment_layout = 2130903148;

    public static final int store_upsell_dialog_fragment_layout = 2130903149;

    public static final int thermostat_layout = 2130903150;

    public static final int time_picker_item = 2130903151;

    public static final int time_picker_layout = 2130903152;

    public static final int time_picker_popup_layout = 2130903153;

    public static final int video_dialog_fragment_layout = 2130903154;

    public static final int weather_dialog_fragment_layout = 2130903155;

    public static final int weather_forecast_item = 2130903156;

    public static final int weather_forecast_large_item = 2130903157;

    /**
     * This last field holds the highest layout id, 2130903158. Every value from 2130903040 through
     * this one is taken, with no gaps.
     */
    public static final int weather_fragment_layout = 2130903158;
}
