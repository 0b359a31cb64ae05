/*
 * Lists the languages in appSettings.items and lets the user pick one. bindViews wires a
 * LanguageAdapter given the current language, and LanguageItemClickListener opens the confirmation
 * dialog for the tapped row. On phones it also wires a back button that removes this fragment.
 * updateLabels sets the localized title.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.LanguageAdapter;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

public class LanguagesFragment extends BaseIceFragment {

	private ImageView   languageFlag;
	private TextViewPlus titleView;
	private ListView    languagesList;

	@Override
	public void bindViews() {

		// The current language id is passed to the adapter so it knows which language is in use.
		String globalLanguage = Language.getInstance().currentGuid(context);

		this.titleView      = (TextViewPlus)this.rootView.findViewById(ResourceIds.languagesfragmentlayout_title);
		this.languagesList = (ListView)this.rootView.findViewById(ResourceIds.languagesfragmentlayout_languageslist);
		this.languagesList.setSelector(this.themeDrawables.checkedOverlay(this.context));
		// Row positions in this list index appSettings.items. The selection callback and the
		// language tasks read that list again after confirmation, so it must keep the same order
		// meanwhile.
		LanguageAdapter adapter = new LanguageAdapter(this.getActivity(), this.appSettings.items, globalLanguage);
		this.languagesList.setAdapter(adapter);
		this.languagesList.setOnItemClickListener(new LanguageItemClickListener(this));

		// Only phones get the back button and the flag view. The flag is looked up in the
		// activity's views, not in rootView.
		if(!HttpUtility.isTablet(this.getActivity())){

			this.languageFlag   = (ImageView)this.getActivity().findViewById(ResourceIds.profilefragmentlayout_languageflag);
			ImageButton backButton = (ImageButton)this.rootView.findViewById(ResourceIds.languagesfragmentlayout_back);
			backButton.setImageDrawable(themeDrawables.navBackIcon(context));
			backButton.setOnClickListener(new BackClickListener(this));
		}
	}
	
	@Override
	protected void updateLabels(){
		this.titleView.setText(LocalizedText.getText("profile", "languagesLabel"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState){
		super.inflateLayout(inflater, container, LayoutResources.languages_fragment_layout);
		return this.rootView;
	}
}
