package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.ImageManager;
import com.tornelia.icedroidplus.core.utility.menu.ItemTouchListener;

import java.util.List;

/**
 * An adapter for a grid of menu info
 * 
 * 
 */
public class MenuGridAdapter extends SelectableAdapter {

	/**
	 * List<Menu> menus to show in this adapter the order in this adapter is the same as this list in order to generate
	 * the list correctly.
	 */
	private List menus;

	/**
	 * The inflater to use using in this adapter.
	 */
	private LayoutInflater inflater;

	/**
	 * Initializes an instance of the MenuGridAdapter.
	 * @param context
	 *        The Context the adapter is running in.
	 * @param menus
	 *        The List<Menu> to show in this adapter the order in this adapter is the same as this list in order to
	 *        generate the list correctly.
	 */
	public MenuGridAdapter(Context context, List menus) {
		this.context = context;
		// Kept by reference, so the order of this list is the order of the grid.
		this.menus = menus;
		inflater = LayoutInflater.from(this.context);

		// Registers this adapter with the GuestUserInfo singleton when it is constructed.
		GuestUserInfo.getInstance().addListener(this);
	}

	public GenericMenu getMenu(int position) {
		return (GenericMenu)menus.get(position);
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		return getMenu(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuGridHolder holder;
		if (convertView == null) {
			holder = new MenuGridHolder(this);

			// Theme drawables, the layer type and the touch listener are set only when a view is
			// first created; reused views keep them.
			convertView = inflater.inflate(LayoutResources.menu_item_layout, null);
			holder.nameView = (TextViewPlus) convertView
			        .findViewById(ResourceIds.menuItemName);
			holder.nameView.setBackgroundDrawable(helper.blackGradient(context));
			
			holder.imageView = (ImageView) convertView.findViewById(ResourceIds.menuItemImage);
			holder.imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			
			holder.premiumDecoration = (RelativeLayout) convertView
			        .findViewById(ResourceIds.menuItemPremiumDecoration);
			// Both decorations get the same value, chosen by HttpUtility.isTablet.
			holder.premiumDecoration.setBackgroundDrawable(helper.transOutlinedDrawable(context,
			        HttpUtility.isTablet(context) ? 5 : 2));
			
			convertView.findViewById(ResourceIds.menuItemSelectedDecoration).setBackgroundDrawable(
			        helper.transOutlinedDrawable(context, HttpUtility.isTablet(context) ? 5 : 2));
			
			convertView.findViewById(ResourceIds.menuItemPremiumIndicator)
				.setBackgroundDrawable(helper.activatedOverlay(context));
			
			ImageView indicator = (ImageView) convertView.findViewById(ResourceIds.menuItemPremiumIndicatorImage);
			indicator.setImageDrawable(helper.premiumCrownSelector(context));
			
			convertView.setTag(holder);
			// parent must be an AbsListView, or this cast throws.
			convertView.setOnTouchListener(new ItemTouchListener((AbsListView) parent, position));
		} else {
			holder = (MenuGridHolder) convertView.getTag();
		}

		holder.nameView.setText(((GenericMenu)menus.get(position)).menuTitle);
		ImageManager.getInstance().displayImage(context, ((GenericMenu)menus.get(position)).imageMedium, holder.imageView);
		
		// Premium rows are activated while premium is not active for the guest.
		if (((GenericMenu)menus.get(position)).isPremiumContent) {
			convertView.setActivated(!GuestUserInfo.getInstance().isPremiumActive());
			
			holder.premiumDecoration.setAlpha(1f);
			// Each premium view is added to items on every bind.
			itemViews.add(convertView);
		} else {
			// Unlike MenuAdapter, the decoration is hidden with alpha 0, so it keeps its layout
			// space.
			holder.premiumDecoration.setAlpha(0f);
		}
		
		return convertView;
	}
}
