/*
 * Builds a header row showing a menu section's title. It inflates the header layout only when no
 * view is offered for reuse and caches the title view in a HeaderHolder kept in the view's tag.
 */
package com.tornelia.icedroidplus.core.domain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.domain.ItemViewFactory;

public class AllMenusHeaderAdapter extends ItemViewFactory {

		/**
		 * Constructor.
		 * @param context
		 * @param inflater
		 * @param data
		 */
		public AllMenusHeaderAdapter(Context context, LayoutInflater inflater,MenuSection data) {
			super(context, inflater, data);
		}

		/* (non-Javadoc)
		 * @see com.tornelia.icedroidplus.core.global.domain.ItemViewFactory#createView(int, android.view.View, android.view.ViewGroup)
		 */
		@Override
		public View createView(int position, View convertView, ViewGroup parent) {
			HeaderHolder holder = null;
			// A reused view must have been created here, because its tag is cast to HeaderHolder.
			if(convertView == null){
				 holder = new HeaderHolder(this);
				 convertView = inflater.inflate(LayoutResources.all_menus_header_layout,null);
				 holder.title = (TextViewPlus)convertView.findViewById(ResourceIds.allmenus_header);
				 convertView.setTag(holder);
			}else{
				holder = (HeaderHolder)convertView.getTag();		
			}

			// The title is reset on each bind because a recycled row still shows the previous
			// section's text; the catch-all section from parseMenus has an empty title.
			holder.title.setText(((MenuSection)data).title);
			return convertView;
			
		}
		
		
	

}
