/*
 * Holds ten int ids for raw resources, which the class comment calls sounds, numbered 2131034112
 * to 2131034121 in the same order as the names. Like the other resource classes, it has no methods
 * or state.
 */
package com.tornelia.icedroidplus.core;

/** 
 * Raw (sound) resource identifiers.
 */
public final class RawResources {

    public static final int ambient = 2131034112;

    public static final int birds = 2131034113;

    public static final int chill_out = 2131034114;

    public static final int digital = 2131034115;

    public static final int drums = 2131034116;

    public static final int guitar = 2131034117;

    public static final int ocean_waves = 2131034118;

    public static final int piano = 2131034119;

    public static final int red_alert = 2131034120;

    public static final int trance = 2131034121;
}
