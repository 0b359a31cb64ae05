package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.tornelia.icedroidplus.core.domain.CardInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

/**
 * Sends the composed post card on a background thread, then shows a confirmation or an error.
 */
class PostCardSendTask extends AsyncTask
{
  PostCardSendTask(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  protected Boolean sendPostCard(Object aobj[])
  {
    JsonBuilder jsonbuilder = new JsonBuilder();
    jsonbuilder.put("subject", fragment.subject);
    jsonbuilder.put("toEmail", fragment.recipientEmailField.getText().toString());
    // Names and message are HTML-encoded, e.g. "A&B" becomes "A&amp;B". The email addresses and
    // subject are sent as typed.
    jsonbuilder.put("toName", TextUtils.htmlEncode(fragment.toField.getText().toString()));
    jsonbuilder.put("fromEmail", fragment.userEmailField.getText().toString());
    jsonbuilder.put("fromName", TextUtils.htmlEncode(fragment.fromField.getText().toString()));
    jsonbuilder.put("message", TextUtils.htmlEncode(fragment.messageField.getText().toString()));
    // Requires a selected image whose tag is a CardInfo, or this throws on the background thread.
    jsonbuilder.put("imageUrl", ((CardInfo)fragment.selectedImage.getTag()).largeImage);
    String s = HttpUtility.executeRequest((new StringBuilder()).append(GlobalSettings.getInstance().icsUrl).append("WSGuestService.asmx/SendPostcard").toString(), jsonbuilder.toString(), "application/json", "POST", Boolean.valueOf(true));
    Logger.debug("PostCardDialogFragment", (new StringBuilder()).append("Post Card submission response code: ").append(s).toString());
    // Success only when the returned string is exactly "200". Null, empty or any other code is a
    // failure.
    return Boolean.valueOf((!HttpUtility.isEmptyResponse(s)) && (s.equals(String.valueOf(200))));
  }

  protected void showSendResult(Boolean boolean1)
  {
    // Both outcomes hide the submit button, so the same dialog cannot send twice.
    if (boolean1.booleanValue())
    {
      fragment.responseMessage.setText(LocalizedText.getText("postcard", "confirmation"));
      fragment.progressBar.setVisibility(8);
      fragment.submitButton.setVisibility(4);
      fragment.responseLayout.setVisibility(0);
    } else
    {
      fragment.responseMessage.setText(LocalizedText.getText("postcard", "submissionError"));
      fragment.progressBar.setVisibility(8);
      fragment.submitButton.setVisibility(4);
      fragment.responseLayout.setVisibility(0);
    }
  }

  @Override
  protected Object doInBackground(Object aobj[])
  {
    return sendPostCard(aobj);
  }

  @Override
  protected void onPostExecute(Object obj)
  {
    showSendResult((Boolean)obj);
  }

  final PostCardDialogFragment fragment;
}
