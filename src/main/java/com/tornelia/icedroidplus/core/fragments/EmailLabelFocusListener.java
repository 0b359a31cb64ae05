/*
 * Focus listener for the post card dialog that hides the recipient email error when its view gains
 * focus; losing focus leaves the error as it was.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class EmailLabelFocusListener
  implements android.view.View.OnFocusChangeListener
{
  EmailLabelFocusListener(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
      fragment.recipientEmailError.setVisibility(View.INVISIBLE);
  }

  final PostCardDialogFragment fragment;
}
