/*
 * Background task that submits the filled post card form to the guest service and reports the
 * outcome in the dialog. doInBackground reads the form fields and the selected image, posts them
 * as JSON and turns the returned HTTP status into a boolean. onPostExecute shows a confirmation or
 * an error text; in both cases the progress bar goes away and the submit button is hidden.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.tornelia.icedroidplus.core.domain.CardInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class PostCardSendTask extends AsyncTask
{
  PostCardSendTask(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  protected Boolean sendPostCard(Object params[])
  {
    JsonBuilder json = new JsonBuilder();
    json.put("subject", fragment.subject);
    json.put("toEmail", fragment.recipientEmailField.getText().toString());
    // Names and message are HTML-encoded, e.g. "A&B" becomes "A&amp;B". The email addresses and
    // subject are sent as typed.
    json.put("toName", TextUtils.htmlEncode(fragment.toField.getText().toString()));
    json.put("fromEmail", fragment.userEmailField.getText().toString());
    json.put("fromName", TextUtils.htmlEncode(fragment.fromField.getText().toString()));
    json.put("message", TextUtils.htmlEncode(fragment.messageField.getText().toString()));
    // The selected image view carries its CardInfo as its tag, and its large image URL is sent, so
    // selectedImage must be set before this task runs; PostCardLoadTask sets it to the first
    // picture.
    json.put("imageUrl", ((CardInfo)fragment.selectedImage.getTag()).largeImage);
    String responseCode = HttpUtility.executeRequest((new StringBuilder()).append(GlobalSettings.getInstance().icsUrl).append("WSGuestService.asmx/SendPostcard").toString(), json.toString(), "application/json", "POST", Boolean.valueOf(true));
    Logger.debug("PostCardDialogFragment", (new StringBuilder()).append("Post Card submission response code: ").append(responseCode).toString());
    // Success needs a code that isEmptyResponse does not flag and that equals "200" exactly; "201"
    // or "500" both give false.
    return Boolean.valueOf((!HttpUtility.isEmptyResponse(responseCode)) && (responseCode.equals(String.valueOf(200))));
  }

  /**
   * The two branches differ only in the message text; everything else ends in the same final view
   * state.
   */
  protected void showSendResult(Boolean sent)
  {
    if (sent.booleanValue())
    {
      fragment.responseMessage.setText(LocalizedText.getText("postcard", "confirmation"));
      fragment.progressBar.setVisibility(View.GONE);
      fragment.submitButton.setVisibility(View.INVISIBLE);
      fragment.responseLayout.setVisibility(View.VISIBLE);
    } else
    {
      fragment.responseMessage.setText(LocalizedText.getText("postcard", "submissionError"));
      fragment.progressBar.setVisibility(View.GONE);
      fragment.submitButton.setVisibility(View.INVISIBLE);
      fragment.responseLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected Object doInBackground(Object params[])
  {
    return sendPostCard(params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showSendResult((Boolean)result);
  }

  final PostCardDialogFragment fragment;
}
