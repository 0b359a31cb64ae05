/*
 * Dismisses the option selection fragment without applying the edited copy, so optionSet keeps its
 * earlier values.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class OptionSelectionCloseListener
  implements android.view.View.OnClickListener
{

  final OptionSelectionFragment fragment;

  OptionSelectionCloseListener(OptionSelectionFragment owner)
  {
    fragment = owner;
  }

  @Override
  public void onClick(View view)
  {
    fragment.dismiss();
  }
}
