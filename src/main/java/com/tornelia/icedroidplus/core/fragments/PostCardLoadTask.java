/*
 * Background task that fetches the post card images and fills the dialog's picker. doInBackground
 * posts the current language id and the card id as JSON to the guest service and stores the parsed
 * CardInfo list on the fragment. onPostExecute, on the UI thread, asks the fragment for image
 * views, adds them to the picker and preselects the first. A null response, or no views built,
 * shows a retrieval error and hides the submit button.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.tornelia.icedroidplus.core.domain.CardInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.Iterator;
import java.util.List;

class PostCardLoadTask extends AsyncTask
{
  PostCardLoadTask(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  protected Boolean fetchPostCard(Object objects[])
  {
    Boolean success;
    JsonBuilder json = new JsonBuilder();
    json.put("languageId", Language.getInstance().currentGuid(fragment.context));
    json.put("postCardId", fragment.postcardId);
    // Only a null response counts as failure here; any other body is handed to CardInfo.parseList.
    String response = HttpUtility.postJson((new StringBuilder()).append(GlobalSettings.getInstance().icsUrl).append("WSGuestService.asmx/GetPostCard").toString(), json.toString());
    if (response == null)
      success = Boolean.valueOf(false);
    else
    {
      fragment.images = CardInfo.parseList(response);
      success = Boolean.valueOf(true);
    }
    return success;
  }

  protected void showPostCard(Boolean loaded)
  {
    if (loaded.booleanValue())
    {
      List imageViews = fragment.buildImageViews();
      if (imageViews != null && imageViews.size() > 0)
      {
        Iterator iterator = imageViews.iterator();
        while (iterator.hasNext())
          fragment.imagePickerLayout.addView((ImageView)iterator.next());
        if (fragment.imagePickerLayout.getChildCount() > 0)
        {
          ImageView firstImage = (ImageView)fragment.imagePickerLayout.getChildAt(0);
          // Sound effects are switched off around the programmatic click so that preselecting the
          // first picture makes no click sound, then switched back on for real taps.
          firstImage.setSoundEffectsEnabled(false);
          firstImage.performClick();
          firstImage.setSoundEffectsEnabled(true);
          fragment.selectedImage = firstImage;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.contentLayout.setVisibility(View.VISIBLE);
        return;
      }
    }
    // Reached when loading failed or no image views came back; the submit button is hidden so
    // nothing can be sent without a picture.
    fragment.responseMessage.setText(LocalizedText.getText("postcard", "retrievalError"));
    fragment.progressBar.setVisibility(View.GONE);
    fragment.submitButton.setVisibility(View.INVISIBLE);
    fragment.responseLayout.setVisibility(View.VISIBLE);
  }

  @Override
  protected Object doInBackground(Object params[])
  {
    return fetchPostCard(params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showPostCard((Boolean)result);
  }

  final PostCardDialogFragment fragment;
}
