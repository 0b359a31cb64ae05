/*
 * Builds a profile menu of five rows (messages, requests, languages, folio, settings) and swaps
 * the chosen child fragment into one content container when a row is tapped. bindViews styles each
 * row, wires its click to highlightItem and then showFragment, and branches on tablet versus
 * phone. Tablets color whole rows and use the activated state to mark the current choice; phones
 * color only the labels, show the current language flag, and keep the content frame hidden until a
 * row is picked. menuItems is filled near the end of bindViews and is the only list highlightItem
 * walks, so highlighting before that point changes nothing. bindViews finishes by calling
 * showDefaultFragment, which loads the messages screen.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.ImageManager;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends BaseIceFragment {

    LinearLayout requestsItem;
    LinearLayout messagesItem;
    LinearLayout languagesItem;
    LinearLayout folioItem;
    LinearLayout settingsItem;
    /**
     * The five row layouts in the order messages, requests, languages, folio, settings; filled
     * once at the end of bindViews and read only by highlightItem.
     */
    List menuItems = new ArrayList();

    private TextViewPlus messagesLabel;
    private TextViewPlus requestsLabel;
    private TextViewPlus languagesLabel;
    private TextViewPlus folioLabel;
    private TextViewPlus settingsLabel;
    /**
     * Looked up only on tablets, so on phones it stays null; showDefaultFragment touches it only
     * inside its tablet branch.
     */
    private TextViewPlus messagesCount;

    private FrameLayout contentFrame;
    private ImageView languageFlag;

    /**
     * On tablets, activates the tapped row and clears activation on every other row in menuItems,
     * so the tapped row is the only highlighted one; on phones nothing changes.
     */
    private void highlightItem(LinearLayout sender) {
        if (HttpUtility.isTablet(getActivity())) {
            for (Object entry : menuItems) {
                LinearLayout item = (LinearLayout) entry;
                item.setActivated(item.equals(sender));
            }
        }

    }

    /**
     * Replaces whatever sits in the content container with targetFragment, tagged with targetName
     * so it can later be found by that tag.
     */
    final void showFragment(BaseIceFragment targetFragment, String targetName) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(ResourceIds.profilefragmentlayout_contentfragment, targetFragment, targetName);
        ft.commit();
        // On phones the content frame starts hidden, so picking a row is what reveals it; tablets
        // keep it visible at all times.
        if (!HttpUtility.isTablet(getActivity())) {
            this.contentFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindViews() {

        // Shared container that every showFragment call replaces into.
        contentFrame = (FrameLayout) rootView.findViewById(ResourceIds.profilefragmentlayout_contentfragment);

        //messagesIcon
        ImageView messagesIcon = (ImageView) rootView.findViewById(ResourceIds.profilefragmentlayout_messagesicon);
        messagesIcon.setImageDrawable(themeDrawables.messagesIcon(context));
        //messagesLabel

        messagesLabel = (TextViewPlus) rootView.findViewById(ResourceIds.profilefragmentlayout_messagesitemlabel);
        messagesLabel.setTextColor(themeDrawables.activatedColorStates(context));

        //messagesItem click event
        messagesItem = (LinearLayout) rootView.findViewById(ResourceIds.profilefragmentlayout_messagesitem);
        // Each row's click does the same two steps in order: highlight the row on tablets, then
        // load a fresh instance of its fragment.
        messagesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightItem(messagesItem);
                showFragment(new MessagesFragment(), "MessagesFragment");
            }
        });

        //requestsIcon
        ImageView requestsIcon = (ImageView) rootView.findViewById(ResourceIds.profilefragmentlayout_requestsicon);
        requestsIcon.setImageDrawable(themeDrawables.requestsIcon(context));

        //requestsLabel
        requestsLabel = (TextViewPlus) rootView.findViewById(ResourceIds.profilefragmentlayout_requestsitemlabel);
        requestsLabel.setTextColor(themeDrawables.activatedColorStates(context));

        //requestsItem click event
        requestsItem = (LinearLayout) rootView.findViewById(ResourceIds.profilefragmentlayout_requestsitem);
        requestsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightItem(requestsItem);
                showFragment(new RequestsFragment(), "RequestFragment");
            }
        });

        //languageIcon
        ImageView languageIcon = (ImageView) rootView.findViewById(ResourceIds.profilefragmentlayout_languageicon);
        languageIcon.setImageDrawable(themeDrawables.languageIcon(context));

        //languageLabel
        languagesLabel = (TextViewPlus) rootView.findViewById(ResourceIds.profilefragmentlayout_languageitemlabel);
        languagesLabel.setTextColor(themeDrawables.activatedColorStates(context));

        //languagesItem click event
        languagesItem = (LinearLayout) rootView.findViewById(ResourceIds.profilefragmentlayout_languageitem);
        languagesItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightItem(languagesItem);
                showFragment(new LanguagesFragment(), "LanguagesFragment");
            }
        });

        //folioIcon
        ImageView folioIcon = (ImageView) rootView.findViewById(ResourceIds.profilefragmentlayout_folioicon);
        folioIcon.setImageDrawable(themeDrawables.folioIcon(context));

        //folioLabel
        folioLabel = (TextViewPlus) rootView.findViewById(ResourceIds.profilefragmentlayout_folioitemlabel);
        folioLabel.setTextColor(themeDrawables.activatedColorStates(context));

        //folioItem click event
        folioItem = (LinearLayout) rootView.findViewById(ResourceIds.profilefragmentlayout_folioitem);
        folioItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightItem(folioItem);
                showFragment(new FolioFragment(), "FolioFragment");
            }
        });

        //settingsIcon
        ImageView settingsIcon = (ImageView) rootView.findViewById(ResourceIds.profilefragmentlayout_settingsicon);
        settingsIcon.setImageDrawable(themeDrawables.settingsIcon(context));

        //settingsLabel
        settingsLabel = (TextViewPlus) rootView.findViewById(ResourceIds.profilefragmentlayout_settingsitemlabel);
        settingsLabel.setTextColor(themeDrawables.activatedColorStates(context));

        //settingsItem click event
        settingsItem = (LinearLayout) rootView.findViewById(ResourceIds.profilefragmentlayout_settingsitem);
        settingsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightItem(settingsItem);
                showFragment(new SettingsFragment(), "SettingsFragment");
            }
        });

        // Tablets put the activated background on whole rows so highlightItem's setActivated shows
        // as a selected row; phones put it only on the labels.
        if (HttpUtility.isTablet(getActivity())) {
            //get messagesCount reference
            messagesCount = (TextViewPlus) rootView.findViewById(ResourceIds.messagescount);

            //set item backgrounds
            messagesItem.setBackgroundDrawable(themeDrawables.transActivatedDrawable(context));
            requestsItem.setBackgroundDrawable(themeDrawables.transActivatedDrawable(context));
            languagesItem.setBackgroundDrawable(themeDrawables.transActivatedDrawable(context));
            folioItem.setBackgroundDrawable(themeDrawables.transActivatedDrawable(context));
            settingsItem.setBackgroundDrawable(themeDrawables.transActivatedDrawable(context));
        }
        else {
            //set label backgrounds
            messagesLabel.setBackgroundDrawable(themeDrawables.transActivatedDrawable(context));
            requestsLabel.setBackgroundDrawable(themeDrawables.transActivatedDrawable(context));
            languagesLabel.setBackgroundDrawable(themeDrawables.transActivatedDrawable(context));
            folioLabel.setBackgroundDrawable(themeDrawables.transActivatedDrawable(context));
            settingsLabel.setBackgroundDrawable(themeDrawables.transActivatedDrawable(context));

            // The flag is made visible only when a current language id exists; if findByGuid then
            // returns null, the flag is visible but no image is loaded into it.
            String currentLanguage = Language.getInstance().currentGuid(context);
            if (currentLanguage != null) {
                languageFlag = (ImageView) rootView.findViewById(ResourceIds.profilefragmentlayout_languageflag);
                languageFlag.setVisibility(View.VISIBLE);
                //load flag image
                Language lang = Language.getInstance().findByGuid(currentLanguage);
                if (lang != null) {
                    ImageManager.getInstance().displayImage(getActivity(), lang.languageFlag, languageFlag);
                }

            }
            // The flag progress view is hidden in every phone case, whether or not a flag image
            // was requested.
            View flagProgress = rootView.findViewById(ResourceIds.profilefragmentlayout_languageflagprogress);
            flagProgress.setVisibility(View.GONE);
        }

        // Filled only after all five rows have been found, so highlightItem never sees a null
        // entry.
        menuItems.add(messagesItem);
        menuItems.add(requestsItem);
        menuItems.add(languagesItem);
        menuItems.add(folioItem);
        menuItems.add(settingsItem);

        // In a public venue the requests and folio rows are hidden but stay in menuItems, so
        // highlightItem still toggles their activated state with no visible effect.
        if (GlobalSettings.getInstance().venuePublic) {
            requestsItem.setVisibility(View.GONE);
            folioItem.setVisibility(View.GONE);
        }

        // With zero or one language there is nothing to switch to, so the languages row is hidden.
        if (Language.getInstance().count()<2) {
            languagesItem.setVisibility(View.GONE);
        }
        // Called last so every row, the content frame and, on tablets, messagesCount are already
        // bound.
        showDefaultFragment();
    }

    @Override
    protected void updateLabels() {
        // All texts come from the "profile" group; the labels are assigned in bindViews, so this
        // must run after it.
        messagesLabel.setText(LocalizedText.getText("profile", "messagesLabel"));
        requestsLabel.setText(LocalizedText.getText("profile", "requestsLabel"));
        languagesLabel.setText(LocalizedText.getText("profile", "languagesLabel"));
        folioLabel.setText(LocalizedText.getText("profile", "folioLabel"));
        settingsLabel.setText(LocalizedText.getText("profile", "settingsLabel"));
    }

    /**
     * Skips all work when the fragment has no activity, because both isTablet and the fragment
     * manager need one.
     */
    public void showDefaultFragment() {
        if (getActivity() != null) {
            if (HttpUtility.isTablet(getActivity())) {
                // Sets the messages row active directly instead of through highlightItem, and also
                // activates the message count view.
                messagesItem.setActivated(true);
                messagesCount.setActivated(true);
            }
            showFragment(new MessagesFragment(), "MessagesFragment");
            // On phones showFragment has just made the frame visible, so hiding it again leaves
            // the menu on screen with messages already loaded behind it.
            if (!HttpUtility.isTablet(getActivity())) {
                contentFrame.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the rootView field, which inflateLayout fills from the profile layout.
        super.inflateLayout(inflater, container, LayoutResources.profile_fragment_layout);
        return this.rootView;
    }
}
