/*
 * Shows the menu items held in SessionManager's messages: on phones as one grid, on tablets as a
 * ViewPager of pages with one dot indicator per page and a view-all button. bindViews registers a
 * MenuDataListener and asks SessionManager to refresh if due. When the session becomes visible,
 * MenuRefreshRunnable copies the messages into menuItems and calls loadMenus, which either shows a
 * no-data text or calls updateLayout. On tablets the pager's offscreen page limit is raised later
 * by a runnable scheduled four seconds after activity creation or rotation.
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
import com.tornelia.android.widget.ExpandedGridView;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.MenuAdapter;
import com.tornelia.icedroidplus.core.adapters.MenuPagerAdapter;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.SessionManager;
import com.tornelia.icedroidplus.core.utility.menu.MenuClickListener;
import com.tornelia.icedroidplus.core.utility.menu.StateCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainMenuFragment extends BaseIceFragment {

    private ExpandedGridView gridView;
    private TextViewPlus noDataText;
    private ProgressBar progressBar;
    /**
     * Number of full pages (items divided by columns) as set by updateLayout. The page-limit
     * runnables use it as the offscreen page limit.
     */
    int pageCount = 1; 
    private ActiveButtonPlus viewAllButton;
    /**
     * Package-private for the page-limit runnables. It is only looked up on tablets, so it stays
     * null on phones.
     */
    ViewPager viewPager;
    ArrayList pageIndicators;
    private LinearLayout pageIndicatorLayout;
    /**
     * Set once a page-limit runnable has applied pageCount, so the limit is applied only once.
     * onConfigurationChanged clears it.
     */
    boolean pageLimitSet = false;
    private MenuPagerAdapter pagerAdapter;
    private int columns;

    /**
     * Assigned by MenuRefreshRunnable from SessionManager, and null until that first happens.
     */
    List menuItems;

    /**
     * Held in a field so the same instance registered in bindViews can be removed in onDestroy.
     */
    private StateCallback dataListener = new MenuDataListener(this);

    @Override
    public void bindViews() {

        this.progressBar    = (ProgressBar)this.rootView.findViewById(ResourceIds.menusProgressIndicator);
        this.noDataText     = (TextViewPlus)this.rootView.findViewById(ResourceIds.menusNoData);

        if(HttpUtility.isTablet(getActivity())){
            // Tablets show three columns in portrait and four in landscape.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                this.columns = 3;
            }else{
                this.columns = 4;
            }
            this.viewPager = (ViewPager)this.rootView.findViewById(ResourceIds.menusViewPager);
            this.pageIndicatorLayout = (LinearLayout)this.rootView.findViewById(ResourceIds.menusPageIndicatorLayout);
            this.viewAllButton = (ActiveButtonPlus)this.rootView.findViewById(ResourceIds.menusViewAllButton);
            this.viewAllButton.setCompoundDrawablesWithIntrinsicBounds(themeDrawables.viewAllIconTinted(context),null,null,null);
            this.viewAllButton.setOnClickListener(new ViewAllClickListener(this));
        }else{
            this.gridView       = (ExpandedGridView)this.rootView.findViewById(ResourceIds.menusList);
            this.gridView.setOnItemClickListener(new MenuClickListener(this.getActivity(), this.bitmapListener));
            // Only the phone grid hides the progress bar here; tablets keep it until updateLayout
            // has filled the pager.
            this.progressBar.setVisibility(View.GONE);

        }

        // Registered before asking for a refresh, so the listener is already in place when the
        // session reports back.
        SessionManager.addSessionListener(this.dataListener);

        SessionManager.refreshIfDue(this.context, GlobalSettings.getInstance().inRoom, "MainMenuFragment");
    }

    private void updateLayout() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            this.columns = 3;
        }else{
            this.columns = 4;
        }
        if(this.menuItems != null) {
            if(HttpUtility.isTablet(getActivity())){
                // Integer division counts full pages, and mod counts the leftover items. 10 items
                // at 4 columns give pageCount 2 and mod 2, so three indicators are built.
                this.pageCount = this.menuItems.size()/this.columns;
                int mod = this.menuItems.size()%this.columns;
                int activeIndicator = 0;
                // Remembers which dot was active so the same page index is marked after the
                // indicators are rebuilt. If none is found, it defaults to 0.
                if(this.pageIndicators != null){
                    for(int x = 0; x < this.pageIndicators.size(); x++){
                        if(((ImageView)this.pageIndicators.get(x)).isActivated()){
                            activeIndicator = x;
                            break;
                        }
                    }
                }
                this.pageIndicatorLayout.removeAllViews();
                this.pageIndicators = new ArrayList();
                // one indicator per full page, plus one for a partly filled page
                for(int y = 0; y < this.pageCount;y++){
                    ImageView indicator = new ImageView(this.context);
                    indicator.setPadding(10,10,10,10);
                    indicator.setImageDrawable(this.themeDrawables.dotSelector(this.context));
                    this.pageIndicatorLayout.addView(indicator);
                    this.pageIndicators.add(indicator);
                }
                if(mod != 0){
                    ImageView indicator = new ImageView(this.context);
                    indicator.setPadding(10,10,10,10);
                    indicator.setImageDrawable(this.themeDrawables.dotSelector(this.context));
                    this.pageIndicatorLayout.addView(indicator);
                    this.pageIndicators.add(indicator);
                }
                // If the rebuilt list is shorter, no dot is activated. For example, 10 items at 3
                // columns give four dots; on the last one, a switch to 4 columns leaves only three
                // dots.
                if(activeIndicator < this.pageIndicators.size()){
                    ((ImageView)this.pageIndicators.get(activeIndicator)).setActivated(true);
                }
                // The adapter is built once with the current menuItems list; later calls pass it
                // only the new column count.
                if(this.pagerAdapter == null){
                    this.pagerAdapter = new MenuPagerAdapter(this.getFragmentManager(),menuItems,this.columns,this.weatherSelectionListener);
                }else{
                    this.pagerAdapter.setColumns(columns);
                }
                // The adapter and a new IndicatorPageListener are set again on every call.
                this.viewPager.setAdapter(pagerAdapter);
                this.viewPager.setOnPageChangeListener(new IndicatorPageListener(this));
                this.pagerAdapter.notifyDataSetChanged();

                this.progressBar.setVisibility(View.GONE);
                this.viewPager.setVisibility(View.VISIBLE);
            }else {
                // Phones get a fresh MenuAdapter over menuItems on every call.
                MenuAdapter adapter = new MenuAdapter(this.getActivity(), this.menuItems);
                this.gridView.setAdapter(adapter);

                this.progressBar.setVisibility(View.GONE);
                this.gridView.setVisibility(View.VISIBLE);
            }
            this.rootView.invalidate();
        }

    }

    final void loadMenus() {
        // A null or empty list shows the no-data text and hides the progress bar and, on tablets,
        // the view-all button. closeListener is told to close on this path as well as after a
        // normal layout.
        if (this.menuItems == null || this.menuItems.size() <= 0) {
            if (this.closeListener != null)
                this.closeListener.onClose();

            this.progressBar.setVisibility(View.GONE);
            if(HttpUtility.isTablet(getActivity())){
                this.viewAllButton.setVisibility(View.GONE);
            }
            this.noDataText.setVisibility(View.VISIBLE);
            return;
        }

        this.noDataText.setVisibility(View.GONE);
        if(HttpUtility.isTablet(getActivity())){
            this.viewAllButton.setVisibility(View.VISIBLE);
        }
        updateLayout();

        if (this.closeListener != null)
            this.closeListener.onClose();
    }

    @Override
    protected void updateLabels() {
        this.noDataText.setText(LocalizedText.getText("home", "noDataText"));
        if(HttpUtility.isTablet(getActivity())){
            this.viewAllButton.setText(LocalizedText.getText("home","viewAllLabel"));
        }
    }

    @Override
    public String getFragmentName() {
        return "MainMenuFragment";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        // The runnable fires once after four seconds on the executor's own thread. Calling
        // shutdown right after scheduling still lets that delayed task run, and the thread ends
        // afterwards.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(new CreatePageLimitRunnable(this),4, TimeUnit.SECONDS);
        executor.shutdown();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        if(HttpUtility.isTablet(getActivity())){
            // Drops the limit back to 1 and clears pageLimitSet, so ConfigPageLimitRunnable can
            // apply the new pageCount four seconds later.
            this.viewPager.setOffscreenPageLimit(1);
            this.pageLimitSet = false;
            if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
                this.columns = 3;
            }else{
                this.columns = 4;
            }
            this.pageIndicatorLayout.removeAllViews();
            // With an empty list, the active-dot search in updateLayout finds nothing, so the
            // first dot is marked after a rotation.
            this.pageIndicators = new ArrayList();
            this.updateLayout();
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.schedule(new ConfigPageLimitRunnable(this),4, TimeUnit.SECONDS);
            executor.shutdown();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState){
        super.inflateLayout(inflater, container, LayoutResources.menus_fragment_layout);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops session callbacks from reaching this fragment after it is destroyed.
        SessionManager.removeSessionListener(this.dataListener);
    }
}
