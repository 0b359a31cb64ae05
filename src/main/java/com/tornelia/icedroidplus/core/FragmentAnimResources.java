/*
 * Declares eight int constants on 2130968576 to 2130968583 in declaration order, in in/out and
 * enter/exit pairs, with each out or exit value directly after its partner.
 */
package com.tornelia.icedroidplus.core;

public final class FragmentAnimResources
{
    public static final int fragment_fade_in            = 2130968576;
    public static final int fragment_fade_out           = 2130968577;
    public static final int fragment_scale_in           = 2130968578;
    public static final int fragment_scale_out          = 2130968579;
    public static final int fragment_slide_left_enter   = 2130968580;
    public static final int fragment_slide_left_exit    = 2130968581;
    public static final int fragment_slide_right_enter  = 2130968582;
    public static final int fragment_slide_right_exit   = 2130968583;
}
