package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

/**
 * Click listener that removes the post card message error from layout, shows the message field in
 * its place and moves focus to it so typing can start at once.
 */
class NameFieldClickListener
  implements android.view.View.OnClickListener
{
  NameFieldClickListener(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    fragment.messageFieldError.setVisibility(View.GONE);
    fragment.messageField.setVisibility(View.VISIBLE);
    fragment.messageField.requestFocus();
  }

  final PostCardDialogFragment fragment;
}
