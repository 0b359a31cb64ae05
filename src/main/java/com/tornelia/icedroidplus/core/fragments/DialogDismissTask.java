/*
 * Closes the request dialog; it is posted 100 ms after ConfirmationDisplayTask shows the phone
 * confirmation dialog.
 */
package com.tornelia.icedroidplus.core.fragments;

class DialogDismissTask implements Runnable
{
   final ConfirmationDisplayTask confirmation;

   DialogDismissTask(ConfirmationDisplayTask confirmation) { this.confirmation = confirmation; }

   @Override
   public void run() { confirmation.submitter.fragment.dismiss(); }
}
