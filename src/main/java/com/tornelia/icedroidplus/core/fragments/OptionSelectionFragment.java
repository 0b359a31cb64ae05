/*
 * Shows an option set as a dialog of nested sections, one per option set, each with a header, pick
 * limits and a grid of modifiers. The parcelled set arrives in the arguments and the views are
 * built from a copy of it. addSectionViews walks the tree recursively and gives each section the
 * id of its set's key plus its nesting level; the same id scheme is used by the modifier listener
 * to add or remove sections and by isSelectionValid to flag sections that fall short. The window
 * is sized differently on tablets and phones.
 */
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

public class OptionSelectionFragment extends BaseDialogFragment
{

  private ImageButton backButton;
  private ButtonPlus doneButton;
  /**
   * Set from the activity in setupViews and from the passed inflater in onCreateView; used here
   * and by the modifier listener to inflate sections.
   */
  LayoutInflater inflater3;
  Refreshable listener;
  OptionSetListener modifierListener;
  OptionSet optionSet;
  /**
   * Copy of the argument set from which all sections are built.
   */
  OptionSet optionSetCopy;
  LinearLayout sectionsContainer;
  private ScrollView scrollContainer;
  /**
   * Localized prefix for the pick-count label, shared with the modifier listener.
   */
  String pickText;
  private String title;

  public OptionSelectionFragment()
  {
    // One listener instance is shared by every section adapter, including sections the listener
    // itself adds later.
    modifierListener = new OptionModifierListener(this);
  }

  // section views are identified by the option set key plus their nesting level
  private void addSectionViews(OptionSet currentSet, OptionSetModifier parentModifier, ViewGroup container, int i)
  {
    // A 60dp indent in pixels, the left margin for sections nested below level 1 on tablets.
    int j = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, getActivity().getResources().getDisplayMetrics());
    Object sectionView;
    Iterator iterator;
    // Reuses a section that already has this id; otherwise it inflates one, fills its labels and
    // grid and appends it to the container.
    if(container.findViewById(currentSet.hashKey() + i) == null)
    {
      sectionView = (ViewGroup)inflater3.inflate(LayoutResources.store_option_section_layout, null);
      ((ViewGroup) (sectionView)).setId(currentSet.hashKey() + i);
      if(HttpUtility.isTablet(getActivity()) && i > 1)
      {
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = j;
        ((ViewGroup) (sectionView)).setLayoutParams(layoutParams);
      }
      TextViewPlus headerView = (TextViewPlus)((ViewGroup) (sectionView)).findViewById(ResourceIds.storeoptionsection_header);
      // Nested sections name their parent modifier in parentheses after the title; the root
      // section shows the title alone.
      if(parentModifier != null)
        headerView.setText((new StringBuilder()).append(currentSet.title).append(" (").append(parentModifier.itemName).append(")").toString());
      else
        headerView.setText(currentSet.title);
      TextViewPlus picksView = (TextViewPlus)((ViewGroup) (sectionView)).findViewById(ResourceIds.storeoptionsection_picks);
      TextViewPlus errorView = (TextViewPlus)((ViewGroup) (sectionView)).findViewById(ResourceIds.storeoptionsection_error);
      errorView.setTextColor(styles.redColors(context));
      errorView.setText((new StringBuilder()).append(LocalizedText.getText("stores", "requiredLabel")).append(" ").append(NumberFormatter.formatNumber(currentSet.min)).toString());
      // Min 1, max 3 shows "1 - 3"; equal min and max above 0 shows the single number; min and max
      // both 0 hides both labels.
      if(currentSet.min != currentSet.max)
        picksView.setText((new StringBuilder()).append(pickText).append(" ").append(NumberFormatter.formatNumber(currentSet.min)).append(" - ").append(NumberFormatter.formatNumber(currentSet.max)).toString());
      else
      if(currentSet.min > 0)
      {
        picksView.setText((new StringBuilder()).append(pickText).append(" ").append(NumberFormatter.formatNumber(currentSet.min)).toString());
      } else
      {
        picksView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
      }
      ((GridView)((ViewGroup) (sectionView)).findViewById(ResourceIds.storeoptionsection_modifiers)).setAdapter(new OptionSetAdapter(getActivity(), currentSet, modifierListener, i));
      container.addView(((android.view.View) (sectionView)), container.getChildCount());
    } else
    {
      sectionView = container.findViewById(currentSet.hashKey() + i);
    }
    // Recurses only through enabled modifiers, placing their child sections inside this section
    // one level deeper; the root at level 0 gives children level 1.
    iterator = currentSet.modifiers.iterator();
    while(iterator.hasNext()) 
    {
      OptionSetModifier modifier = (OptionSetModifier)iterator.next();
      if(modifier.enabled)
      {
        Iterator setIterator = modifier.optionSets.iterator();
        while(setIterator.hasNext()) 
        {
          OptionSet childSet = (OptionSet)setIterator.next();
          addSectionViews(childSet, modifier, ((ViewGroup) (sectionView)), i + 1);
        }
      }
    }
    return;
  }

  /**
   * Returns false when this set or any nested set under an enabled modifier falls short of its
   * minimum, marking each short section activated. Sets with min 0 or less are valid without
   * checking their children. The lookup expects the section made by addSectionViews with the same
   * key and level.
   */
  boolean isSelectionValid(OptionSet currentSet, int i)
  {
    boolean valid;
    if(currentSet.min > 0)
    {
      ViewGroup section = (ViewGroup)contentView.findViewById(currentSet.hashKey() + i);
      // Clears a mark left by an earlier check before recounting.
      section.setActivated(false);
      boolean nestedValid = true;
      int j = 0;
      Iterator iterator = currentSet.modifiers.iterator();
      while(iterator.hasNext()) 
      {
        OptionSetModifier modifier = (OptionSetModifier)iterator.next();
        if(modifier.enabled)
        {
          // Sums the weights of enabled modifiers; with min 2, two enabled modifiers of weight 1
          // pass, one does not.
          j += modifier.weight;
          Iterator setIterator = modifier.optionSets.iterator();
          while(setIterator.hasNext()) 
          {
            OptionSet childSet = (OptionSet)setIterator.next();
            // Every child is checked even after one fails, so all short sections get marked in a
            // single pass.
            if(!isSelectionValid(childSet, i + 1))
              nestedValid = false;
          }
        }
      }
      if(j < currentSet.min)
      {
        section.setActivated(true);
        valid = false;
      } else
      {
        valid = nestedValid;
      }
    } else
    {
      valid = true;
    }
    return valid;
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
    // Tablets get a back button wired to close the dialog; phones instead show the title and style
    // the done container.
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

  public void setListener(Refreshable refreshable)
  {
    listener = refreshable;
  }

  @Override
  protected void populateLabels()
  {
    doneButton.setText(LocalizedText.getText("stores", "doneLabel"));
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if(getArguments() != null)
    {
      optionSet = (OptionSet)getArguments().getParcelable("optionSet");
      // onCreateView builds the sections from this copy, so the fragment expects these arguments.
      optionSetCopy = optionSet.copy(false);
      title = getArguments().getString("title");
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
  {
    inflater3 = layoutInflater;
    super.createContentView(layoutInflater, LayoutResources.store_option_selection_dialog_fragment_layout);
    android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    if(HttpUtility.isTablet(getActivity()))
    {
      int width = getActivity().getResources().getInteger(IntegerResources.form_dialog_width);
      int height = getActivity().getResources().getInteger(IntegerResources.form_dialog_height);
      // Tablets size the dialog from integer resources read as dp; phones take the full display
      // size in pixels, which COMPLEX_UNIT_PX leaves unchanged.
      params.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getActivity().getResources().getDisplayMetrics());
      params.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getActivity().getResources().getDisplayMetrics());
      // Both branches dim the content behind the dialog by 0.8.
      params.dimAmount = 0.8F;
    } else
    {
      int displayWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
      int displayHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
      params.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, displayWidth, getActivity().getResources().getDisplayMetrics());
      params.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, displayHeight, getActivity().getResources().getDisplayMetrics());
      params.dimAmount = 0.8F;
    }
    getDialog().getWindow().setAttributes(params);
    // FLAG_DIM_BEHIND applies the 0.8 dimAmount set above.
    getDialog().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    // Keeps a stray touch outside from dismissing the dialog.
    getDialog().setCanceledOnTouchOutside(false);
    contentView.setLayoutParams(params);
    // Builds the whole tree from the root copy at level 0, with no parent modifier.
    addSectionViews(optionSetCopy, null, sectionsContainer, 0);
    return contentView;
  }

}
