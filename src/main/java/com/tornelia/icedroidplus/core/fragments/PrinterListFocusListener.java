/*
 * Focus listener for the post card dialog that hides the message error when its view gains focus;
 * INVISIBLE keeps its space, and losing focus changes nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PrinterListFocusListener
  implements android.view.View.OnFocusChangeListener
{
  PrinterListFocusListener(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
      fragment.messageFieldError.setVisibility(View.INVISIBLE);
  }

  final PostCardDialogFragment fragment;
}
