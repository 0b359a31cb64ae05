/*
 * Base class for the selectable adapters. It holds a Context, a list of item views and a shared
 * ThemeUtils helper for styling. It can switch the activated look of every listed view on the UI
 * thread, which requires context to be an Activity.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.tornelia.icedroidplus.core.utility.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter
  extends BaseAdapter
{
  protected Context context = null;
  protected List<View> itemViews = new ArrayList();
  protected ThemeUtils helper = new ThemeUtils();
  
  public void setAllDeactivated(boolean deactivate)
  {
    ((Activity)context).runOnUiThread(new ActivationUpdater(this, deactivate));
  }
}
