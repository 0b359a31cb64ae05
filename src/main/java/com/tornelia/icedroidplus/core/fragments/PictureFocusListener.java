/*
 * Focus listener that removes the post card toField error from layout when its view gains focus;
 * losing focus changes nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PictureFocusListener
  implements android.view.View.OnFocusChangeListener
{
  PictureFocusListener(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
      fragment.toFieldError.setVisibility(View.GONE);
  }

  final PostCardDialogFragment fragment;
}
