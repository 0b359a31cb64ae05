/*
 * Phone submenu screen: a titled grid of submenu items over a cross-fading background image.
 * onCreate reads the service url, systemFunction, menuId, title and any preloaded menus from the
 * arguments. bindViews finds the views and then starts SubmenuLoadRunnable on a new thread, which
 * fetches menus when none were passed, downloads the image at imageUrl when one is set, and
 * returns its results through runnables passed to runOnUi. The package-private fields are the
 * state that this thread reads and writes.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ProgressBar;

import com.tornelia.android.widget.ExpandedGridView;
import com.tornelia.android.widget.IceScrollView;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.utility.menu.SubmenuClickListener;

import java.util.ArrayList;
import java.util.List;

public class PhoneSubmenuFragment extends BaseIceFragment
{

    ImageSwitcher backgroundSwitcher;
    ExpandedGridView menuGrid;
    String imageUrl;
    /**
     * Given to the grid unchanged in bindViews; a null value leaves the grid with no item click
     * listener.
     */
    SubmenuClickListener itemClickListener;
    List menus;
    String menuId;
    ProgressBar progressBar;
    /**
     * SubmenuLoadRunnable compares this to "Links Menu", "Transportation" and "Dining" to choose
     * extra request fields and extra items. It must be non-null whenever menus have to be fetched.
     */
    String systemFunction;
    private String title;
    private TextViewPlus titleView;
    String url;

    public PhoneSubmenuFragment()
    {
        // Starts as an empty list, so the loader sees zero items and fetches. onCreate replaces it
        // with the arguments' list, which is null when that key is absent; the loader treats null
        // the same as empty.
        menus = new ArrayList();
    }

    private void loadMenus()
    {
        (new Thread(new SubmenuLoadRunnable(this))).start();
    }

    @Override
    public void bindViews()
    {
        rootView.findViewById(ResourceIds.phonesubmenu_header).setBackgroundDrawable(themeDrawables.headerBarGradient(context));
        rootView.findViewById(ResourceIds.phonesubmenu_imagegradient).setBackgroundDrawable(themeDrawables.transBlackGradient(context));
        titleView = (TextViewPlus)rootView.findViewById(ResourceIds.phonesubmenu_title);
        titleView.setText(title);
        progressBar = (ProgressBar)rootView.findViewById(ResourceIds.phonesubmenu_menuprogress);
        menuGrid = (ExpandedGridView)rootView.findViewById(ResourceIds.phonesubmenu_menus);
        menuGrid.setOnItemClickListener(itemClickListener);
        backgroundSwitcher = (ImageSwitcher)rootView.findViewById(ResourceIds.phonesubmenu_backgroundimage);
        // Shows the inherited backgroundBitmap right away. The fade animations set next make later
        // image changes on the switcher cross-fade.
        backgroundSwitcher.setImageDrawable(new BitmapDrawable(backgroundBitmap));
        backgroundSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        backgroundSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
        scrollView = (IceScrollView)rootView.findViewById(ResourceIds.phonesubmenu_scrollview);
        scrollView.setBackgroundDrawable(themeDrawables.contentGradientUp(context));
        scrollHeader = backgroundSwitcher;
        // Called last so that menuGrid and progressBar, which the loader's UI runnables use, are
        // already bound.
        loadMenus();
    }

    @Override
    protected void updateLabels()
    {
    }

    /**
     * Not read from the arguments. It must be set before bindViews starts the loader, which reads
     * it once; otherwise no image is downloaded.
     */
    public void setImageUrl(String newUrl)
    {
        imageUrl = newUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
        {
            url = getArguments().getString("url");
            systemFunction = getArguments().getString("systemFunction");
            menuId = getArguments().getString("menuId");
            title = getArguments().getString("title");
            // getParcelableArrayList returns null when "menus" is absent, which sends the loader
            // down the fetch path.
            menus = getArguments().getParcelableArrayList("menus");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.inflateLayout(inflater, container, LayoutResources.phone_submenu_fragment_layout);
        return rootView;
    }
}
