package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class NameFieldFocusListener
  implements android.view.View.OnFocusChangeListener
{
  NameFieldFocusListener(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * On focus gain, swaps the message placeholder for the editable message field. Losing focus
   * changes nothing.
   */
  public void onFocusChange(View view, boolean flag)
  {
    if (flag)
    {
      fragment.messageFieldError.setVisibility(8);
      fragment.messageField.setVisibility(0);
    }
  }

  final PostCardDialogFragment fragment;
}
