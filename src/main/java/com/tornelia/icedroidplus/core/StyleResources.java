/*
 * Holds eight int style ids, numbered 2131427329 to 2131427336 in the order listed, and the last
 * four share the WalletFragmentDefault prefix. The class has no methods or state.
 */
package com.tornelia.icedroidplus.core;

/** 
 * Style resource identifiers.
 */
public final class StyleResources {

    public static final int AppTheme = 2131427329;

    public static final int PopupAnimation = 2131427330;

    public static final int Theme_IAPTheme = 2131427331;

    public static final int Theme_Transparent = 2131427332;

    public static final int WalletFragmentDefaultButtonTextAppearance = 2131427333;

    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131427334;

    public static final int WalletFragmentDefaultDetailsTextAppearance = 2131427335;

    public static final int WalletFragmentDefaultStyle = 2131427336;
}
