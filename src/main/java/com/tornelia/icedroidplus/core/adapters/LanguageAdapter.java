package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of all available languages in the server.
 * 
 */
public class LanguageAdapter extends SelectableAdapter {

	/**
	 * The list of all available languages.
	 */
	private List languages = new ArrayList();

	/**
	 * The context to use using in this adapter.
	 */
	private Context context;

	/**
	 * The identifier of the selected language.
	 */
	private String selectedCode;

	/**
	 * The layout resource id to use in the row.
	 */
	private int layoutResId;


	/**
	 * Set when a custom row layout is used; such rows get a themed text color instead of a themed check image.
	 */
	private boolean showCheck;

	/**
	 * Initializes a new instance of the {@link LanguageAdapter} class.
	 * @param context
	 *        The context hosting the adapter.
	 */
	public LanguageAdapter(Context context, List languages, String currentCode) {
		this.context = context;
		selectedCode = currentCode;
		layoutResId = LayoutResources.language_item_layout;
		// Elements are copied into this adapter's own list, so later changes to the caller's list
		// are not seen. A null list throws here.
		this.languages.addAll(languages);
	}

	/**
	 * This constructor takes a custom row layout and always sets showCheck.
	 */
	public LanguageAdapter(Context context, List languages, String currentCode, int resource) {
		this.context = context;
		selectedCode = currentCode;
		layoutResId = resource;
		// The three-argument constructor leaves this false, so the default layout gets a themed
		// check image.
		showCheck = true;
		this.languages.addAll(languages);
	}

	public Language getLanguage(int position) {
		return (Language)languages.get(position);
	}

	@Override
	public int getCount() {
		return languages.size();
	}

	@Override
	public Object getItem(int position) {
		return getLanguage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LanguageItemHolder holder;
		if (convertView == null) {
			holder = new LanguageItemHolder(this);
			// A new inflater is fetched for each new row rather than cached.
			convertView = LayoutInflater.from(context).inflate(layoutResId, null);

			holder.progressBar = (ProgressBar) convertView.findViewById(ResourceIds.flagprogress);
			holder.flagView = (ImageView) convertView.findViewById(ResourceIds.flag);
			holder.nameView = (TextViewPlus) convertView.findViewById(ResourceIds.item);;
			
			if (showCheck) {
				holder.nameView.setTextColor(helper.pressedSelectedColors(context));
			} else {
				// In this branch the layout must contain a check view, or setImageDrawable throws
				// on null.
				ImageView checkView = (ImageView) convertView.findViewById(ResourceIds.check);
				checkView.setImageDrawable(helper.activatedCheckmark(context));
			}

			convertView.setTag(holder);
		} else {
			holder = (LanguageItemHolder)convertView.getTag();
		}

		ImageManager.getInstance().displayImage(context, ((Language)languages.get(position)).languageFlag,
		        holder.flagView);

		holder.nameView.setText(((Language)languages.get(position)).displayName);
		// The progress bar is always hidden and the flag always shown, whatever state the image
		// load is in.
		holder.progressBar.setVisibility(View.GONE);
		holder.flagView.setVisibility(View.VISIBLE);

		// The check is activated only for the language whose guid equals selectedCode. Layouts
		// without a check view skip this.
		if (convertView.findViewById(ResourceIds.check) != null) {
			convertView.findViewById(ResourceIds.check).setActivated(((Language)languages.get(position)).languageId.equals(selectedCode));
		}

		return convertView;
	}
}
