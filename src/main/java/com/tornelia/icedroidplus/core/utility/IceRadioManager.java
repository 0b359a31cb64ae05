/*
 * Plays one internet radio stream at a time through a shared MediaPlayer, and can stop it later
 * with a sleep timer. play reuses or rebuilds the player, points it at the station's link and
 * prepares it. StationPreparedListener then sets the prepared flag and starts sound.
 * togglePlayback, isPlaying and releaseMediaPlayer all branch on that flag. setSleepLevel replaces
 * the SleepTimer, which writes tick minutes and the active flag back into this object and releases
 * the player when it ends. Each state change is announced to its own listener list.
 */
package com.tornelia.icedroidplus.core.utility;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.tornelia.icedroidplus.core.domain.RadioCountry;
import com.tornelia.icedroidplus.core.domain.RadioDirectory;
import com.tornelia.icedroidplus.core.domain.RadioGenre;
import com.tornelia.icedroidplus.core.domain.RadioStation;
import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Single shared radio player with a sleep timer. Listener lists are copy-on-write, so listeners
 * may be added or removed while another thread or a callback walks them.
 */
public class IceRadioManager {
    /**
     * Set only after a successful prepare in play; togglePlayback replays this station.
     */
    public RadioStation currentStation;
    public RadioCountry country;
    public RadioGenre catalog;
    public RadioDirectory schedule;

    public CountDownTimer sleepTimer;

    public int sleepStartLevel = 0;
    public int pendingSeekPosition = 0;
    public int selectedIndex = -1;
    /**
     * Count of 30-minute steps for the sleep timer; 0 means off, and SleepTimer resets it to 0
     * when it finishes.
     */
    public int sleepLevel = 0;
    public boolean autoResume = true;


    MediaPlayer mediaPlayer;
    /**
     * Set true only by StationPreparedListener and cleared by play and releaseMediaPlayer; play
     * reuses the player only while this is true.
     */
    boolean prepared = false;
    List<StationPreparedCallback> startListeners = new CopyOnWriteArrayList<>();
    List<SleepFinishedListener> sleepFinishedListeners = new CopyOnWriteArrayList<>();
    List<SleepTickListener> sleepTickListeners = new CopyOnWriteArrayList<>();
    private List<PauseListener> pauseListeners = new CopyOnWriteArrayList<>();
    private List<PlayFailedListener> playFailedListeners = new CopyOnWriteArrayList<>();
    private List<PrepareStartListener> prepareListeners = new CopyOnWriteArrayList<>();
    /**
     * True from the first tick until the timer is cancelled or finishes.
     */
    boolean sleepActive = false;
    /**
     * Minutes from the latest tick; cancelling with level 0 leaves this value unchanged.
     */
    Long sleepRemainingMinutes = 0L;

    public static IceRadioManager instance;
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static IceRadioManager getInstance(){
        if(instance == null){ instance = new IceRadioManager(); }
        return instance;
    }

    /**
     * Level 0 cancels any timer and sends 0 to tick listeners; any other level starts a fresh
     * countdown.
     */
    public void setSleepLevel(int pLevel){
        sleepLevel = pLevel;

        if(pLevel == 0) {
            if(sleepTimer != null){
                // Cleared here because a cancelled timer sends no further onTick or onFinish to
                // update the flag.
                sleepActive = false; sleepTimer.cancel(); }
            for(SleepTickListener listener : sleepTickListeners){ listener.OnSleepTick(0l); }
            Logger.debug("IceRadioManager","disabling sleep timers.");
            return;
        }

        // each level adds 30 minutes; the timer ticks once a minute
        long offset = (1000l * 60l * (pLevel * 30));
        // Example: level 2 gives 2 * 30 = 60 minutes = 3,600,000 ms, ticking every 60,000 ms.
        long intervals = 1000l * 60l;

        // The old timer is cancelled first, so two timers never both release the player.
        if(sleepTimer != null){ sleepActive = false; sleepTimer.cancel(); }
        sleepTimer = new SleepTimer(this, offset, intervals).start();
    }

    public void addPlayFailedListener(PlayFailedListener pListen){ playFailedListeners.add(pListen); }
    public void addPrepareListener(PrepareStartListener pListen){ prepareListeners.add(pListen); }
    public void addPauseListener(PauseListener pListen){ pauseListeners.add(pListen); }
    public void addStartListener(StationPreparedCallback pListen){ startListeners.add(pListen); }
    public void addSleepFinishedListener(SleepFinishedListener pListen){ sleepFinishedListeners.add(pListen); }
    public void addSleepTickListener(SleepTickListener pListen){ sleepTickListeners.add(pListen); }

    /**
     * Returns false and notifies play-failed listeners if setting the source or preparing throws;
     * currentStation then keeps its old value.
     */
    public boolean play(RadioStation station){
        boolean result;

        for(PrepareStartListener listener : prepareListeners){ listener.onPrepareStarted(); }

        // An unprepared player is released and replaced, while a prepared one is stopped and reset
        // for reuse.
        if(!prepared) { if(mediaPlayer != null) { mediaPlayer.release(); } mediaPlayer = new MediaPlayer(); }
        else{ mediaPlayer.stop(); mediaPlayer.reset(); }

        // Cleared so isPlaying reports false until the prepared listener runs.
        prepared = false;

        // The stream type has to be set before prepare, while the player is not yet prepared.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(station.link);
            mediaPlayer.setOnPreparedListener(new StationPreparedListener(this));
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            for(PlayFailedListener listener : playFailedListeners){ listener.onPlayFailed(); }
            result = false;
            return result;
        }

        currentStation = station;
        result = true;
        return result;
    }

    public void removePlayFailedListener(PlayFailedListener pListen){ playFailedListeners.remove(pListen); }
    public void removePrepareListener(PrepareStartListener pListen){ prepareListeners.remove(pListen); }
    public void removePauseListener(PauseListener pListen){ pauseListeners.remove(pListen); }
    public void removeStartListener(StationPreparedCallback pListen){ startListeners.remove(pListen); }
    public void removeSleepFinishedListener(SleepFinishedListener pListen){ sleepFinishedListeners.remove(pListen); }
    public void removeSleepTickListener(SleepTickListener pListen){ sleepTickListeners.remove(pListen); }

    /**
     * Skips querying the player until preparation has completed.
     */
    public boolean isPlaying(){
        if((!prepared) || (mediaPlayer == null)) return false;
        return mediaPlayer.isPlaying();
    }

    public boolean isSleepTimerActive(){
        return sleepActive;
    }

    public Long getSleepRemainingMinutes(){ return sleepRemainingMinutes; }

    /**
     * Returns true whenever a player object exists, even if no branch acts. Resuming calls play,
     * which re-prepares the stream instead of continuing from the paused point.
     */
    public boolean togglePlayback(){
        boolean result = false;

        Logger.debug("IceRadioManager", "attempting to play or pause");
        if(mediaPlayer != null){
            Logger.debug("IceRadioManager", "mediaPlayer is instantiated");
            result = true;

            if((!prepared) && (currentStation != null)){
                Logger.debug("IceRadioManager", "restarting station: " + currentStation.name);
                play(currentStation);
            } else {
                if(isPlaying()) {
                    Logger.debug("IceRadioManager", "pausing station: " + currentStation.name);
                    mediaPlayer.pause();

                    for(PauseListener listener: pauseListeners){ listener.onPaused(); }
                }
                else if(currentStation != null) {
                    Logger.debug("IceRadioManager", "resuming station: " + currentStation.name);
                    play(currentStation);
                }
            }
        }

        return result;
    }

    /**
     * Returns true only when a prepared player was stopped, reset and released; an unprepared
     * player is just released and false is returned.
     */
    public boolean releaseMediaPlayer(){
        boolean result = false;

        if(prepared) {
            Logger.debug("IceRadioManager", "releasing radio resources");
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();

            prepared = false;
            result = true;
        } else if(mediaPlayer != null) {
            mediaPlayer.release();
        }

        return result;
    }


}
