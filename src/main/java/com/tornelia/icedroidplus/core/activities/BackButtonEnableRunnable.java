/*
 * Posted with a delay to re-enable MainIceActivity's back button, which it reaches through the
 * listener that disabled it.
 */
package com.tornelia.icedroidplus.core.activities;

class BackButtonEnableRunnable
  implements Runnable
{
  final BackClickListener listener;

  BackButtonEnableRunnable(BackClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run() {
    this.listener.activity.backButton.setEnabled(true);
  }
}
