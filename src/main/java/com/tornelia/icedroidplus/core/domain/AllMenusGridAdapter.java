/*
 * Builds, for one menu section, a list row holding a grid of that section's child menus, reusing a
 * row's cached holder when a view is offered for reuse. Each bind sets the column count from the
 * current screen orientation and installs a fresh adapter and click listener on the grid. Position
 * 0 gets the flat menu pair and every other position the submenu pair. The context, inflater and
 * section data come from ItemViewFactory.
 */
package com.tornelia.icedroidplus.core.domain;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.MenuAdapter;
import com.tornelia.icedroidplus.core.adapters.MenuGridAdapter;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;
import com.tornelia.icedroidplus.core.global.domain.ItemViewFactory;
import com.tornelia.icedroidplus.core.utility.menu.MenuClickListener;
import com.tornelia.icedroidplus.core.utility.menu.SubmenuClickListener;

public class AllMenusGridAdapter extends ItemViewFactory {

		/**
		 * Passed to every click listener the grid gets, so a tap can reach the weather selection
		 * callback.
		 */
		private OnWeatherSelectedListener fragment;

		/**
		 * Constructor
		 * @param context
		 * @param inflater
		 * @param section
		 * @param listener
		 */
		public AllMenusGridAdapter(Context context, LayoutInflater inflater, MenuSection section,OnWeatherSelectedListener listener) {
			super(context, inflater, section);
			fragment = listener;
		}

		/* (non-Javadoc)
		 * @see com.tornelia.icedroidplus.core.global.domain.ItemViewFactory#createView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View createView(int position, View convertView,
				ViewGroup parent) {
			GridHolder holder = null;
			// A row is inflated only when no view is offered for reuse, and the holder is stored
			// in the tag so later binds skip findViewById.
			if(convertView == null){
				holder = new GridHolder(this);
				convertView = inflater.inflate(LayoutResources.all_menus_grid_layout, null);
				holder.gridView =(GridView) convertView.findViewById(ResourceIds.allmenus_grid);
				
				convertView.setTag(holder);
			}else{
				holder =(GridHolder) convertView.getTag();
			}
			// Set on every bind, so a recycled row follows the current orientation: 3 columns in
			// portrait, 4 in any other orientation.
			if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				holder.gridView.setNumColumns(3);
			} else {
				holder.gridView.setNumColumns(4);
			}
			// Position 0 lines up with the untitled catch-all section that MenuSection.parseMenus
			// inserts at index 0. Its listener gets no system function, while other rows pass the
			// section's systemFunction to SubmenuClickListener.
			if(position == 0){
				holder.gridView.setAdapter(new MenuAdapter(context, ((MenuSection)data).childMenus));
				holder.gridView.setOnItemClickListener(new MenuClickListener(context,fragment));
			}else{
				holder.gridView.setAdapter(new MenuGridAdapter(context, ((MenuSection)data).childMenus));
				holder.gridView.setOnItemClickListener(new SubmenuClickListener(context, ((MenuSection)data).systemFunction,fragment));
			}
			return convertView;
		}
		
		
	


}
