/*
 * Shows the success state on the UI thread after ServiceRequestSubmitter gets a successful
 * response. When HttpUtility.isTablet is false, it opens a PhoneRequestSubmittedFragment carrying
 * the confirmation texts and then closes the request dialog. On a tablet, it swaps the form for
 * the submitted layout inside the same dialog.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

class ConfirmationDisplayTask implements Runnable
{
   final ServiceRequestSubmitter submitter;

   ConfirmationDisplayTask(ServiceRequestSubmitter submitter) { this.submitter = submitter; }

   @Override
   public void run()
   {
      if (!HttpUtility.isTablet(submitter.fragment.getActivity()))
      {
         Bundle args = new Bundle();
         args.putString("confirmationTitle", submitter.fragment.confirmTitle.getText().toString());
         args.putString("confirmationSubtitle", submitter.fragment.confirmSubtitle.getText().toString());
         // guestLabel already holds the name that ServiceRequestSubmitter posted to it, because
         // that post was queued on the main thread before this task.
         args.putString("confirmationGuest", submitter.fragment.guestLabel.getText().toString());
         PhoneRequestSubmittedFragment confirmation = new PhoneRequestSubmittedFragment();
         confirmation.setArguments(args);
         confirmation.show(submitter.fragment.getFragmentManager(), "TermsAndConditionsDialogFragment");
         // DialogDismissTask closes the request dialog 100 ms later, after the confirmation dialog
         // has already been shown.
         submitter.fragment.contentView.postDelayed(new DialogDismissTask(this), 100);
      }
      else
      {
         submitter.fragment.progressBar.setVisibility(View.GONE);
         submitter.fragment.fieldWrapper.setVisibility(View.GONE);
         submitter.fragment.submitButton.setVisibility(View.INVISIBLE);
         submitter.fragment.submittedLayout.setVisibility(View.VISIBLE);
         submitter.fragment.contentLayout.setVisibility(View.VISIBLE);
      }
   }
}
