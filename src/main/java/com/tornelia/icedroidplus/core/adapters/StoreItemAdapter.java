/*
 * Binds StoreItem entries to menu rows that show the name, an optional description, the price and
 * an optional image. Clicking a row adds its item through a StoreItemAddListener. A
 * StoreItemHolder stored as the view tag caches the four views, so styling happens once per
 * inflated row while the per-item content is rebound on every call.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.R;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.ImageManager;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.menu.StoreItemAddListener;

import java.math.BigDecimal;
import java.util.List;

public class StoreItemAdapter extends SelectableAdapter
{
	private LayoutInflater	inflater;
	private List	items;

	public StoreItemAdapter(final Context context, final List items)
	{
		// context is not declared in this class; it is the inherited field that getView passes to
		// helper, ImageManager and the click listener.
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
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
		StoreItemHolder holder;

		// first time through
		if (convertView == null)
		{
			holder = new StoreItemHolder(this);
			convertView = this.inflater.inflate(R.layout.store_item_layout, null);

			holder.imageView = (ImageView) convertView.findViewById(R.id.diningitem_image);
			holder.nameView = (TextViewPlus) convertView.findViewById(R.id.diningitem_name);
			holder.descriptionView = (TextViewPlus) convertView.findViewById(R.id.diningitem_description);
			holder.priceView = (TextViewPlus) convertView.findViewById(R.id.diningitem_price);

			holder.nameView.setTextColor(helper.pressedSelectedColors(this.context));
			holder.descriptionView.setTextColor(helper.pressedSelectedColors(this.context));
			holder.priceView.setTextColor(helper.pressedSelectedTextColors(this.context));
			convertView.findViewById(R.id.diningitem_main).setBackgroundDrawable(helper.pressedSelectedDrawable(this.context));

			convertView.setTag(holder);
		}
		// reusing object
		else
		{
			holder = (StoreItemHolder) convertView.getTag();
		}

		// itemName must be non-null, since it is trimmed before display.
		holder.nameView.setText(((StoreItem)this.items.get(position)).itemName.trim());

		// Prices above zero are formatted as currency, while zero or negative prices show the
		// localized complimentary label instead.
		if (((StoreItem) this.items.get(position)).price.amount.compareTo(new BigDecimal(0)) == 1)
		{
			holder.priceView.setText(((StoreItem) this.items.get(position)).price.formatCurrency());
		}
		else
		{
			holder.priceView.setText(LocalizedText.getText("currency", "complimentaryItemLabel"));
		}

		// A null or empty description hides the view so the row collapses. Because the view is
		// recycled, it has to be set back to VISIBLE explicitly when a description is present.
		if (((StoreItem) this.items.get(position)).description == null || ((StoreItem) this.items.get(position)).description.isEmpty())
		{
			holder.descriptionView.setVisibility(View.GONE);
		}
		else
		{
			holder.descriptionView.setText(((StoreItem)this.items.get(position)).description.trim());
			holder.descriptionView.setVisibility(View.VISIBLE);
		}

		// The image view is hidden whenever HttpUtility.isEmptyResponse reports imageMedium as
		// empty, so a recycled row does not keep showing the previous item's picture.
		if (!HttpUtility.isEmptyResponse(((StoreItem) this.items.get(position)).imageMedium))
		{
			ImageManager.getInstance().displayImage(this.context, ((StoreItem) this.items.get(position)).imageMedium, holder.imageView);
			holder.imageView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.imageView.setVisibility(View.GONE);
		}

		// A new listener is created on each bind, which ties the click to the item now at this
		// position rather than the item the recycled row showed before.
		convertView.setOnClickListener(new StoreItemAddListener(this.context, (StoreItem) this.items.get(position)));

		return convertView;
	}

}
