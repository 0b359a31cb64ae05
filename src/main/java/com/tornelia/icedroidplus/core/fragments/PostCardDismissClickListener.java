/*
 * Closes the postcard dialog on click without validating the fields or sending the postcard.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PostCardDismissClickListener
  implements android.view.View.OnClickListener
{
  PostCardDismissClickListener(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    fragment.dismiss();
  }

  final PostCardDialogFragment fragment;
}
