/*
 * Restores the form on the UI thread after a failed submission: it hides the progress bar, shows
 * the content again and re-enables the submit button so that the request can be sent again.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class RequestFailureTask implements Runnable
{
   final ServiceRequestSubmitter submitter;

   RequestFailureTask(ServiceRequestSubmitter submitter) { this.submitter = submitter; }

   @Override
   public void run()
   {
      submitter.fragment.progressBar.setVisibility(View.GONE);
      submitter.fragment.contentLayout.setVisibility(View.VISIBLE);
      submitter.fragment.submitButton.setEnabled(true);
   }
}
