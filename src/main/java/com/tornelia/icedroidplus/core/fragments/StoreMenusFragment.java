/*
 * Lists the store's menus as sections and starts loading them as soon as its views are bound.
 * StoreMenusLoadTask fetches the menus and fills sectionsContainer with one section fragment per
 * menu. The menus field caches the loaded list so a later bind reuses it instead of posting again.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.StoreMenuTime;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;

import java.util.List;

public class StoreMenusFragment extends BaseIceFragment
{

  ProgressBar progressBar;
  /**
   * Filled by the load task and reused when non-empty.
   */
  List menus;
  LinearLayout sectionsContainer;

  public StoreMenusFragment()
  {
  }

  /**
   * Formats the start and end times as "h:mm a" joined by " - "; a null time gives null.
   */
  String formatTimeRange(StoreMenuTime menuTime)
  {
    if(menuTime != null)
    {
      StringBuilder builder = (new StringBuilder()).append(DateUtils.reformatDate(menuTime.startTime, "h:mm a")).append(" - ");
      return builder.append(DateUtils.reformatDate(menuTime.endTime, "h:mm a")).toString();
    } else
    {
      return null;
    }
  }

  @Override
  public void bindViews()
  {
    sectionsContainer = (LinearLayout)rootView.findViewById(ResourceIds.storemenus_sections);
    progressBar = (ProgressBar)rootView.findViewById(ResourceIds.storemenus_progress);
    (new StoreMenusLoadTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    // Phones reset the activity's title stack when the menus are shown.
    if(!HttpUtility.isTablet(getActivity()))
      ((StoreIceActivity)getActivity()).resetTitleStack();
  }

  @Override
  protected void updateLabels()
  {
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if(getArguments() != null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return super.inflateLayout(inflater, container, LayoutResources.store_menus_fragment_layout);
  }

}
