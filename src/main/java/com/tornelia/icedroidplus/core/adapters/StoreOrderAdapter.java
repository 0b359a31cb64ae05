/*
 * Lists the StoreItem entries of an order as rows showing name and quantity, optional special
 * instructions, the enabled modifiers, the total price and a remove button. buildModifierText
 * walks each item's option sets recursively and produces HTML lines, which getView renders with
 * Html.fromHtml. Each bind attaches a StoreOrderEditListener to the content area and a
 * StoreOrderRemoveListener to the remove button. Both listeners hold this adapter and the row
 * position, and they read items and context through package access.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.R;
import com.tornelia.icedroidplus.core.domain.OptionSet;
import com.tornelia.icedroidplus.core.domain.OptionSetModifier;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.math.BigDecimal;
import java.util.List;

public class StoreOrderAdapter extends SelectableAdapter
{
	Context			context;
	private LayoutInflater	inflater;
	List	items;

	public StoreOrderAdapter(final Context context, final List items)
	{
		// This class's own context field, which the listeners read, and the inherited field are
		// both set to the same context.
		this.context = context;
		super.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Builds one line per enabled modifier in option-set order, each followed directly by the
	 * lines of that modifier's nested option sets. level only decides whether the trailing break
	 * is stripped, so nested entries are not indented. Disabled modifiers are skipped together
	 * with everything nested under them.
	 */
	private String buildModifierText(final List optionSets, final int level)
	{
		String result = "";

		for (final Object optionSet : optionSets)
			for (final OptionSetModifier modifier : (List<OptionSetModifier>) ((OptionSet) optionSet).modifiers)
			{
				if (modifier.enabled)
				{
					result += "- ";
					result += modifier.itemName;
					result += "<br>";

					// add included modifiers
					result += this.buildModifierText(modifier.optionSets, level + 1);
				}
			}

		// remove trailing break tag for the top level
		if (level == 0 && result.endsWith("<br>"))
			result = result.substring(0, result.length() - 4);

		// Example: an enabled A with a nested enabled B gives "- A<br>- B<br>" from the loop,
		// which is returned as "- A<br>- B". Empty or all-disabled input returns the empty string.
		return result;
	}

	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(final int position)
	{
		return this.items.get(position);
	}

	@Override
	public long getItemId(final int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		StoreOrderHolder holder;

		// first time through
		if (convertView == null)
		{
			holder = new StoreOrderHolder(this);
			convertView = this.inflater.inflate(R.layout.store_order_item_layout, null);

			holder.removeButton = (ImageButton) convertView.findViewById(R.id.storeorderitem_remove);
			holder.nameView = (TextViewPlus) convertView.findViewById(R.id.storeorderitem_name);
			holder.specialInstructionsView = (TextViewPlus) convertView.findViewById(R.id.storeorderitem_specialinstructions);
			holder.modifiersView = (TextViewPlus) convertView.findViewById(R.id.storeorderitem_modifiers);
			holder.priceView = (TextViewPlus) convertView.findViewById(R.id.storeorderitem_price);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.storeorderitem_content);

			convertView.findViewById(R.id.storeorderitem_contentbg).setBackgroundDrawable(helper.pressedSelectedDrawable(this.context));

			holder.removeButton.setImageDrawable(helper.modalCloseIconTinted(this.context));

			holder.nameView.setTextColor(helper.pressedSelectedColors(this.context));

			holder.specialInstructionsView.setTextColor(helper.pressedSelectedColors(this.context));
			holder.modifiersView.setTextColor(helper.pressedSelectedColors(this.context));
			holder.priceView.setTextColor(helper.pressedSelectedTextColors(this.context));

			convertView.setTag(holder);
		}
		// reusing object
		else
		{
			holder = (StoreOrderHolder) convertView.getTag();
		}

		// The quantity is formatted through NumberFormatter and shown in parentheses after the
		// name.
		holder.nameView.setText(((StoreItem) this.items.get(position)).itemName +
		        " (" + NumberFormatter.formatNumber(((StoreItem) this.items.get(position)).quantity) + ")");

		// display special instructions
		if (!HttpUtility.isEmptyResponse(((StoreItem) this.items.get(position)).notes))
		{
			holder.specialInstructionsView.setText(((StoreItem) this.items.get(position)).notes);
			holder.specialInstructionsView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.specialInstructionsView.setVisibility(View.GONE);
		}

		// display modifiers
		final String modifierText = this.buildModifierText(((StoreItem) this.items.get(position)).options, 0);
		// An empty modifier string hides the view, so rows without modifiers take no extra space.
		if (modifierText.isEmpty())
		{
			holder.modifiersView.setVisibility(View.GONE);
		}
		else
		{
			holder.modifiersView.setText(Html.fromHtml(modifierText));
			holder.modifiersView.setVisibility(View.VISIBLE);
		}

		// Both listeners are replaced on every bind so that a recycled row acts on its current
		// position rather than the position it was first created for.
		holder.contentLayout.setOnClickListener(new StoreOrderEditListener(this, position));
		holder.removeButton.setOnClickListener(new StoreOrderRemoveListener(this, position));

		// Uses the total price rather than the unit price, and a total of zero or less shows the
		// complimentary label.
		if (((StoreItem) this.items.get(position)).getTotalPrice().amount.compareTo(new BigDecimal(0)) == 1)
		{
			holder.priceView.setText(((StoreItem) this.items.get(position)).getTotalPrice().formatCurrency());
		}
		else
		{
			holder.priceView.setText(LocalizedText.getText("currency", "complimentaryItemLabel"));
		}

		return convertView;
	}
}
