/*
 * Click listener that moves focus to the post card's toField, whatever view was clicked.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class NameFieldFocusClickListener
  implements android.view.View.OnClickListener
{
  NameFieldFocusClickListener(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    fragment.toField.requestFocus();
  }

  final PostCardDialogFragment fragment;
}
