/*
 * Lists 71 int constants with style-attribute-like names, numbered without gaps from 2130771968 to
 * 2130772038 in declaration order, so each field is one above the field before it. Like the other
 * constant tables in this package, the values are compile-time constants that callers copy in when
 * they are compiled, so renumbering means rebuilding every user.
 */
package com.tornelia.icedroidplus.core;

public final class StyleAttrResources
{
    /**
     * The first 36 fields, active_bg_bottom through services_bg_top, are sorted by name and span
     * 2130771968 to 2130772003; many come in _top, _bottom and _font sets.
     */
    public static final int active_bg_bottom                = 2130771968;
    public static final int active_bg_font                  = 2130771969;
    public static final int active_bg_top                   = 2130771970;
    public static final int active_text                     = 2130771971;
    public static final int announcement_bg_bottom          = 2130771972;
    public static final int announcement_bg_bottom_trans    = 2130771973;
    public static final int announcement_bg_font            = 2130771974;
    public static final int announcement_bg_top             = 2130771975;
    public static final int announcement_bg_top_trans       = 2130771976;
    public static final int base_bg                         = 2130771977;
    public static final int base_bg_font                    = 2130771978;
    public static final int base_bg_font_light              = 2130771979;
    public static final int card_bg_bottom                  = 2130771980;
    public static final int card_bg_font                    = 2130771981;
    public static final int card_bg_top                     = 2130771982;
    public static final int content_bg                      = 2130771983;
    public static final int content_bg_font                 = 2130771984;
    public static final int content_bg_font_light           = 2130771985;
    public static final int font_1                          = 2130771986;
    public static final int font_1_bold                     = 2130771987;
    public static final int font_2                          = 2130771988;
    public static final int font_3                          = 2130771989;
    public static final int header_bar_bg_bottom            = 2130771990;
    public static final int header_bar_bg_font              = 2130771991;
    public static final int header_bar_bg_top               = 2130771992;
    public static final int image_bg                        = 2130771993;
    public static final int light_active_bg_bottom          = 2130771994;
    public static final int light_active_bg_top             = 2130771995;
    public static final int page_title_font                 = 2130771996;
    public static final int section_bg                      = 2130771997;
    public static final int section_bg_font                 = 2130771998;
    public static final int section_bg_font_light           = 2130771999;
    public static final int services_bg_bottom              = 2130772000;
    public static final int services_bg_font                = 2130772001;
    public static final int services_bg_font_light          = 2130772002;
    public static final int services_bg_top                 = 2130772003;
    /**
     * Name order stops here: adSize starts a run at 2130772004 that keeps its own grouping rather
     * than alphabetical order, so placing a new field by name would not give it the next free
     * value.
     */
    public static final int adSize                          = 2130772004;
    public static final int adSizes                         = 2130772005;
    public static final int adUnitId                        = 2130772006;
    public static final int mapType                         = 2130772007;
    /**
     * The five camera fields hold 2130772008 to 2130772012, directly after mapType at 2130772007.
     */
    public static final int cameraBearing                   = 2130772008;
    public static final int cameraTargetLat                 = 2130772009;
    public static final int cameraTargetLng                 = 2130772010;
    public static final int cameraTilt                      = 2130772011;
    public static final int cameraZoom                      = 2130772012;
    /**
     * The six ui-prefixed fields take 2130772013 to 2130772018.
     */
    public static final int uiCompass                       = 2130772013;
    public static final int uiRotateGestures                = 2130772014;
    public static final int uiScrollGestures                = 2130772015;
    public static final int uiTiltGestures                  = 2130772016;
    public static final int uiZoomControls                  = 2130772017;
    public static final int uiZoomGestures                  = 2130772018;
    public static final int useViewLifecycle                = 2130772019;
    public static final int zOrderOnTop                     = 2130772020;
    public static final int theme                           = 2130772021;
    public static final int environment                     = 2130772022;
    public static final int fragmentStyle                   = 2130772023;
    public static final int fragmentMode                    = 2130772024;
    /**
     * The four buyButton fields take 2130772025 to 2130772028, and the seven maskedWalletDetails
     * fields continue directly from 2130772029.
     */
    public static final int buyButtonHeight                 = 2130772025;
    public static final int buyButtonWidth                  = 2130772026;
    public static final int buyButtonText                   = 2130772027;
    public static final int buyButtonAppearance             = 2130772028;
    public static final int maskedWalletDetailsTextAppearance               = 2130772029;
    public static final int maskedWalletDetailsHeaderTextAppearance         = 2130772030;
    public static final int maskedWalletDetailsBackground                   = 2130772031;
    public static final int maskedWalletDetailsButtonTextAppearance         = 2130772032;
    public static final int maskedWalletDetailsButtonBackground             = 2130772033;
    public static final int maskedWalletDetailsLogoTextColor                = 2130772034;
    public static final int maskedWalletDetailsLogoImageType                = 2130772035;
    /**
     * These last three fields end the table at 2130772038; no field in the class goes higher, so
     * 2130772039 is the next unused value above the run.
     */
    public static final int custom_font                     = 2130772036;
    public static final int date_font                       = 2130772037;
    public static final int date_format                     = 2130772038;
}
