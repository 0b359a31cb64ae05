/*
 * Runnable that walks the views listed in a SelectableAdapter's itemViews and sets each view's
 * activated state along with the alpha of its premium decoration child.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.view.View;

import com.tornelia.icedroidplus.core.ResourceIds;

import java.util.Iterator;

class ActivationUpdater
  implements Runnable
{
  final SelectableAdapter adapter;
  final boolean deactivate;
  
  ActivationUpdater(SelectableAdapter owner, boolean deactivate)
  {
    adapter = owner;
    this.deactivate = deactivate;
  }
  
  public void run()
  {
    Iterator iterator = adapter.itemViews.iterator();
    while (iterator.hasNext())
    {
      View item = (View)iterator.next();
      // A true flag clears the activated state and sets alpha to 0; a false flag sets it and
      // restores alpha to 1.
      if (deactivate)
      {
        item.setActivated(false);
        // Alpha 0 hides the decoration but keeps the space it takes in the layout.
        item.findViewById(ResourceIds.menuItemPremiumDecoration).setAlpha(0.0F);
      }
      else
      {
        item.setActivated(true);
        item.findViewById(ResourceIds.menuItemPremiumDecoration).setAlpha(1.0F);
      }
    }
  }
}
