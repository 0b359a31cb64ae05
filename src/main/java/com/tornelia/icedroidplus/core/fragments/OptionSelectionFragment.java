package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.OptionSetAdapter;
import com.tornelia.icedroidplus.core.domain.OptionSet;
import com.tornelia.icedroidplus.core.domain.OptionSetModifier;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.Iterator;

/**
 * Edits go to optionSetCopy; optionSet is only updated when Done passes validation.
 */
public class OptionSelectionFragment extends BaseDialogFragment
{

  private ImageButton backButton;
  private ButtonPlus doneButton;
  LayoutInflater inflater3;
  Refreshable listener;
  OptionSetListener modifierListener;
  OptionSet optionSet;
  OptionSet optionSetCopy;
  LinearLayout sectionsContainer;
  private ScrollView scrollContainer;
  String pickText;
  private String title;

  public OptionSelectionFragment()
  {
    modifierListener = new OptionModifierListener(this);
  }

  // section views are identified by the option set key plus their nesting level
  private void addSectionViews(OptionSet optionset, OptionSetModifier optionsetmodifier, ViewGroup viewgroup, int i)
  {
    // 60dp in pixels for the tablet indent, e.g. 120 px at density 2.0.
    int j = (int)TypedValue.applyDimension(1, 60F, getActivity().getResources().getDisplayMetrics());
    Object obj;
    Iterator iterator;
    // A section already present with this id is not inflated again.
    if(viewgroup.findViewById(optionset.hashKey() + i) == null)
    {
      obj = (ViewGroup)inflater3.inflate(LayoutResources.store_option_section_layout, null);
      ((ViewGroup) (obj)).setId(optionset.hashKey() + i);
      // On tablets, sections from level 2 down are indented by 60dp.
      if(HttpUtility.isTablet(getActivity()) && i > 1)
      {
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        layoutparams.leftMargin = j;
        ((ViewGroup) (obj)).setLayoutParams(layoutparams);
      }
      TextViewPlus textviewplus = (TextViewPlus)((ViewGroup) (obj)).findViewById(ResourceIds.storeoptionsection_header);
      // A nested section's header names the modifier that opened it, e.g. "Size (Coffee)".
      if(optionsetmodifier != null)
        textviewplus.setText((new StringBuilder()).append(optionset.title).append(" (").append(optionsetmodifier.itemName).append(")").toString());
      else
        textviewplus.setText(optionset.title);
      TextViewPlus textviewplus1 = (TextViewPlus)((ViewGroup) (obj)).findViewById(ResourceIds.storeoptionsection_picks);
      TextViewPlus textviewplus2 = (TextViewPlus)((ViewGroup) (obj)).findViewById(ResourceIds.storeoptionsection_error);
      textviewplus2.setTextColor(styles.redColors(context));
      textviewplus2.setText((new StringBuilder()).append(LocalizedText.getText("stores", "requiredLabel")).append(" ").append(NumberFormatter.formatNumber(optionset.min)).toString());
      // min 1, max 3 shows "<pickText> 1 - 3"; equal min and max of 2 show "<pickText> 2"; min and
      // max both 0 hide the picks and error labels.
      if(optionset.min != optionset.max)
        textviewplus1.setText((new StringBuilder()).append(pickText).append(" ").append(NumberFormatter.formatNumber(optionset.min)).append(" - ").append(NumberFormatter.formatNumber(optionset.max)).toString());
      else
      if(optionset.min > 0)
      {
        textviewplus1.setText((new StringBuilder()).append(pickText).append(" ").append(NumberFormatter.formatNumber(optionset.min)).toString());
      } else
      {
        textviewplus1.setVisibility(8);
        textviewplus2.setVisibility(8);
      }
      ((GridView)((ViewGroup) (obj)).findViewById(ResourceIds.storeoptionsection_modifiers)).setAdapter(new OptionSetAdapter(getActivity(), optionset, modifierListener, i));
      viewgroup.addView(((android.view.View) (obj)), viewgroup.getChildCount());
    } else
    {
      obj = viewgroup.findViewById(optionset.hashKey() + i);
    }
    // Child sections are built only for enabled modifiers, one level deeper, inside this section's
    // view.
    iterator = optionset.modifiers.iterator();
    while(iterator.hasNext()) 
    {
      OptionSetModifier optionsetmodifier1 = (OptionSetModifier)iterator.next();
      if(optionsetmodifier1.enabled)
      {
        Iterator iterator1 = optionsetmodifier1.optionSets.iterator();
        while(iterator1.hasNext()) 
        {
          OptionSet optionset1 = (OptionSet)iterator1.next();
          addSectionViews(optionset1, optionsetmodifier1, ((ViewGroup) (obj)), i + 1);
        }
      }
    }
    return;
  }

  /**
   * A set passes when its enabled modifiers' weights reach min and every nested set of those
   * modifiers passes; a set with min 0 passes without looking further.
   */
  boolean isSelectionValid(OptionSet optionset, int i)
  {
    boolean flag;
    if(optionset.min > 0)
    {
      ViewGroup viewgroup = (ViewGroup)contentView.findViewById(optionset.hashKey() + i);
      // Activated marks the section as failing; it is cleared first so a corrected section loses
      // the mark.
      viewgroup.setActivated(false);
      boolean flag1 = true;
      int j = 0;
      Iterator iterator = optionset.modifiers.iterator();
      while(iterator.hasNext()) 
      {
        OptionSetModifier optionsetmodifier = (OptionSetModifier)iterator.next();
        if(optionsetmodifier.enabled)
        {
          j += optionsetmodifier.weight;
          Iterator iterator1 = optionsetmodifier.optionSets.iterator();
          while(iterator1.hasNext()) 
          {
            OptionSet optionset1 = (OptionSet)iterator1.next();
            // All nested sets are checked without stopping at the first failure, so each failing
            // section gets marked.
            if(!isSelectionValid(optionset1, i + 1))
              flag1 = false;
          }
        }
      }
      // Example: min 2 with enabled weights 1 and 1 passes; a single enabled weight 1 fails.
      if(j < optionset.min)
      {
        viewgroup.setActivated(true);
        flag = false;
      } else
      {
        flag = flag1;
      }
    } else
    {
      flag = true;
    }
    return flag;
  }

  @Override
  protected void setupViews()
  {
    contentView.findViewById(ResourceIds.storeoptionselection_header).setBackgroundDrawable(styles.headerBarGradient(context));
    doneButton = (ButtonPlus)contentView.findViewById(ResourceIds.storeoptionselection_done);
    doneButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
    doneButton.setOnClickListener(new OptionSelectionDoneClickListener(this));
    sectionsContainer = (LinearLayout)contentView.findViewById(ResourceIds.storeoptionselection_sections);
    scrollContainer = (ScrollView)contentView.findViewById(ResourceIds.storeoptionselection_scrollcontainer);
    pickText = LocalizedText.getText("stores", "pickText");
    inflater3 = LayoutInflater.from(getActivity());
    if(HttpUtility.isTablet(getActivity()))
    {
      backButton = (ImageButton)contentView.findViewById(ResourceIds.storeoptionselection_back);
      backButton.setImageDrawable(styles.navBackIcon(context));
      backButton.setOnClickListener(new OptionSelectionCloseListener(this));
    } else
    {
      ((TextViewPlus)contentView.findViewById(ResourceIds.storeoptionselection_title)).setText(title);
      contentView.findViewById(ResourceIds.storeoptionselection_donecontainer).setBackgroundDrawable(styles.headerBarGradient(context));
    }
  }

  public void setListener(Refreshable refreshable2)
  {
    listener = refreshable2;
  }

  @Override
  protected void populateLabels()
  {
    doneButton.setText(LocalizedText.getText("stores", "doneLabel"));
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    if(getArguments() != null)
    {
      optionSet = (OptionSet)getArguments().getParcelable("optionSet");
      // Arguments must carry "optionSet"; the dialog only edits this copy.
      optionSetCopy = optionSet.copy(false);
      title = getArguments().getString("title");
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
  {
    inflater3 = layoutinflater;
    super.createContentView(layoutinflater, LayoutResources.store_option_selection_dialog_fragment_layout);
    android.view.WindowManager.LayoutParams layoutparams = getDialog().getWindow().getAttributes();
    if(HttpUtility.isTablet(getActivity()))
    {
      int i = getActivity().getResources().getInteger(IntegerResources.form_dialog_width);
      int j = getActivity().getResources().getInteger(IntegerResources.form_dialog_height);
      // Tablets size the dialog from integer resources read as dp; phones take the full display
      // size in pixels, which unit 0 leaves unchanged.
      layoutparams.width = (int)TypedValue.applyDimension(1, i, getActivity().getResources().getDisplayMetrics());
      layoutparams.height = (int)TypedValue.applyDimension(1, j, getActivity().getResources().getDisplayMetrics());
      layoutparams.dimAmount = 0.8F;
    } else
    {
      int k = getActivity().getResources().getDisplayMetrics().widthPixels;
      int l = getActivity().getResources().getDisplayMetrics().heightPixels;
      layoutparams.width = (int)TypedValue.applyDimension(0, k, getActivity().getResources().getDisplayMetrics());
      layoutparams.height = (int)TypedValue.applyDimension(0, l, getActivity().getResources().getDisplayMetrics());
      layoutparams.dimAmount = 0.8F;
    }
    getDialog().getWindow().setAttributes(layoutparams);
    // Flag 2 is FLAG_DIM_BEHIND, which applies the 0.8 dimAmount set above.
    getDialog().getWindow().addFlags(2);
    // Tapping outside does not dismiss the dialog.
    getDialog().setCanceledOnTouchOutside(false);
    contentView.setLayoutParams(layoutparams);
    // The root set sits at level 0, the same level Done validates from.
    addSectionViews(optionSetCopy, null, sectionsContainer, 0);
    return ((View) (contentView));
  }

}
