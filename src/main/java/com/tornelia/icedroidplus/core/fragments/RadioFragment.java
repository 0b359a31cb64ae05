/*
 * Radio control panel: a volume seek bar and step buttons tied to the music stream, a play/stop
 * button, station and genre labels, and a sleep-timer readout, all driven by the IceRadioManager
 * singleton. bindViews wires the widgets and registers six callback objects with the manager, and
 * onDestroy removes those same six. A broadcast receiver keeps the seek bar in line with system
 * volume changes while it is registered, from onResume until onPause or onStop. Tapping the
 * station name, the timer row, or play with no station opens a station dialog; its list is fetched
 * on a background thread and handed to the dialog, found by tag, once the response arrives.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.RadioDirectory;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.IceRadioManager;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.PauseListener;
import com.tornelia.icedroidplus.core.utility.PlayFailedListener;
import com.tornelia.icedroidplus.core.utility.PrepareStartListener;
import com.tornelia.icedroidplus.core.utility.SleepFinishedListener;
import com.tornelia.icedroidplus.core.utility.SleepTickListener;
import com.tornelia.icedroidplus.core.utility.StationPreparedCallback;

public class RadioFragment extends BaseIceFragment {

    /**
     * On each volume-change broadcast, moves the seek bar to the current music-stream volume;
     * because the change comes from code, the seek bar listener sees fromUser false and does not
     * write the volume back.
     */
    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    };


    /**
     * Shows the station dialog at once, then fills it later; its completion callback re-reads the
     * stream volume into the seek bar, with a null check because the bar may not be bound.
     */
    final void showRadioStationDialog() {
        RadioStationDialogFragment dialogFragment = new RadioStationDialogFragment();
        dialogFragment.setListener(new ActionCallback() {
            @Override
            public void onComplete() {
                if (volumeSeekBar != null) {
                    volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                }
            }
        });
        dialogFragment.show(getFragmentManager(), "RadioStationDialogFragment");
        //request radio catalogs asynchronously
        new Thread(new Runnable() {
            @Override
            public void run() {
                String roomName = GlobalSettings.getInstance().feedsUrl;
                // The settings' feeds_url is used directly as a prefix with no separator added, so
                // it must already end where "radio/radio.json" can follow.
                String surlResult = HttpUtility.postJson(roomName+"radio/radio.json", (String) null);
                if (surlResult != null) {
                    final RadioDirectory catalog = RadioDirectory.parse(surlResult);
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            getFragmentManager().beginTransaction();
                            // The tag must match the one used in show above; if the dialog was
                            // dismissed before the response arrived, the lookup yields null and
                            // the parsed catalog is dropped.
                            RadioStationDialogFragment rDialogFragment = (RadioStationDialogFragment) getFragmentManager().findFragmentByTag("RadioStationDialogFragment");
                            if (rDialogFragment!=null) rDialogFragment.setStations(catalog);
                        }
                    });
                }
            }
        }).start();
    }

    //UI elements
    AudioManager audioManager;
    SeekBar volumeSeekBar;
    private Button volumeUpButton, volumeDownButton;
    Button playButton;
    TextViewPlus genreLabel;
    TextViewPlus stationNameLabel;

    private TextViewPlus volumeLabel;
    private TextViewPlus timerLabel;
    private TextViewPlus timerRemainingMinutes;
    private TextViewPlus timerMinutesLabel;
    private LinearLayout timerLabelLayout;

    ProgressBar playProgress;

    private String timerOffText = "";

    @Override
    public void bindViews() {
        //get volume service
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        //get volume seekbar reference
        volumeSeekBar = (SeekBar) rootView.findViewById(ResourceIds.radiofragment_volume);
        volumeSeekBar.setProgressDrawable(themeDrawables.progressLayer(context));

        // The bar's range equals the stream's volume steps, so progress maps one-to-one to a
        // volume index; with a stream maximum of 15, progress runs 0..15.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Ignores changes made by code, such as those from volumeReceiver or the dialog
                // callback, so only drags by the user set the volume.
                if (fromUser==false) return;
                // With a stream maximum of 15 and a bar maximum of 15 this gives 225, which
                // progress (0..15) never equals, so every user move is applied.
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)* seekBar.getMax();
                // Flags 0 means the system volume panel is not shown.
                if (progress!=maxVolume) audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });

        //volume up button click
        volumeUpButton = (Button) rootView.findViewById(ResourceIds.radiofragment_volumeup);
        volumeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps the music stream up by one; the seek bar is not moved here and depends on
                // volumeReceiver to follow the change.
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, 0);
            }
        });

        //volume down button click
        volumeDownButton = (Button) rootView.findViewById(ResourceIds.radiofragment_volumedown);
        volumeDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, 0);
            }
        });

        //volume label
        volumeLabel = (TextViewPlus) rootView.findViewById(ResourceIds.radiofragment_volumelabel);

        //play button
        playButton = (Button) rootView.findViewById(ResourceIds.radiofragment_play);
        playButton.setBackgroundDrawable(themeDrawables.playIconTinted(context));
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on the thread-pool executor; the task's result is never used, so the play
                // button icon is not refreshed by this click.
                new AsyncTask() {
                    protected Boolean toggleRadioPlayback(Object... args) {
                        // With no station chosen yet, play opens the station picker instead of
                        // toggling playback.
                        if (IceRadioManager.getInstance().currentStation == null) {
                            showRadioStationDialog();
                        }
                        else {
                            IceRadioManager.getInstance().togglePlayback();
                        }
                        return true;
                    }
                    @Override
                    protected Object doInBackground(Object[] args) {
                        return toggleRadioPlayback(args);
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        //playProgress
        playProgress = (ProgressBar) rootView.findViewById(ResourceIds.radiofragment_playprogress);

        //genreLabel
        genreLabel = (TextViewPlus) rootView.findViewById(ResourceIds.radiofragment_genre);

        //stationName
        stationNameLabel = (TextViewPlus) rootView.findViewById(ResourceIds.radiofragment_stationname);
        stationNameLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRadioStationDialog();
            }
        });

        //set genre and station name labels based on current IceRadioManager state
        if (IceRadioManager.getInstance().currentStation != null) {
            // The genre label shows the catalog name when autoResume is set, and otherwise the
            // country name; updateLabels repeats this same choice.
            if (IceRadioManager.getInstance().autoResume) {
                genreLabel.setText(IceRadioManager.getInstance().catalog.name);
                genreLabel.setVisibility(View.VISIBLE);
            }
            else {
                genreLabel.setText(IceRadioManager.getInstance().country.name);
                genreLabel.setVisibility(View.VISIBLE);
            }
            stationNameLabel.setText(IceRadioManager.getInstance().currentStation.name);
        }
        else {
            genreLabel.setVisibility(View.GONE);
        }

        //timerLabel
        timerLabel = (TextViewPlus) rootView.findViewById(ResourceIds.radiofragment_timerlabel);
        // The timer views are read by updateTimerDisplay, which decides between a minute count and
        // the off text.
        timerRemainingMinutes = (TextViewPlus) rootView.findViewById((ResourceIds.radiofragment_timerremainingminutes));
        timerMinutesLabel = (TextViewPlus) rootView.findViewById((ResourceIds.radiofragment_timerminuteslabel));

        timerLabelLayout = (LinearLayout) rootView.findViewById(ResourceIds.radiofragment_timerlabellayout);
        timerLabelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRadioStationDialog();
            }
        });

        // Sets the starting icon from the manager's current playback state, so a fragment created
        // during playback shows stop.
        if (IceRadioManager.getInstance().isPlaying() == false) {
            playButton.setBackgroundDrawable(themeDrawables.playIconTinted(context));
        }
        else {
            playButton.setBackgroundDrawable(themeDrawables.stopIconTinted(context));
        }

        // The callback fields are created by field initializers when the fragment is constructed,
        // so they are non-null here even though they are declared at the end of the class.
        IceRadioManager.getInstance().addStartListener(timerListener);
        IceRadioManager.getInstance().addPauseListener(stationListener);
        IceRadioManager.getInstance().addPlayFailedListener(playbackListener);
        IceRadioManager.getInstance().addPrepareListener(playlistListener);
        IceRadioManager.getInstance().addSleepFinishedListener(sleepListener);
        IceRadioManager.getInstance().addSleepTickListener(volumeListener);
    }

    @Override
    protected void updateLabels() {
        // Writes the placeholder texts first; if a station is set, the genre and station labels
        // are overwritten below.
        volumeLabel.setText(LocalizedText.getText("dashboard", "radioVolumeLabel"));
        genreLabel.setText(LocalizedText.getText("dashboard", "radioUnsetFilterLabel"));
        stationNameLabel.setText(LocalizedText.getText("dashboard", "radioUnsetStationLabel"));
        timerLabel.setText(LocalizedText.getText("dashboard", "radioSleepTimerLabel")+" :");
        timerMinutesLabel.setText(LocalizedText.getText("dashboard", "dashboardMinutesLabel"));
        // Must be assigned before updateTimerDisplay, whose off branch displays this text.
        this.timerOffText = LocalizedText.getText("dashboard", "radioSleepTimerOffLabel");
        updateTimerDisplay(IceRadioManager.getInstance().getSleepRemainingMinutes());
        if (IceRadioManager.getInstance().currentStation != null) {
            if (IceRadioManager.getInstance().autoResume) {
                genreLabel.setText(IceRadioManager.getInstance().catalog.name);
                genreLabel.setVisibility(View.VISIBLE);
            }
            else {
                genreLabel.setText(IceRadioManager.getInstance().country.name);
                genreLabel.setVisibility(View.VISIBLE);
            }
            stationNameLabel.setText(IceRadioManager.getInstance().currentStation.name);
        }
        else {
            genreLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.inflateLayout(inflater, container, LayoutResources.radio_fragment_layout);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the exact instances added in bindViews; the singleton manager would otherwise
        // keep holding callbacks that reference this fragment.
        IceRadioManager.getInstance().removeStartListener(timerListener);
        IceRadioManager.getInstance().removePauseListener(stationListener);
        IceRadioManager.getInstance().removePlayFailedListener(playbackListener);
        IceRadioManager.getInstance().removePrepareListener(playlistListener);
        IceRadioManager.getInstance().removeSleepFinishedListener(sleepListener);
        IceRadioManager.getInstance().removeSleepTickListener(volumeListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The catch absorbs the exception Android throws when the receiver is not registered, for
        // example when onStop runs right after onPause has already unregistered it.
        try {
            getActivity().unregisterReceiver(volumeReceiver);
        }
        catch(Exception ex) {
            Logger.error("RadioFragment", "error on volume receiver unregistration");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registered for the system volume-change action so the seek bar follows hardware keys
            // and other apps.
            getActivity().registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        }
        catch(Exception ex) {
            Logger.error("RadioFragment", "error on volume receiver registration");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            getActivity().unregisterReceiver(volumeReceiver);
        }
        catch(Exception ex) {
            Logger.error("RadioFragment", "error on volume receiver unregistration");
        }
    }


    /**
     * remainingMinutes must be non-null because it is unboxed for the comparison; an active timer
     * with 0 minutes still shows the off text and hides the minutes label.
     */
    void updateTimerDisplay(Long remainingMinutes) {
        if (IceRadioManager.getInstance().isSleepTimerActive() && remainingMinutes>0) {
            timerRemainingMinutes.setText(String.valueOf(remainingMinutes));
            timerMinutesLabel.setVisibility(View.VISIBLE);
        }
        else {
            timerMinutesLabel.setVisibility(View.GONE);
            timerRemainingMinutes.setText(timerOffText);
        }
    }

    /**
     * Each callback receives this fragment so that manager events can reach its views.
     */
    private StationPreparedCallback timerListener = new RadioTimerListener(this);

    private PauseListener stationListener = new PlayButtonRefreshCallback(this);

    private PlayFailedListener playbackListener = new PlaybackReadyCallback(this);

    private PrepareStartListener playlistListener = new PlaybackStartCallback(this);

    private SleepFinishedListener sleepListener = new PlayButtonStopCallback(this);

    private SleepTickListener volumeListener = new VolumeChangeCallback(this);
}
