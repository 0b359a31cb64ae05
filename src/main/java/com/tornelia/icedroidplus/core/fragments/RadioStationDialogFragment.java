/*
 * Builds the radio station dialog: a volume slider with up and down buttons, a genre/location
 * toggle that picks which filter list is shown, a filter list, a station list for the chosen
 * filter, a play button and sleep-timer buttons. Selection state is read from and written to the
 * IceRadioManager singleton. setupViews rebuilds the lists from the manager's cached directory and
 * saved indexes, and setStations fills them when a directory arrives later. Helper listener
 * classes in this package read the package-private fields directly. A volume receiver and five
 * playback listeners are attached on resume and removed in onPause and onStop.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.tornelia.android.widget.RadioButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.RadioAdapter;
import com.tornelia.icedroidplus.core.adapters.RadioChoiceAdapter;
import com.tornelia.icedroidplus.core.adapters.RadioOptionAdapter;
import com.tornelia.icedroidplus.core.domain.RadioCountry;
import com.tornelia.icedroidplus.core.domain.RadioDirectory;
import com.tornelia.icedroidplus.core.domain.RadioGenre;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.utility.IceRadioManager;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.PauseListener;
import com.tornelia.icedroidplus.core.utility.PlayFailedListener;
import com.tornelia.icedroidplus.core.utility.PrepareStartListener;
import com.tornelia.icedroidplus.core.utility.SleepFinishedListener;
import com.tornelia.icedroidplus.core.utility.StationPreparedCallback;

/**
 * contentView, context and styles are inherited from BaseDialogFragment. setupViews and
 * populateLabels override its hooks.
 */
public class RadioStationDialogFragment extends BaseDialogFragment {
    private TextViewPlus titleLabel;

    private TextViewPlus volumeLabel;
    /**
     * Package-private, like the other unmarked fields, because VolumeChangeReceiver and
     * GenreFilterCheckedListener in this package read and update them directly.
     */
    SeekBar volumeSeekBar;
    private Button volumeUpButton;
    private Button volumeDownButton;

    private RadioButtonPlus genreFilterButton;
    private RadioButtonPlus locationFilterButton;

    /**
     * Shows genres in genre mode and countries otherwise. Its checked row mirrors the manager's
     * genre or country index.
     */
    ListView filtersList;
    /**
     * Lists the stations of the selected genre or country. The checked row follows the manager's
     * selectedIndex.
     */
    ListView stationsList;
    /**
     * Spinner shown while no directory is available. It is hidden by setupViews or setStations
     * once one is.
     */
    private ProgressBar audioProgressBar;

    Button playButton;
    ProgressBar playProgressBar;
    TextViewPlus filterLabel;
    TextViewPlus stationNameLabel;
    private TextViewPlus timerLabel;
    private RadioButtonPlus timerOffButton;
    private RadioButtonPlus timer30Button;
    private RadioButtonPlus timer60Button;
    private RadioButtonPlus timer90Button;

    private Button closeButton;

    /**
     * Created once so that unregisterReceiver receives the same object that registerReceiver was
     * given.
     */
    private BroadcastReceiver volumeReceiver = new VolumeChangeReceiver(this);
    /**
     * Directory currently shown. setStations also copies it into the manager's schedule.
     */
    RadioDirectory stations;
    /**
     * These four are set only by setStations, from the entry at the manager's saved country or
     * genre index.
     */
    RadioCountry selectedStation;
    int selectedStationIndex;
    RadioGenre selectedGenre;
    int selectedGenreIndex;
    ActionCallback listener;
    /**
     * Fetched in setupViews. VolumeChangeReceiver reads it to resync the seek bar.
     */
    AudioManager audioManager;
    /**
     * The five manager listeners are kept in fields so the remove calls in onPause and onStop get
     * the same instances that were added.
     */
    private StationPreparedCallback playbackListener = new LoadFinishedCallback(this);

    private PauseListener stationListener = new BackgroundUpdateCallback(this);

    private PlayFailedListener genreListener = new LoadErrorCallback(this);

    private PrepareStartListener filterListener = new LoadStartCallback(this);

    private SleepFinishedListener volumeListener = new ThemeCallback(this);

    @Override
    protected void populateLabels() {
        titleLabel.setText(LocalizedText.getText("dashboard", "radioLabel"));
        volumeLabel.setText(LocalizedText.getText("dashboard", "radioVolumeLabel"));
        genreFilterButton.setText(LocalizedText.getText("dashboard", "radioGenreLabel"));
        locationFilterButton.setText(LocalizedText.getText("dashboard", "radioLocationLabel"));

        filterLabel.setText(LocalizedText.getText("dashboard", "radioUnsetFilterLabel"));
        stationNameLabel.setText(LocalizedText.getText("dashboard", "radioUnsetStationLabel"));
        timerLabel.setText(LocalizedText.getText("dashboard", "radioSleepTimerLabel"));
        timerOffButton.setText(LocalizedText.getText("dashboard", "radioSleepTimerOffLabel"));
        // When a station is current, the placeholder texts are replaced. In genre mode (autoResume
        // true) the catalog's name is shown, otherwise the country's name, so that entry must be
        // non-null whenever currentStation is.
        if (IceRadioManager.getInstance().currentStation != null) {
            if (IceRadioManager.getInstance().autoResume) {
                filterLabel.setText(IceRadioManager.getInstance().catalog.name);
                filterLabel.setVisibility(View.VISIBLE);
            } else {
                filterLabel.setText(IceRadioManager.getInstance().country.name);
                filterLabel.setVisibility(View.VISIBLE);
            }
            stationNameLabel.setText(IceRadioManager.getInstance().currentStation.name);
        } else {
            // With no current station the filter label is hidden and the placeholder station text
            // stays.
            filterLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout into the inherited contentView, which this method returns.
        super.createContentView(inflater, LayoutResources.radio_station_fragment_layout);

        // Replaces the dialog window's default background with a transparent one so only the
        // layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return contentView;
    }

    @Override
    protected void setupViews() {
        titleLabel = (TextViewPlus) contentView.findViewById(ResourceIds.radiostationfragment_title);
        // The seek bar range comes from the music stream. Max is set first, then the current
        // level, so positions map one-to-one onto volume steps: a stream max of 15 gives positions
        // 0 to 15.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        volumeSeekBar = (SeekBar) contentView.findViewById(ResourceIds.radiostationfragment_volume);
        volumeSeekBar.setProgressDrawable(styles.progressLayer(context));
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        volumeUpButton = (Button) contentView.findViewById(ResourceIds.radiostationfragment_volumeup);
        volumeUpButton.setOnClickListener(new RadioStationVolumeUpClickListener(this));
        volumeDownButton = (Button) contentView.findViewById(ResourceIds.radiostationfragment_volumedown);
        volumeDownButton.setOnClickListener(new RadioStationVolumeDownClickListener(this));
        volumeLabel = (TextViewPlus) contentView.findViewById(ResourceIds.radiostationfragment_volumelabel);

        genreFilterButton = (RadioButtonPlus) contentView.findViewById(ResourceIds.radiostationfragment_genrefilter);
        genreFilterButton.setBackgroundDrawable(styles.leftActivatedSelector(context));
        genreFilterButton.setTextColor(styles.checkedButtonColors(context));
        // Both filter buttons stay disabled until a directory is available.
        genreFilterButton.setEnabled(false);
        locationFilterButton = (RadioButtonPlus) contentView.findViewById(ResourceIds.radiostationfragment_locationfilter);
        locationFilterButton.setBackgroundDrawable(styles.rightActivatedSelector(context));
        locationFilterButton.setTextColor(styles.checkedButtonColors(context));
        locationFilterButton.setEnabled(false);
        // The mode toggle is restored from autoResume before the change listeners are attached
        // below, so this initial check runs neither GenreFilterCheckedListener nor
        // SectionCheckedListener.
        if (IceRadioManager.getInstance().autoResume) {
            genreFilterButton.setChecked(true);
        } else {
            locationFilterButton.setChecked(true);
        }
        genreFilterButton.setOnCheckedChangeListener(new GenreFilterCheckedListener(this));
        locationFilterButton.setOnCheckedChangeListener(new SectionCheckedListener(this));

        closeButton = (Button) contentView.findViewById(ResourceIds.radiostationfragment_close);
        closeButton.setOnClickListener(new RadioStationCloseListener(this));
        filtersList = (ListView) contentView.findViewById(ResourceIds.radiostationfragment_filters);
        filtersList.setOnItemClickListener(new ItemSelectListener(this));
        stationsList = (ListView) contentView.findViewById(ResourceIds.radiostationfragment_stations);
        stationsList.setOnItemClickListener(new ItemClickListener(this));
        audioProgressBar = (ProgressBar) contentView.findViewById(ResourceIds.radiostationfragment_stationsprogress);
        // If an earlier setStations left a directory in the manager, the lists are filled at once.
        // Otherwise the spinner stays visible and both filter buttons stay disabled until
        // setStations runs.
        if (IceRadioManager.getInstance().schedule != null) {
            stations = IceRadioManager.getInstance().schedule;
            if (IceRadioManager.getInstance().autoResume) {
                // In genre mode, sleepStartLevel is the genre row and catalog supplies the
                // stations. sleepStartLevel must be a valid index into genres.
                filtersList.setAdapter(new RadioOptionAdapter(getActivity(), stations.genres));
                filtersList.setItemChecked(IceRadioManager.getInstance().sleepStartLevel, true);
                filtersList.smoothScrollToPosition(IceRadioManager.getInstance().sleepStartLevel);
                stationsList.setAdapter(new RadioChoiceAdapter(getActivity(), IceRadioManager.getInstance().catalog.stations));
            } else {
                // In location mode, pendingSeekPosition is the country row and country supplies
                // the stations.
                filtersList.setAdapter(new RadioAdapter(getActivity(), stations.countries));
                filtersList.setItemChecked(IceRadioManager.getInstance().pendingSeekPosition, true);
                filtersList.smoothScrollToPosition(IceRadioManager.getInstance().pendingSeekPosition);
                stationsList.setAdapter(new RadioChoiceAdapter(getActivity(), IceRadioManager.getInstance().country.stations));
            }

            // The same station index is restored and scrolled into view in either mode.
            stationsList.setItemChecked(IceRadioManager.getInstance().selectedIndex, true);
            stationsList.smoothScrollToPosition(IceRadioManager.getInstance().selectedIndex);
            audioProgressBar.setVisibility(View.GONE);
            genreFilterButton.setEnabled(true);
            locationFilterButton.setEnabled(true);
        }

        playButton = (Button) contentView.findViewById(ResourceIds.radiostationfragment_play);
        playButton.setBackgroundDrawable(styles.radioPlaySelector(context));
        playButton.setOnClickListener(new RadioStationPlayClickListener(this));
        playProgressBar = (ProgressBar) contentView.findViewById(ResourceIds.radiostationfragment_playprogress);

        filterLabel = (TextViewPlus) contentView.findViewById(ResourceIds.radiostationfragment_filter);
        stationNameLabel = (TextViewPlus) contentView.findViewById(ResourceIds.radiostationfragment_stationname);
        // Same label logic as populateLabels, applied as soon as the two labels are found.
        if (IceRadioManager.getInstance().currentStation != null) {
            if (IceRadioManager.getInstance().autoResume) {
                filterLabel.setText(IceRadioManager.getInstance().catalog.name);
                filterLabel.setVisibility(View.VISIBLE);
            } else {
                filterLabel.setText(IceRadioManager.getInstance().country.name);
                filterLabel.setVisibility(View.VISIBLE);
            }
            stationNameLabel.setText(IceRadioManager.getInstance().currentStation.name);
        } else {
            filterLabel.setVisibility(View.GONE);
        }

        timerLabel = (TextViewPlus) contentView.findViewById(ResourceIds.radiostationfragment_timerlabel);
        timerOffButton = (RadioButtonPlus) contentView.findViewById(ResourceIds.radiostationfragment_timeroff);
        timerOffButton.setBackgroundDrawable(styles.leftActivatedSelector(context));
        timerOffButton.setTextColor(styles.checkedButtonColors(context));
        // A timer button is checked when its tag equals sleepLevel written in decimal. For
        // example, sleepLevel 60 gives "60", which matches only a String tag "60". Each check is
        // set before its listener is attached, so restoring it fires no listener.
        timerOffButton.setChecked(Integer.toString(IceRadioManager.getInstance().sleepLevel).equals(timerOffButton.getTag()));
        timerOffButton.setOnCheckedChangeListener(new FilterCheckedListener(this));
        timer30Button = (RadioButtonPlus) contentView.findViewById(ResourceIds.radiostationfragment_timer30);
        timer30Button.setBackgroundDrawable(styles.topGradientSelector(context));
        timer30Button.setTextColor(styles.checkedButtonColors(context));
        timer30Button.setText(NumberFormatter.formatNumberString("30"));
        timer30Button.setChecked(Integer.toString(IceRadioManager.getInstance().sleepLevel).equals(timer30Button.getTag()));
        timer30Button.setOnCheckedChangeListener(new OptionCheckedListener(this));

        timer60Button = (RadioButtonPlus) contentView.findViewById(ResourceIds.radiostationfragment_timer60);
        timer60Button.setBackgroundDrawable(styles.topGradientSelector(context));
        timer60Button.setTextColor(styles.checkedButtonColors(context));
        timer60Button.setText(NumberFormatter.formatNumberString("60"));
        timer60Button.setChecked(Integer.toString(IceRadioManager.getInstance().sleepLevel).equals(timer60Button.getTag()));
        timer60Button.setOnCheckedChangeListener(new ChoiceCheckedListener(this));

        timer90Button = (RadioButtonPlus) contentView.findViewById(ResourceIds.radiostationfragment_timer90);
        timer90Button.setBackgroundDrawable(styles.rightActivatedSelector(context));
        timer90Button.setTextColor(styles.checkedButtonColors(context));
        timer90Button.setText(NumberFormatter.formatNumberString("90"));
        timer90Button.setChecked(Integer.toString(IceRadioManager.getInstance().sleepLevel).equals(timer90Button.getTag()));
        timer90Button.setOnCheckedChangeListener(new SelectionCheckedListener(this));

        // While the manager reports playback, the stop drawable replaces the play drawable set
        // above.
        if (!IceRadioManager.getInstance().isPlaying()) {
            playButton.setBackgroundDrawable(styles.radioPlaySelector(context));
        } else {
            playButton.setBackgroundDrawable(styles.radioStopSelector(context));
        }
        // The listeners added here are removed again in onPause and onStop.
        IceRadioManager.getInstance().addStartListener(this.playbackListener);
        IceRadioManager.getInstance().addPauseListener(this.stationListener);
        IceRadioManager.getInstance().addPlayFailedListener(this.genreListener);
        IceRadioManager.getInstance().addPrepareListener(this.filterListener);
        IceRadioManager.getInstance().addSleepFinishedListener(this.volumeListener);
    }

    /**
     * Accepts a loaded directory, possibly before the views exist. It is always stored in the
     * manager's schedule, which setupViews reads, so a dialog built later shows it without waiting
     * for another load.
     */
    public void setStations(RadioDirectory stations) {
        this.stations = stations;
        IceRadioManager.getInstance().schedule = stations;
        // When the views exist, both lists are rebuilt for the current mode, and the manager's
        // catalog or country is reset to the entry at the saved index.
        if (stationsList != null) {
            if (IceRadioManager.getInstance().autoResume) {
                // In genre mode, sleepStartLevel must be a valid index into genres. For example, 2
                // selects the third genre, and the station list then shows its stations.
                selectedGenre = stations.genres.get(IceRadioManager.getInstance().sleepStartLevel);
                selectedGenreIndex = IceRadioManager.getInstance().sleepStartLevel;
                IceRadioManager.getInstance().catalog = stations.genres.get(IceRadioManager.getInstance().sleepStartLevel);
                filtersList.setAdapter(new RadioOptionAdapter(getActivity(), stations.genres));
                filtersList.setItemChecked(IceRadioManager.getInstance().sleepStartLevel, true);
                stationsList.setAdapter(new RadioChoiceAdapter(getActivity(), IceRadioManager.getInstance().catalog.stations));
            } else {
                // Location mode does the same using pendingSeekPosition as an index into
                // countries.
                selectedStation = stations.countries.get(IceRadioManager.getInstance().pendingSeekPosition);
                selectedStationIndex = IceRadioManager.getInstance().pendingSeekPosition;
                IceRadioManager.getInstance().country = stations.countries.get(IceRadioManager.getInstance().pendingSeekPosition);
                filtersList.setAdapter(new RadioAdapter(getActivity(), stations.countries));
                filtersList.setItemChecked(IceRadioManager.getInstance().pendingSeekPosition, true);

                stationsList.setAdapter(new RadioChoiceAdapter(getActivity(), IceRadioManager.getInstance().country.stations));
            }
            // selectedIndex is reapplied unchanged to whichever station list was just built.
            stationsList.setItemChecked(IceRadioManager.getInstance().selectedIndex, true);
            stationsList.smoothScrollToPosition(IceRadioManager.getInstance().selectedIndex);
            // The filter buttons are enabled here once the directory has arrived and the views
            // exist, or in setupViews when a directory is already cached.
            if (audioProgressBar != null) {
                audioProgressBar.setVisibility(View.GONE);
                genreFilterButton.setEnabled(true);
                locationFilterButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, as when onStop follows an onPause that already removed it. The catch only
        // logs, so the listener removals below still run.
        try {
            getActivity().unregisterReceiver(volumeReceiver);
        } catch (Exception e) {
            Logger.error("RadioStationDialogFragment", "error on volume receiver unregistration");
        }
        // Removing the manager listeners stops playback callbacks from reaching the dialog while
        // it is paused.
        IceRadioManager.getInstance().removeStartListener(this.playbackListener);
        IceRadioManager.getInstance().removePauseListener(this.stationListener);
        IceRadioManager.getInstance().removePlayFailedListener(this.genreListener);
        IceRadioManager.getInstance().removePrepareListener(this.filterListener);
        IceRadioManager.getInstance().removeSleepFinishedListener(this.volumeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Listens for the system volume-changed broadcast so the seek bar follows volume
            // changes made outside the dialog.
            getActivity().registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        } catch (Exception e) {
            Logger.error("RadioStationDialogFragment", "error on volume receiver registration");
        }

        // Adds back the listeners that onPause removed.
        IceRadioManager.getInstance().addStartListener(this.playbackListener);
        IceRadioManager.getInstance().addPauseListener(this.stationListener);
        IceRadioManager.getInstance().addPlayFailedListener(this.genreListener);
        IceRadioManager.getInstance().addPrepareListener(this.filterListener);
        IceRadioManager.getInstance().addSleepFinishedListener(this.volumeListener);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Repeats the onPause teardown. When onPause has already unregistered the receiver, the
        // catch absorbs the failure.
        try {
            getActivity().unregisterReceiver(volumeReceiver);
        } catch (Exception e) {
            Logger.error("RadioStationDialogFragment", "error on volume receiver unregistration");
        }

        IceRadioManager.getInstance().removeStartListener(this.playbackListener);
        IceRadioManager.getInstance().removePauseListener(this.stationListener);
        IceRadioManager.getInstance().removePlayFailedListener(this.genreListener);
        IceRadioManager.getInstance().removePrepareListener(this.filterListener);
        IceRadioManager.getInstance().removeSleepFinishedListener(this.volumeListener);
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

}
