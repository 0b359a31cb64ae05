/*
 * Runs when the player finishes preparing. It marks the manager prepared, starts playback and
 * notifies every registered start listener in turn.
 */
package com.tornelia.icedroidplus.core.utility;

import android.media.MediaPlayer;

class StationPreparedListener implements MediaPlayer.OnPreparedListener {
    final IceRadioManager owner;
    StationPreparedListener(IceRadioManager pOwner){ owner =  pOwner; }

    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.prepared = true;
        owner.mediaPlayer.start();

        for(StationPreparedCallback result : owner.startListeners){
            result.onStationPrepared();
        }
    }
}
