/*
 * Holds a table from StoreType ordinals to case numbers 1 to 4 for dining, laundry valet, spa and
 * custom, for lookup by ordinal.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.model.StoreType;

/**
 * <p/>
 * Switch lookup table for {@link StoreType}.
 */
class DisplayTypeSwitchMap {

    /**
     * Sized to every StoreType value; any ordinal not set below stays 0.
     */
    static final int[] $SwitchMap$com$tornelia$icedroidplus$core$model$StoreType = new int[StoreType.values().length];

    static {
        // Each NoSuchFieldError catch leaves its slot at 0 when that constant is missing, so the
        // other entries still load.
        try {
            $SwitchMap$com$tornelia$icedroidplus$core$model$StoreType[StoreType.DINING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$tornelia$icedroidplus$core$model$StoreType[StoreType.LAUNDRY_VALET.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$tornelia$icedroidplus$core$model$StoreType[StoreType.SPA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$tornelia$icedroidplus$core$model$StoreType[StoreType.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
