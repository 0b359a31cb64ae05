/*
 * Responds when a modifier in an option section is checked or unchecked, keeping the nested
 * section views and the pick limits in step with the choice. Checking a modifier adds a section
 * view for each of its child option sets inside the parent section. Unchecking removes those views
 * and clears the child sets' selections. Either way it then totals the weight of the checked
 * modifiers in the grid and greys out any unchecked modifier too heavy for the picks still left.
 * The shared fragment supplies the inflater, styles, pick text, the sections container and this
 * same listener for the new sections.
 */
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

class OptionModifierListener
  implements OptionSetListener
{

  /**
   * Dialog whose section views are read and changed; every new section's adapter is wired to its
   * modifierListener.
   */
  final OptionSelectionFragment fragment;

  OptionModifierListener(OptionSelectionFragment owner)
  {
    fragment = owner;
  }

  @Override
  public void onOptionSetChanged(OptionSet optionSet, OptionSetModifier modifier, boolean selected, int i)
  {
    // A 60dp indent converted to pixels, used as the left margin of deeper sections on tablets.
    int j = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, fragment.getActivity().getResources().getDisplayMetrics());
    // The parent section has id key plus i minus one, while the child sections added below get key
    // plus i, one level deeper, matching the id scheme addSectionViews uses for nested sets.
    ViewGroup parentSection = (ViewGroup)fragment.sectionsContainer.findViewById(optionSet.hashKey() + i - 1);
    GridView modifierGrid = (GridView)parentSection.findViewById(ResourceIds.storeoptionsection_modifiers);
    if(selected)
    {
      Logger.debug("StoreOptionSelectionDialogFragment", (new StringBuilder()).append("checked: ").append(modifier.itemName).toString());
      Iterator childIterator = modifier.optionSets.iterator();
      while(childIterator.hasNext()) 
      {
        OptionSet childSet = (OptionSet)childIterator.next();
        Logger.debug("StoreOptionSelectionDialogFragment", (new StringBuilder()).append("adding: ").append(childSet.hashKey()).append(i).toString());
        // Skips a child set whose section already exists at this level, so checking again never
        // adds a duplicate view.
        if(parentSection.findViewById(childSet.hashKey() + i) == null)
        {
          View sectionView = fragment.inflater3.inflate(LayoutResources.store_option_section_layout, null);
          sectionView.setId(childSet.hashKey() + i);
          // Only sections nested below level 1 on tablets are indented; phones and shallow levels
          // keep the layout's own params.
          if(HttpUtility.isTablet(fragment.getActivity()) && i > 1)
          {
            android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = j;
            sectionView.setLayoutParams(layoutParams);
          }
          ((TextViewPlus)sectionView.findViewById(ResourceIds.storeoptionsection_header)).setText((new StringBuilder()).append(childSet.title).append(" (").append(modifier.itemName).append(")").toString());
          TextViewPlus picksView = (TextViewPlus)sectionView.findViewById(ResourceIds.storeoptionsection_picks);
          TextViewPlus errorView = (TextViewPlus)sectionView.findViewById(ResourceIds.storeoptionsection_error);
          errorView.setTextColor(fragment.styles.redColors(fragment.context));
          errorView.setText((new StringBuilder()).append(LocalizedText.getText("stores", "requiredLabel")).append(" ").append(NumberFormatter.formatNumber(childSet.min)).toString());
          // With min 1 and max 3 the label reads pick text then "1 - 3"; with min and max both 2
          // it reads pick text then "2"; with both 0 the pick and required labels are hidden.
          if(childSet.min != childSet.max)
            picksView.setText((new StringBuilder()).append(fragment.pickText).append(" ").append(NumberFormatter.formatNumber(childSet.min)).append(" - ").append(NumberFormatter.formatNumber(childSet.max)).toString());
          else
          if(childSet.min > 0)
          {
            picksView.setText((new StringBuilder()).append(fragment.pickText).append(" ").append(NumberFormatter.formatNumber(childSet.min)).toString());
          } else
          {
            picksView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
          }
          ((GridView)sectionView.findViewById(ResourceIds.storeoptionsection_modifiers)).setAdapter(new OptionSetAdapter(fragment.getActivity(), childSet, fragment.modifierListener, i));
          // Appends after any existing children, so child sections appear below the parent's own
          // content in the order the modifier lists them.
          parentSection.addView(sectionView, parentSection.getChildCount());
        }
      }
      // A max of 0 or less skips all weight limiting for this set.
      int checkedWeight = 0;
      if(optionSet.max > 0)
      {
        int index = 0;
        do
        {
          // Stops at the last grid child, or earlier once the checked weight reaches max; with max
          // 3 and the first two checked items weighing 1 and 2 the loop ends at 3.
          if(index >= modifierGrid.getChildCount())
            break;
          // Grid child k must show optionSet.modifiers.get(k) for the weights to line up.
          CheckBox itemCheck = (CheckBox)modifierGrid.getChildAt(index).findViewById(ResourceIds.storeselectionitem_check);
          if(itemCheck.isChecked())
            checkedWeight += ((OptionSetModifier)optionSet.modifiers.get(index)).weight;
          if(checkedWeight == optionSet.max)
            break;
          index++;
        } while(true);
        Logger.debug("StoreOptionSelectionDialogFragment", (new StringBuilder()).append("found checked: ").append(checkedWeight).toString());
        // disable unchecked modifiers whose weight exceeds the remaining picks
        int remaining = optionSet.max - checkedWeight;
        for(int position = 0; position < modifierGrid.getChildCount(); position++)
        {
          View itemView = modifierGrid.getChildAt(position);
          CheckBox checkbox = (CheckBox)itemView.findViewById(ResourceIds.storeselectionitem_check);
          // A check can only shrink the remaining picks, so this branch only disables and never
          // re-enables.
          if(!checkbox.isChecked() && ((OptionSetModifier)optionSet.modifiers.get(position)).weight > remaining)
          {
            checkbox.setEnabled(false);
            itemView.setAlpha(0.5F);
          }
        }

      }
    } else
    {
      Logger.debug("StoreOptionSelectionDialogFragment", (new StringBuilder()).append("unchecked: ").append(modifier.itemName).toString());
      Iterator iterator = modifier.optionSets.iterator();
      do
      {
        if(!iterator.hasNext())
          break;
        OptionSet childSet = (OptionSet)iterator.next();
        Logger.debug("StoreOptionSelectionDialogFragment", (new StringBuilder()).append("removing: ").append(childSet.hashKey()).append(i).toString());
        // The view is looked up from the whole sections container by key plus i and removed from
        // the parent section.
        parentSection.removeView(fragment.sectionsContainer.findViewById(childSet.hashKey() + i));
        // Clearing the child set means a later re-check starts that section with no carried-over
        // selections.
        childSet.clearSelections();
      } while(true);
      int checkedWeight = 0;
      if(optionSet.max > 0)
      {
        int index = 0;
        do
        {
          if(index >= modifierGrid.getChildCount())
            break;
          CheckBox itemCheck = (CheckBox)modifierGrid.getChildAt(index).findViewById(ResourceIds.storeselectionitem_check);
          if(itemCheck.isChecked())
            checkedWeight += ((OptionSetModifier)optionSet.modifiers.get(index)).weight;
          if(checkedWeight == optionSet.max)
            break;
          index++;
        } while(true);
        Logger.debug("StoreOptionSelectionDialogFragment", (new StringBuilder()).append("found checked: ").append(checkedWeight).toString());
        // re-enable unchecked modifiers that fit into the remaining picks again
        int remaining = optionSet.max - checkedWeight;
        for(int position = 0; position < modifierGrid.getChildCount(); position++)
        {
          View itemView = modifierGrid.getChildAt(position);
          CheckBox checkbox = (CheckBox)itemView.findViewById(ResourceIds.storeselectionitem_check);
          if(!checkbox.isChecked())
            if(((OptionSetModifier)optionSet.modifiers.get(position)).weight > remaining)
            {
              checkbox.setEnabled(false);
              itemView.setAlpha(0.5F);
            } else
            {
              checkbox.setEnabled(true);
              itemView.setAlpha(1F);
            }
        }

      }
    }
  }
}
