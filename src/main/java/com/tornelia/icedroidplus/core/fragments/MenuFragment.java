/*
 * Shows menu cards in a swipeable pager with one dot per page beneath it. onCreate takes the
 * system function, URL, menu ids and optionally a ready-made menu list from the arguments;
 * bindViews wires the views and starts MenuLoader on a new thread, which fills the shared menus
 * field and then posts either showMenus or the no-data display back through runOnUi. showMenus
 * counts the dots from the menu and column counts, keeps whichever dot was active, and feeds the
 * menus to a GridPagerAdapter built once. MenuPageChangeListener keeps the dots in step with the
 * pager.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tornelia.android.widget.ActiveButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.GridPagerAdapter;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends BaseIceFragment {
    /**
     * Package-visible because MenuLoader, the two result tasks and the listeners in this package
     * read and write these fields directly.
     */
    ActiveButtonPlus viewAllButton;
    ProgressBar progressIndicator;
    TextViewPlus noDataText;
    private ViewPager viewPager;
    private LinearLayout pageIndicatorLayout;
    private GridPagerAdapter pagerAdapter;

    /**
     * Holds one ImageView per pager page; MenuPageChangeListener activates the one at the selected
     * index.
     */
    ArrayList pageIndicators;
    /**
     * Passed to GridPagerAdapter and also used by showMenus as the number of menus per page when
     * counting dots.
     */
    private int columns;
    /**
     * onCreate replaces this with the "menus" argument, which may be null, and MenuLoader replaces
     * it again after a fetch.
     */
    List menus = new ArrayList();

    String url;
    String systemFunction;
    String mainMenuId;
    String menuId;
    /**
     * Set in onCreate when menus arrive as arguments; MenuLoader then skips its requests once and
     * clears it.
     */
    boolean skipLoad = false;

    /**
     * Initializes and populates screen with the sub menu.
     */
    @SuppressWarnings("unchecked")
    final void showMenus() {
        // Recomputed on each call from the current configuration: 3 in portrait, 4 otherwise.
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        this.columns = portrait ? 3 : 4;

        if (menus != null) {
            // determine pages
            int pages = menus.size() / columns;
            int remainder = menus.size() % columns;

            // Remembers the previously active dot by scanning for the activated ImageView,
            // defaulting to the first.
            int activePageIndicator = 0;
            if (pageIndicators != null) {
                for (int i = 0; i < pageIndicators.size(); i++) {
                    ImageView indicator = (ImageView) pageIndicators.get(i);
                    if (indicator.isActivated()) {
                        activePageIndicator = i;
                        break;
                    }
                }
            }

            // initialize page indicators
            pageIndicators = new ArrayList();
            for (int i = 0; i < pages; i++) {
                ImageView indicator = new ImageView(context);
                indicator.setPadding(10, 10, 10, 10);
                indicator.setImageDrawable(themeDrawables.dotSelector(context));
                pageIndicatorLayout.addView(indicator);
                pageIndicators.add(indicator);
            }

            if (remainder != 0) {
                ImageView indicator = new ImageView(context);
                indicator.setPadding(10, 10, 10, 10);
                indicator.setImageDrawable(themeDrawables.dotSelector(context));
                pageIndicatorLayout.addView(indicator);
                pageIndicators.add(indicator);
            }

            // set remembered active page indicator
            if (activePageIndicator < pageIndicators.size()) {
                ((ImageView) pageIndicators.get(activePageIndicator)).setActivated(true);
            }

            // create page adapter and populate with menus
            if (pagerAdapter == null) {
                pagerAdapter = new GridPagerAdapter(getFragmentManager(), systemFunction, menus, columns, weatherSelectionListener);
            } else {
                pagerAdapter.setColumns(columns);
            }

            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new MenuPageChangeListener(this));
            pagerAdapter.notifyDataSetChanged();

            progressIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            rootView.invalidate();
        }
    }

    /**
     * Loads and builds menu URL based on system function to populate screen.
     */
    private void loadMenus() {
        // MenuLoader makes HTTP posts, so it runs on a new thread and hands display work back
        // through runOnUi.
        new Thread(new MenuLoader(this)).start();
    }

    @Override
    public void bindViews() {
        // setup for grid screen layout column count
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        this.columns = portrait ? 3 : 4;

        // initialize page controls
        progressIndicator = ((ProgressBar) rootView.findViewById(ResourceIds.menusProgressIndicator));
        viewPager = ((ViewPager) rootView.findViewById(ResourceIds.menusViewPager));
        pageIndicatorLayout = ((LinearLayout) rootView.findViewById(ResourceIds.menusPageIndicatorLayout));
        noDataText = (TextViewPlus) rootView.findViewById(ResourceIds.menusNoData);
        viewAllButton = (ActiveButtonPlus) rootView.findViewById(ResourceIds.menusViewAllButton);
        viewAllButton.setCompoundDrawablesWithIntrinsicBounds(themeDrawables.viewAllIconTinted(context), null, null, null);
        viewAllButton.setOnClickListener(new MenuViewAllClickListener(this));

        progressIndicator.setIndeterminate(true); // show progress

        // Loading starts only after every view above is found, since the result tasks use
        // progressIndicator, viewAllButton, noDataText, viewPager and pageIndicatorLayout.
        this.loadMenus();
    }

    @Override
    protected void updateLabels() {
        noDataText.setText(LocalizedText.getText("home", "noDataText"));
        viewAllButton.setText(LocalizedText.getText("home", "viewAllLabel"));
    }

    @Override
    public String getFragmentName() {
        return "MenuFragment";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only tablets rebuild here; the dots are cleared and the list emptied first, so showMenus
        // finds no active dot and activates the first one.
        if (HttpUtility.isTablet(getActivity())) {
            boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
            this.columns = portrait ? 3 : 4;

            pageIndicatorLayout.removeAllViews();

            pageIndicators = new ArrayList();

            showMenus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retrieve passed in arguments
        if (getArguments() != null) {
            systemFunction = getArguments().getString("systemFunction");
            url = getArguments().getString("url");
            menuId = getArguments().getString("menuId");
            menus = getArguments().getParcelableArrayList("menus");
            mainMenuId = getArguments().getString("mainMenuId");

            // Gives mainMenuId a fixed non-empty value, which MenuLoader sends with Links Menu
            // requests.
            if (HttpUtility.isEmptyResponse(mainMenuId)) {
                mainMenuId = "00000000-0000-0000-0000-000000000000";
            }

            // Menus passed in make the first MenuLoader run skip its requests and show them
            // directly.
            if (menus != null) {
                skipLoad = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.inflateLayout(inflater, container, LayoutResources.menus_fragment_layout);
        return rootView;
    }
}
