package com.tornelia.icedroidplus.core.fragments;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.OptionSetAdapter;
import com.tornelia.icedroidplus.core.domain.OptionSet;
import com.tornelia.icedroidplus.core.domain.OptionSetModifier;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.Iterator;

/**
 * Adds or removes child sections when a modifier is checked or unchecked, and enforces the set's
 * max by disabling modifiers that no longer fit.
 */
class OptionModifierListener
  implements OptionSetListener
{

  final OptionSelectionFragment fragment;

  OptionModifierListener(OptionSelectionFragment optionselectionfragment)
  {
    fragment = optionselectionfragment;
  }

  @Override
  public void onOptionSetChanged(OptionSet optionset, OptionSetModifier optionsetmodifier, boolean flag, int i)
  {
    // 60dp in pixels, the tablet indent for nested sections.
    int j = (int)TypedValue.applyDimension(1, 60F, fragment.getActivity().getResources().getDisplayMetrics());
    // The section holding the changed set sits at level i - 1; its child sections are added at
    // level i.
    ViewGroup viewgroup = (ViewGroup)fragment.sectionsContainer.findViewById(optionset.hashKey() + i - 1);
    GridView gridview = (GridView)viewgroup.findViewById(ResourceIds.storeoptionsection_modifiers);
    if(flag)
    {
      Logger.debug("StoreOptionSelectionDialogFragment", (new StringBuilder()).append("checked: ").append(optionsetmodifier.itemName).toString());
      Iterator iterator2 = optionsetmodifier.optionSets.iterator();
      while(iterator2.hasNext()) 
      {
        OptionSet optionset3 = (OptionSet)iterator2.next();
        Logger.debug("StoreOptionSelectionDialogFragment", (new StringBuilder()).append("adding: ").append(optionset3.hashKey()).append(i).toString());
        // A child section already on screen is kept as is.
        if(viewgroup.findViewById(optionset3.hashKey() + i) == null)
        {
          View sectionview = fragment.inflater3.inflate(LayoutResources.store_option_section_layout, null);
          sectionview.setId(optionset3.hashKey() + i);
          if(HttpUtility.isTablet(fragment.getActivity()) && i > 1)
          {
            android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(-1, -1);
            layoutparams1.leftMargin = j;
            sectionview.setLayoutParams(layoutparams1);
          }
          ((TextViewPlus)sectionview.findViewById(ResourceIds.storeoptionsection_header)).setText((new StringBuilder()).append(optionset3.title).append(" (").append(optionsetmodifier.itemName).append(")").toString());
          TextViewPlus textviewplus = (TextViewPlus)sectionview.findViewById(ResourceIds.storeoptionsection_picks);
          TextViewPlus textviewplus1 = (TextViewPlus)sectionview.findViewById(ResourceIds.storeoptionsection_error);
          textviewplus1.setTextColor(fragment.styles.redColors(fragment.context));
          textviewplus1.setText((new StringBuilder()).append(LocalizedText.getText("stores", "requiredLabel")).append(" ").append(NumberFormatter.formatNumber(optionset3.min)).toString());
          if(optionset3.min != optionset3.max)
            textviewplus.setText((new StringBuilder()).append(fragment.pickText).append(" ").append(NumberFormatter.formatNumber(optionset3.min)).append(" - ").append(NumberFormatter.formatNumber(optionset3.max)).toString());
          else
          if(optionset3.min > 0)
          {
            textviewplus.setText((new StringBuilder()).append(fragment.pickText).append(" ").append(NumberFormatter.formatNumber(optionset3.min)).toString());
          } else
          {
            textviewplus.setVisibility(8);
            textviewplus1.setVisibility(8);
          }
          ((GridView)sectionview.findViewById(ResourceIds.storeoptionsection_modifiers)).setAdapter(new OptionSetAdapter(fragment.getActivity(), optionset3, fragment.modifierListener, i));
          viewgroup.addView(sectionview, viewgroup.getChildCount());
        }
      }
      // Sums the weights of checked boxes, stopping once max is reached; a max of 0 or less
      // enforces no limit.
      int l = 0;
      if(optionset.max > 0)
      {
        int i1 = 0;
        do
        {
          if(i1 >= gridview.getChildCount())
            break;
          // Grid child k must show optionset.modifiers.get(k) for the weights to line up.
          CheckBox checkbox1 = (CheckBox)gridview.getChildAt(i1).findViewById(ResourceIds.storeselectionitem_check);
          if(checkbox1.isChecked())
            l += ((OptionSetModifier)optionset.modifiers.get(i1)).weight;
          if(l == optionset.max)
            break;
          i1++;
        } while(true);
        Logger.debug("StoreOptionSelectionDialogFragment", (new StringBuilder()).append("found checked: ").append(l).toString());
        // disable unchecked modifiers whose weight exceeds the remaining picks
        int j1 = optionset.max - l;
        // Example: max 3 with a checked weight 2 leaves 1, so an unchecked weight-2 modifier is
        // disabled at half opacity. Checking only disables; re-enabling happens on uncheck.
        for(int k1 = 0; k1 < gridview.getChildCount(); k1++)
        {
          View view1 = gridview.getChildAt(k1);
          CheckBox checkbox = (CheckBox)view1.findViewById(ResourceIds.storeselectionitem_check);
          if(!checkbox.isChecked() && ((OptionSetModifier)optionset.modifiers.get(k1)).weight > j1)
          {
            checkbox.setEnabled(false);
            view1.setAlpha(0.5F);
          }
        }

      }
    } else
    {
      Logger.debug("StoreOptionSelectionDialogFragment", (new StringBuilder()).append("unchecked: ").append(optionsetmodifier.itemName).toString());
      Iterator iterator = optionsetmodifier.optionSets.iterator();
      do
      {
        if(!iterator.hasNext())
          break;
        OptionSet optionset2 = (OptionSet)iterator.next();
        Logger.debug("StoreOptionSelectionDialogFragment", (new StringBuilder()).append("removing: ").append(optionset2.hashKey()).append(i).toString());
        // Child sections of the unchecked modifier are removed and their selections cleared, so
        // checking it again starts empty.
        viewgroup.removeView(fragment.sectionsContainer.findViewById(optionset2.hashKey() + i));
        optionset2.clearSelections();
      } while(true);
      int l = 0;
      if(optionset.max > 0)
      {
        int k = 0;
        do
        {
          if(k >= gridview.getChildCount())
            break;
          CheckBox checkbox2 = (CheckBox)gridview.getChildAt(k).findViewById(ResourceIds.storeselectionitem_check);
          if(checkbox2.isChecked())
            l += ((OptionSetModifier)optionset.modifiers.get(k)).weight;
          if(l == optionset.max)
            break;
          k++;
        } while(true);
        Logger.debug("StoreOptionSelectionDialogFragment", (new StringBuilder()).append("found checked: ").append(l).toString());
        // re-enable unchecked modifiers that fit into the remaining picks again
        int i1 = optionset.max - l;
        // Example: max 3 with checked weight dropping from 3 to 1 leaves 2; unchecked weight-2
        // modifiers are enabled again, weight-3 ones stay disabled.
        for(int k1 = 0; k1 < gridview.getChildCount(); k1++)
        {
          View view1 = gridview.getChildAt(k1);
          CheckBox checkbox = (CheckBox)view1.findViewById(ResourceIds.storeselectionitem_check);
          if(!checkbox.isChecked())
            if(((OptionSetModifier)optionset.modifiers.get(k1)).weight > i1)
            {
              checkbox.setEnabled(false);
              view1.setAlpha(0.5F);
            } else
            {
              checkbox.setEnabled(true);
              view1.setAlpha(1F);
            }
        }

      }
    }
  }
}
