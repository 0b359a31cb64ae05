package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class CloseClickListener8
  implements android.view.View.OnClickListener
{

  final OptionSelectionFragment fragment;

  CloseClickListener8(OptionSelectionFragment optionselectionfragment)
  {
    fragment = optionselectionfragment;
  }

  @Override
  public void onClick(View view)
  {
    // Closes without updateFrom, so optionSet keeps its earlier selections.
    fragment.dismiss();
  }
}
