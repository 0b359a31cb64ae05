/*
 * Callback interface reporting that a modifier in an option set was selected or deselected, along
 * with a position.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.OptionSet;
import com.tornelia.icedroidplus.core.domain.OptionSetModifier;

/**
 * Listener for option set changes.
 */
public interface OptionSetListener  {
    void onOptionSetChanged(OptionSet optionSet, OptionSetModifier modifier, boolean selected, int position);
}
