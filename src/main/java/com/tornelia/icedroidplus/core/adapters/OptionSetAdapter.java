/*
 * Lists the modifiers of one OptionSet as check-box rows and enforces the set's maximum total
 * weight. The constructor sums the weights of the modifiers that are already enabled to find how
 * much allowance is left. getView then uses that result to grey out and disable unchecked rows
 * that would go over the limit. Each bound check box gets an OptionModifierListener, which reads
 * the package fields modifiers, optionSet, listener and level to update the modifier and notify
 * the listener.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.R;
import com.tornelia.icedroidplus.core.domain.OptionSet;
import com.tornelia.icedroidplus.core.domain.OptionSetModifier;
import com.tornelia.icedroidplus.core.fragments.OptionSetListener;

import java.math.BigDecimal;
import java.util.List;

public class OptionSetAdapter extends SelectableAdapter
{
	private int					selectedCost		= 0;
	private int					remainingAllowance	= 0;
	private boolean				limitReached;
	List			modifiers;
	int level;

	OptionSet						optionSet;

	private LayoutInflater	inflater;

	private Context					context;

	OptionSetListener		listener;

	public OptionSetAdapter(final Context context, final OptionSet optionSet, final OptionSetListener listener, final int level)
	{
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.optionSet = optionSet;
		this.modifiers = optionSet.modifiers;
		this.level = level;
		this.listener = listener;

		// A max of zero or less skips the sum, so selectedCost stays 0, limitReached stays false
		// and remainingAllowance ends up equal to max.
		if (optionSet.max > 0)
		{
			for (final OptionSetModifier modifier : (List<OptionSetModifier>) optionSet.modifiers)
			{
				if (modifier.enabled)
					this.selectedCost += modifier.weight;

				// The loop stops at the first point where the running sum equals max exactly. For
				// example, max 3 with enabled weights 1 then 2 gives cost 3 and sets limitReached
				// to true. A sum that jumps past max without ever equalling it leaves limitReached
				// false and the loop keeps running.
				if (this.selectedCost == optionSet.max)
				{
					this.limitReached = true;
					break;
				}
			}
		}

		// Example: max 5 with enabled weights 1 and 2 gives a remainingAllowance of 2.
		this.remainingAllowance = optionSet.max - this.selectedCost;
	}

	@Override
	public int getCount()
	{
		return this.modifiers.size();
	}

	@Override
	public Object getItem(final int position)
	{
		return this.modifiers.get(position);
	}

	@Override
	public long getItemId(final int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		OptionModifierHolder holder;

		// first time through
		if (convertView == null)
		{
			holder = new OptionModifierHolder(this);
			convertView = this.inflater.inflate(R.layout.store_selection_item_layout, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.storeselectionitem_check);
			holder.checkBox.setBackgroundDrawable(helper.checkedButtonBackground(this.context));

			holder.nameView = (TextViewPlus) convertView.findViewById(R.id.storeselectionitem_name);
			convertView.setTag(holder);
		}
		// reusing object
		else
		{
			holder = (OptionModifierHolder) convertView.getTag();
		}

		// compareTo returning 1 means the price is above zero, and only then is the formatted
		// price appended to the name.
		if (((OptionSetModifier) this.modifiers.get(position)).price.amount.compareTo(new BigDecimal(0)) == 1)
		{
			holder.nameView.setText(((OptionSetModifier) this.modifiers.get(position)).itemName + " - " + ((OptionSetModifier) this.modifiers.get(position)).price.formatCurrency());
		}
		else
		{
			holder.nameView.setText(((OptionSetModifier) this.modifiers.get(position)).itemName);
		}

		// The old listener is detached first so that setChecked on a recycled row does not fire it
		// and flip the modifier at that row's previous position.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(((OptionSetModifier) this.modifiers.get(position)).enabled);
		holder.checkBox.setOnCheckedChangeListener(new OptionModifierListener(this, position));

		// Checked rows stay enabled so they can still be unchecked. An unchecked row is blocked
		// when the limit was reached or when its weight is above the remaining allowance, for
		// example weight 3 against an allowance of 2. Only the constructor sets limitReached and
		// remainingAllowance.
		if ((this.limitReached || ((OptionSetModifier) this.modifiers.get(position)).weight > this.remainingAllowance) && !holder.checkBox.isChecked())
		{
			holder.checkBox.setEnabled(false);
			convertView.setAlpha(0.5F);
		}
		else
		{
			holder.checkBox.setEnabled(true);
			convertView.setAlpha(1.0F);
		}

		return convertView;
	}
}
