/*
 * Copies the edits in optionSetCopy into optionSet only when the selection is valid, then
 * refreshes the listener and dismisses.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class OptionSelectionDoneClickListener
  implements android.view.View.OnClickListener
{

  final OptionSelectionFragment fragment;

  OptionSelectionDoneClickListener(OptionSelectionFragment owner)
  {
    fragment = owner;
  }

  @Override
  public void onClick(View view)
  {
    // An invalid selection keeps the dialog open with its edits.
    if(fragment.isSelectionValid(fragment.optionSetCopy, 0))
    {
      fragment.optionSet.updateFrom(fragment.optionSetCopy);
      if(fragment.listener != null)
        fragment.listener.refresh();
      fragment.dismiss();
    }
  }
}
