/*
 * Holds 94 public int constants with color-like names, whose values run without gaps from
 * 2131099648 to 2131099741, each value used once. Every field is static final with a literal
 * value, so Java treats it as a compile-time constant and copies the number into each class that
 * reads it. A changed value therefore reaches callers only after they are recompiled. Nothing here
 * computes or checks the numbers.
 */
package com.tornelia.icedroidplus.core;

public final class ColorResources
{
    /**
     * Lowest value in the table. Each field from here to yellow_light is one above the line before
     * it, so white = black + 69 = 2131099717.
     */
    public static final int black                           = 2131099648;
    /**
     * The black percentage shades take 2131099649 to 2131099667 and rise by one per step in the
     * name, so black_50_percent is 2131099658.
     */
    public static final int black_00_percent                = 2131099649;
    public static final int black_05_percent                = 2131099650;
    public static final int black_10_percent                = 2131099651;
    public static final int black_15_percent                = 2131099652;
    public static final int black_25_percent                = 2131099653;
    public static final int black_30_percent                = 2131099654;
    public static final int black_35_percent                = 2131099655;
    public static final int black_40_percent                = 2131099656;
    public static final int black_45_percent                = 2131099657;
    public static final int black_50_percent                = 2131099658;
    public static final int black_55_percent                = 2131099659;
    public static final int black_60_percent                = 2131099660;
    public static final int black_65_percent                = 2131099661;
    public static final int black_70_percent                = 2131099662;
    public static final int black_75_percent                = 2131099663;
    public static final int black_80_percent                = 2131099664;
    public static final int black_85_percent                = 2131099665;
    public static final int black_90_percent                = 2131099666;
    public static final int black_95_percent                = 2131099667;
    public static final int blue_light                      = 2131099668;
    public static final int common_action_bar_splitter      = 2131099669;
    /**
     * The nine common_signin_btn fields here run from 2131099670 to 2131099678; the two other
     * common_signin_btn fields sit out of order at the end of the class.
     */
    public static final int common_signin_btn_dark_text_default             = 2131099670;
    public static final int common_signin_btn_dark_text_disabled            = 2131099671;
    public static final int common_signin_btn_dark_text_focused             = 2131099672;
    public static final int common_signin_btn_dark_text_pressed             = 2131099673;
    public static final int common_signin_btn_default_background            = 2131099674;
    public static final int common_signin_btn_light_text_default            = 2131099675;
    public static final int common_signin_btn_light_text_disabled           = 2131099676;
    public static final int common_signin_btn_light_text_focused            = 2131099677;
    public static final int common_signin_btn_light_text_pressed            = 2131099678;
    public static final int dark_gray                       = 2131099679;
    public static final int dark_splitter_accent            = 2131099680;
    public static final int default_button_bg_bottom        = 2131099681;
    public static final int default_button_bg_font          = 2131099682;
    public static final int default_button_bg_top           = 2131099683;
    public static final int field_bg_bottom                 = 2131099684;
    public static final int field_bg_font                   = 2131099685;
    public static final int field_bg_font_light             = 2131099686;
    public static final int field_bg_stroke                 = 2131099687;
    public static final int field_bg_top                    = 2131099688;
    public static final int gray                            = 2131099689;
    public static final int gray_light                      = 2131099690;
    public static final int green_light                     = 2131099691;
    public static final int light_gray                      = 2131099692;
    public static final int light_red                       = 2131099693;
    public static final int light_splitter_accent           = 2131099694;
    public static final int orange_light                    = 2131099695;
    public static final int red                             = 2131099696;
    public static final int red_gradient_end                = 2131099697;
    public static final int red_gradient_start              = 2131099698;
    public static final int red_light                       = 2131099699;
    public static final int red_pressed_gradient_end        = 2131099700;
    public static final int red_pressed_gradient_start      = 2131099701;
    public static final int room_controls_button_bg         = 2131099702;
    public static final int trans                           = 2131099703;
    /**
     * The wallet_ fields from here to wallet_link_text_light take 2131099704 to 2131099716 in
     * declaration order; two more wallet_ values follow yellow_light.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 2131099704;
    public static final int wallet_bright_foreground_holo_dark = 2131099705;
    public static final int wallet_bright_foreground_holo_light = 2131099706;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131099707;
    public static final int wallet_dim_foreground_holo_dark = 2131099708;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131099709;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131099710;
    public static final int wallet_highlighted_text_holo_dark = 2131099711;
    public static final int wallet_highlighted_text_holo_light = 2131099712;
    public static final int wallet_hint_foreground_holo_dark = 2131099713;
    public static final int wallet_hint_foreground_holo_light = 2131099714;
    public static final int wallet_holo_blue_light           = 2131099715;
    public static final int wallet_link_text_light          = 2131099716;
    public static final int white                           = 2131099717;
    /**
     * The white shades mirror the black ones at an offset of 69: white_50_percent is 2131099727,
     * which is black_50_percent 2131099658 plus 69.
     */
    public static final int white_00_percent                = 2131099718;
    public static final int white_05_percent                = 2131099719;
    public static final int white_10_percent                = 2131099720;
    public static final int white_15_percent                = 2131099721;
    public static final int white_25_percent                = 2131099722;
    public static final int white_30_percent                = 2131099723;
    public static final int white_35_percent                = 2131099724;
    public static final int white_40_percent                = 2131099725;
    public static final int white_45_percent                = 2131099726;
    public static final int white_50_percent                = 2131099727;
    public static final int white_55_percent                = 2131099728;
    public static final int white_60_percent                = 2131099729;
    public static final int white_65_percent                = 2131099730;
    public static final int white_70_percent                = 2131099731;
    public static final int white_75_percent                = 2131099732;
    public static final int white_80_percent                = 2131099733;
    public static final int white_85_percent                = 2131099734;
    public static final int white_90_percent                = 2131099735;
    public static final int white_95_percent                = 2131099736;
    /**
     * Ends the ascending run at 2131099737, which is 89 above black.
     */
    public static final int yellow_light                    = 2131099737;
    /**
     * From here declaration order and value order part: these two take 2131099740 and 2131099741,
     * while the two fields below fill 2131099738 and 2131099739, so reading the class from top to
     * bottom does not give ascending values.
     */
    public static final int wallet_primary_text_holo_light = 2131099740;
    public static final int wallet_secondary_text_holo_dark = 2131099741;
    /**
     * With the two fields above, these close the run and leave no unused value between 2131099648
     * and 2131099741, so any new value inside that span would repeat an existing one.
     */
    public static final int common_signin_btn_text_dark     = 2131099738;
    public static final int common_signin_btn_text_light    = 2131099739;
}
