package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.tornelia.icedroidplus.core.domain.CardInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.Iterator;
import java.util.List;

/**
 * Loads the post card images on a background thread and fills the fragment's image picker.
 * fetchPostCard always yields a Boolean, which onPostExecute casts back.
 */
class PostCardLoadTask extends AsyncTask
{
  PostCardLoadTask(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  protected Boolean fetchPostCard(Object objects[])
  {
    Boolean flag;
    JsonBuilder jsonbuilder = new JsonBuilder();
    jsonbuilder.put("languageId", Language.getInstance().currentGuid(fragment.context));
    jsonbuilder.put("postCardId", fragment.postcardId);
    String s = HttpUtility.postJson((new StringBuilder()).append(GlobalSettings.getInstance().icsUrl).append("WSGuestService.asmx/GetPostCard").toString(), jsonbuilder.toString());
    // A null response counts as failure, and fragment.images is left unchanged.
    if (s == null)
      flag = Boolean.valueOf(false);
    else
    {
      // True only means a response arrived. An empty parse result is still caught later in
      // showPostCard.
      fragment.images = CardInfo.parseList(s);
      flag = Boolean.valueOf(true);
    }
    return flag;
  }

  protected void showPostCard(Boolean boolean1)
  {
    // Missing data, or no image views built, falls through to the retrieval error.
    if (boolean1.booleanValue())
    {
      List list = fragment.buildImageViews();
      if (list != null && list.size() > 0)
      {
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
          fragment.imagePickerLayout.addView((ImageView)iterator.next());
        if (fragment.imagePickerLayout.getChildCount() > 0)
        {
          ImageView imageview = (ImageView)fragment.imagePickerLayout.getChildAt(0);
          // Sound is off only for this synthetic click, so preselecting the first image stays
          // silent.
          imageview.setSoundEffectsEnabled(false);
          imageview.performClick();
          imageview.setSoundEffectsEnabled(true);
          fragment.selectedImage = imageview;
        }
        // 8 is GONE and 0 is VISIBLE.
        fragment.progressBar.setVisibility(8);
        fragment.contentLayout.setVisibility(0);
        return;
      }
    }
    fragment.responseMessage.setText(LocalizedText.getText("postcard", "retrievalError"));
    fragment.progressBar.setVisibility(8);
    // 4 is INVISIBLE, so the submit button keeps its space but cannot be pressed.
    fragment.submitButton.setVisibility(4);
    fragment.responseLayout.setVisibility(0);
  }

  @Override
  protected Object doInBackground(Object aobj[])
  {
    return fetchPostCard(aobj);
  }

  @Override
  protected void onPostExecute(Object obj)
  {
    showPostCard((Boolean)obj);
  }

  final PostCardDialogFragment fragment;
}
