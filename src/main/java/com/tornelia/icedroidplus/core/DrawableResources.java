/*
 * Holds 171 public int constants with icon and image names, whose values cover 2130837504 to
 * 2130837674 with no gaps or repeats. Apart from the first few lines, the values rise by one per
 * line in declaration order, and the names mostly follow alphabetical order. The size of a value
 * therefore says nothing about what its name describes. Each field is a compile-time constant, so
 * callers keep their own copy of the number and see a change only when recompiled.
 */
package com.tornelia.icedroidplus.core;

public final class DrawableResources
{
    /**
     * The seven fields from here to back take 2130837505 to 2130837511; the value 2130837504, one
     * below this run, is declared after back.
     */
    public static final int alarm_off_icon          = 2130837505;
    public static final int alarm_on_icon           = 2130837506;
    public static final int arrivals                = 2130837507;
    public static final int arrivals_on             = 2130837508;
    public static final int arrow_back              = 2130837509;
    public static final int arrow_forward           = 2130837510;
    public static final int back                    = 2130837511;
    public static final int a                       = 2130837504;
    /**
     * From here each line adds one to the line above, ending at weather_tstormrain = 2130837674. A
     * field's value is 2130837512 plus its distance from this line, so battery_50_light, five
     * lines down, is 2130837517.
     */
    public static final int battery_100_dark        = 2130837512;
    public static final int battery_100_light       = 2130837513;
    /**
     * Name sorting places 25 after 100, so battery_25_dark is 2130837514 while battery_100_dark is
     * 2130837512; comparing these constants does not compare battery levels.
     */
    public static final int battery_25_dark         = 2130837514;
    public static final int battery_25_light        = 2130837515;
    public static final int battery_50_dark         = 2130837516;
    public static final int battery_50_light        = 2130837517;
    public static final int battery_75_dark         = 2130837518;
    public static final int battery_75_light        = 2130837519;
    /**
     * Plain/light and dark/light pairs sit on adjacent values with the light variant one higher,
     * as with bolt 2130837520 and bolt_light 2130837521.
     */
    public static final int bolt                    = 2130837520;
    public static final int bolt_light              = 2130837521;
    public static final int browser_back            = 2130837522;
    /**
     * Each browser action has its idle image and its pressed or active image on adjacent values,
     * idle first, as with browser_back 2130837522 and browser_back_press 2130837523.
     */
    public static final int browser_back_press      = 2130837523;
    public static final int browser_forward         = 2130837524;
    public static final int browser_forward_press   = 2130837525;
    public static final int browser_print           = 2130837526;
    public static final int browser_print_active    = 2130837527;
    public static final int browser_refresh         = 2130837528;
    public static final int browser_refresh_pressed = 2130837529;
    public static final int browser_share           = 2130837530;
    public static final int browser_share_active    = 2130837531;
    public static final int bus                     = 2130837532;
    public static final int bus_active              = 2130837533;
    /**
     * calendar_back is 2130837534 and calendar_forward is 2130837536; they are two apart because
     * calendar_dark sorts between them.
     */
    public static final int calendar_back           = 2130837534;
    public static final int calendar_dark           = 2130837535;
    public static final int calendar_forward        = 2130837536;
    public static final int car                     = 2130837537;
    public static final int car_active              = 2130837538;
    public static final int checkmark               = 2130837539;
    public static final int checkmark_dark          = 2130837540;
    public static final int checkmark_light         = 2130837541;
    public static final int checkmark_option_sets   = 2130837542;
    public static final int chevron                 = 2130837543;
    public static final int clock_dark              = 2130837544;
    public static final int clock_light             = 2130837545;
    public static final int close_dark              = 2130837546;
    public static final int close_light             = 2130837547;
    /**
     * The 24 common_signin_btn fields run from 2130837548 to 2130837571: the 12 icon variants come
     * first and the 12 text variants after, each group in name order.
     */
    public static final int common_signin_btn_icon_dark             = 2130837548;
    public static final int common_signin_btn_icon_disabled_dark    = 2130837549;
    public static final int common_signin_btn_icon_disabled_focus_dark      = 2130837550;
    public static final int common_signin_btn_icon_disabled_focus_light     = 2130837551;
    public static final int common_signin_btn_icon_disabled_light           = 2130837552;
    public static final int common_signin_btn_icon_focus_dark               = 2130837553;
    public static final int common_signin_btn_icon_focus_light              = 2130837554;
    public static final int common_signin_btn_icon_light                    = 2130837555;
    public static final int common_signin_btn_icon_normal_dark              = 2130837556;
    public static final int common_signin_btn_icon_normal_light             = 2130837557;
    public static final int common_signin_btn_icon_pressed_dark              = 2130837558;
    public static final int common_signin_btn_icon_pressed_light            = 2130837559;
    public static final int common_signin_btn_text_dark             = 2130837560;
    public static final int common_signin_btn_text_disabled_dark            = 2130837561;
    public static final int common_signin_btn_text_disabled_focus_dark      = 2130837562;
    public static final int common_signin_btn_text_disabled_focus_light     = 2130837563;
    public static final int common_signin_btn_text_disabled_light           = 2130837564;
    public static final int common_signin_btn_text_focus_dark               = 2130837565;
    public static final int common_signin_btn_text_focus_light              = 2130837566;
    public static final int common_signin_btn_text_light                    = 2130837567;
    public static final int common_signin_btn_text_normal_dark              = 2130837568;
    public static final int common_signin_btn_text_normal_light             = 2130837569;
    public static final int common_signin_btn_text_pressed_dark             = 2130837570;
    public static final int common_signin_btn_text_pressed_light            = 2130837571;
    public static final int dashboard               = 2130837572;
    public static final int dashboard_press         = 2130837573;
    public static final int departures              = 2130837574;
    public static final int departures_on           = 2130837575;
    public static final int drop_shadow             = 2130837576;
    public static final int drop_shadow_center      = 2130837577;
    public static final int email_icon              = 2130837578;
    public static final int export_dark             = 2130837579;
    public static final int export_light            = 2130837580;
    public static final int font_size_128           = 2130837581;
    public static final int header_logo             = 2130837582;
    public static final int ic_alarm                = 2130837583;
    public static final int ic_audio_alarm          = 2130837584;
    /**
     * ic_folio, ic_language, ic_messages, ic_requests and ic_settings each have an _active partner
     * exactly one higher, such as ic_folio 2130837585 and ic_folio_active 2130837586.
     */
    public static final int ic_folio                = 2130837585;
    public static final int ic_folio_active         = 2130837586;
    public static final int ic_language             = 2130837587;
    public static final int ic_language_active      = 2130837588;
    public static final int ic_messages             = 2130837589;
    public static final int ic_messages_active      = 2130837590;
    /**
     * The four ic_plusone size variants take 2130837591 to 2130837594 in name order: medium,
     * small, standard, tall.
     */
    public static final int ic_plusone_medium_off_client    = 2130837591;
    public static final int ic_plusone_small_off_client     = 2130837592;
    public static final int ic_plusone_standard_off_client  = 2130837593;
    public static final int ic_plusone_tall_off_client      = 2130837594;
    public static final int ic_requests             = 2130837595;
    public static final int ic_requests_active      = 2130837596;
    public static final int ic_settings             = 2130837597;
    public static final int ic_settings_active      = 2130837598;
    public static final int ic_weather              = 2130837599;
    public static final int ice_logo                = 2130837600;
    public static final int ice_logo_icon           = 2130837601;
    public static final int ice_logo_text           = 2130837602;
    public static final int icon                    = 2130837603;
    public static final int intelity_logo           = 2130837604;
    public static final int language_dark           = 2130837605;
    public static final int language_light          = 2130837606;
    public static final int left_arrow_light        = 2130837607;
    public static final int loading                 = 2130837608;
    public static final int message_back            = 2130837609;
    public static final int messages_white          = 2130837610;
    public static final int minus                   = 2130837611;
    public static final int modal_close             = 2130837612;
    /**
     * nav_back and nav_back_off are 2130837613 and 2130837614, and the three other nav_ fields
     * continue up to 2130837617.
     */
    public static final int nav_back                = 2130837613;
    public static final int nav_back_off            = 2130837614;
    public static final int nav_dashboard           = 2130837615;
    public static final int nav_destinations        = 2130837616;
    public static final int nav_services            = 2130837617;
    public static final int notify                  = 2130837618;
    public static final int openways_logo           = 2130837619;
    public static final int placeholder             = 2130837620;
    public static final int plus                    = 2130837621;
    public static final int powered_by_google_dark  = 2130837622;
    public static final int powered_by_google_light = 2130837623;
    public static final int premium_crown           = 2130837624;
    public static final int printer_dark            = 2130837625;
    public static final int printer_light           = 2130837626;
    public static final int profile                 = 2130837627;
    public static final int profile_press           = 2130837628;
    public static final int radio_play              = 2130837629;
    public static final int radio_stop              = 2130837630;
    /**
     * The rc_ fields fill 2130837631 to 2130837637, with the three rc_icon variants first and then
     * left, minus, plus and right.
     */
    public static final int rc_icon                 = 2130837631;
    public static final int rc_icon_dark            = 2130837632;
    public static final int rc_icon_light           = 2130837633;
    public static final int rc_left                 = 2130837634;
    public static final int rc_minus                = 2130837635;
    public static final int rc_plus                 = 2130837636;
    public static final int rc_right                = 2130837637;
    public static final int right_arrow_light       = 2130837638;
    /**
     * The four unlock frames are consecutive in frame order, 2130837639 to 2130837642, so
     * room_key_unlock_frame_0 + k equals frame k for k from 0 to 3. Renumbering them, or inserting
     * a field between them, breaks that relation.
     */
    public static final int room_key_unlock_frame_0 = 2130837639;
    public static final int room_key_unlock_frame_1 = 2130837640;
    public static final int room_key_unlock_frame_2 = 2130837641;
    public static final int room_key_unlock_frame_3 = 2130837642;
    public static final int roomkey_dark            = 2130837643;
    public static final int roomkey_white           = 2130837644;
    public static final int roomkey_white_large     = 2130837645;
    public static final int search_dark             = 2130837646;
    public static final int search_white            = 2130837647;
    public static final int services_dark           = 2130837648;
    public static final int services_light          = 2130837649;
    /**
     * settings_dark, settings_light and settings_white hold 2130837650 to 2130837652, the same
     * three-variant layout used by rc_icon.
     */
    public static final int settings_dark           = 2130837650;
    public static final int settings_light          = 2130837651;
    public static final int settings_white          = 2130837652;
    public static final int star_off                = 2130837653;
    public static final int star_on                 = 2130837654;
    public static final int temp_50_30              = 2130837655;
    public static final int temp_dark               = 2130837656;
    public static final int temp_light              = 2130837657;
    public static final int time_icon               = 2130837658;
    public static final int unlock                  = 2130837659;
    public static final int viewall                 = 2130837660;
    public static final int viewall_small           = 2130837661;
    /**
     * volume_high is 2130837662 and volume_low is 2130837663, so the higher level gets the lower
     * value here as well.
     */
    public static final int volume_high             = 2130837662;
    public static final int volume_low              = 2130837663;
    public static final int walk                    = 2130837664;
    public static final int walk_active             = 2130837665;
    /**
     * The nine weather_ fields end the table at 2130837666 to 2130837674, in name order rather
     * than on any weather scale.
     */
    public static final int weather_cloudy          = 2130837666;
    public static final int weather_partlycloudy    = 2130837667;
    public static final int weather_partlyrain      = 2130837668;
    public static final int weather_partlysunny     = 2130837669;
    public static final int weather_rain            = 2130837670;
    public static final int weather_snow            = 2130837671;
    public static final int weather_sunny           = 2130837672;
    public static final int weather_tstorm          = 2130837673;
    public static final int weather_tstormrain      = 2130837674;
}
