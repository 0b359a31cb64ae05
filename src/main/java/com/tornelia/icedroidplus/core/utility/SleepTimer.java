/*
 * Counts down the sleep period for IceRadioManager. It writes the manager's package-level fields
 * directly: each tick publishes the minutes left, and the finish releases the player.
 */
package com.tornelia.icedroidplus.core.utility;

import android.os.CountDownTimer;

import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.Date;
import java.util.concurrent.TimeUnit;

class SleepTimer extends CountDownTimer {
    final IceRadioManager owner;
    SleepTimer(IceRadioManager pOwner, long pOffset, long pIntervals){
        super(pOffset, pIntervals);
        owner = pOwner;
    }

    @Override
    public void onFinish() {
        Logger.debug("IceRadioManager", "timer triggered at " + new Date().toString());
        owner.sleepActive = false;
        owner.releaseMediaPlayer();
        owner.sleepLevel = 0;

        if(owner.sleepFinishedListeners != null){
            for(SleepFinishedListener listener : owner.sleepFinishedListeners){
                listener.onSleepFinished();
            }
        }

        for(SleepTickListener listener : owner.sleepTickListeners){ listener.OnSleepTick(0l); }
    }

    @Override
    public void onTick(long pRemainingMillis) {
        owner.sleepActive = true;

        if(owner.sleepTickListeners != null){
            // Truncates to whole minutes, so 3,599,000 ms becomes 59.
            Long minutes = TimeUnit.MILLISECONDS.toMinutes(pRemainingMillis);
            owner.sleepRemainingMinutes = minutes;
            for(SleepTickListener listener : owner.sleepTickListeners){ listener.OnSleepTick(minutes); }
        }
    }
}
