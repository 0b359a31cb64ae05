/*
 * Reacts to a modifier row's check box by writing the new state into the modifier at its fixed
 * position in the owning OptionSetAdapter. If that adapter has a listener, it then reports the
 * option set, the modifier, the state and the adapter's level plus one.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.widget.CompoundButton;

import com.tornelia.icedroidplus.core.domain.OptionSetModifier;

class OptionModifierListener implements CompoundButton.OnCheckedChangeListener
{
	final OptionSetAdapter	owner;
	final int			position;

	OptionModifierListener(final OptionSetAdapter owner, final int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		((OptionSetModifier) this.owner.modifiers.get(this.position)).enabled = isChecked;

		// The listener is optional, and the modifier's enabled flag is updated whether or not a
		// listener is set.
		if (this.owner.listener != null)
			this.owner.listener.onOptionSetChanged(this.owner.optionSet, (OptionSetModifier) this.owner.modifiers.get(this.position), isChecked, this.owner.level + 1);
	}
}
