/*
 * Focus listener that, when its view gains focus, removes the post card message error from layout
 * with GONE and shows the message field in its place; losing focus does nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class NameFieldFocusListener
  implements android.view.View.OnFocusChangeListener
{
  NameFieldFocusListener(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
    {
      fragment.messageFieldError.setVisibility(View.GONE);
      fragment.messageField.setVisibility(View.VISIBLE);
    }
  }

  final PostCardDialogFragment fragment;
}
