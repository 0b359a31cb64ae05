package com.tornelia.icedroidplus.core.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tornelia.android.widget.AlarmTimePicker;
import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.RadioButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.RawResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.AlarmSoundAdapter;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.AlarmScheduler;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.ArrayList;
import java.util.Date;
import org.joda.time.DateTime;

/**
 * Edits one alarm's time and sound. The label and preference keys come from AlarmScheduler's
 * current alarm.
 */
public class AlarmSettingDialogFragment extends BaseDialogFragment
{
    /**
     * The order must match soundNames in setupViews. List row i is labelled for soundIds[i].
     */
    static final int soundIds[] = {
            RawResources.ambient,
            RawResources.birds,
            RawResources.chill_out,
            RawResources.digital,
            RawResources.drums,
            RawResources.guitar,
            RawResources.ocean_waves,
            RawResources.piano,
            RawResources.red_alert,
            RawResources.trance
    };

    /**
     * Epoch milliseconds. Zero means no time has been saved.
     */
    long alarmTime;
    int soundId;

    ListView soundListView;

    private TextViewPlus labelText;
    private RadioButtonPlus twelveHourButton, twentyFourHourButton;
    private ButtonPlus saveButton, cancelButton, closeButton;
    private AlarmTimePicker timePicker;

    /**
     * Stays 0, the first sound, when the stored id matches no entry.
     */
    private int selectedSoundIndex = 0;

    @Override
    protected void setupViews()
    {
        labelText = (TextViewPlus)views.ViewFinder.findView(contentView, ResourceIds.alarmsettings_alarmlabeltextview);
        labelText.setText(LocalizedText.getText("dashboard",
                AlarmScheduler.getInstance().alarmNumber == 1 ? "alarm1Label" : "alarm2Label"));

        twelveHourButton = (RadioButtonPlus)views.ViewFinder.findView(contentView, ResourceIds.alarmsettings_12hrbutton);
        twelveHourButton.setBackgroundDrawable(styles.leftActivatedSelector(context));
        twelveHourButton.setTextColor(styles.checkedButtonColors(context));

        twentyFourHourButton = (RadioButtonPlus)views.ViewFinder.findView(contentView, ResourceIds.alarmsettings_24hrbutton);
        twentyFourHourButton.setBackgroundDrawable(styles.rightActivatedSelector(context));
        twentyFourHourButton.setTextColor(styles.checkedButtonColors(context));

        saveButton = (ButtonPlus)views.ViewFinder.findView(contentView, ResourceIds.alarmsettings_savebutton);
        saveButton.setBackgroundDrawable(styles.roundedActivatedSelector(context));
        saveButton.setTextColor(styles.pressedTextColors(context));
        saveButton.setOnClickListener(new SaveAlarmClickListener(this));

        cancelButton = (ButtonPlus)views.ViewFinder.findView(contentView, ResourceIds.alarmsettings_cancelbutton);
        cancelButton.setBackgroundDrawable(styles.roundedDefaultSelector(context));
        cancelButton.setOnClickListener(new DialogOkClickListener(this));

        closeButton = (ButtonPlus)views.ViewFinder.findView(contentView, ResourceIds.alarmsettings_close);
        closeButton.setOnClickListener(new AlarmSettingDismissClickListener(this));

        timePicker = (AlarmTimePicker)views.ViewFinder.findView(contentView, ResourceIds.alarmsettings_timepicker);

        // A missing preference reads as 0, which selects the default time below.
        alarmTime = PreferenceStore.getLongPreference(context, AlarmScheduler.getInstance().timeKey, 0L);
        // Falls back to the first sound when none is stored.
        soundId = PreferenceStore.getIntPreference(context, AlarmScheduler.getInstance().soundKey, soundIds[0]);

        // Resource ids are logged in hex.
        Logger.debug("AlarmSettingDialogFragment", "sound: " + Integer.toHexString(soundId));

        for (int i = 0; i < soundIds.length; i++)
        {
            if (soundId == soundIds[i])
            {
                selectedSoundIndex = i;
                break;
            }
        }

        // No time has been saved, so a default time is proposed and stored in alarmTime.
        if (alarmTime == 0)
        {
            DateTime nextCal = DateUtils.now().withHourOfDay(8).withMinuteOfHour(0).withSecondOfMinute(0);

            if (DateUtils.now().isAfter(nextCal))
                nextCal = nextCal.plusDays(1);

            alarmTime = nextCal.getMillis();
            timePicker.setTime(nextCal);
        }
        else
        {
            timePicker.setTime(DateUtils.now().withMillis(alarmTime));
        }

        Logger.debug("AlarmSettingDialogFragment", "time: " + Long.toString(alarmTime)
                + ", " + new Date(alarmTime).toString());

        timePicker.setOnAlarmPickerChangedListener(new AlarmTimeListener(this));

        // Names must stay in the same order as soundIds.
        ArrayList<String> soundNames = new ArrayList();

        soundNames.add(LocalizedText.getText("dashboard", "alarmAmbientLabel"));
        soundNames.add(LocalizedText.getText("dashboard", "alarmBirdsLabel"));
        soundNames.add(LocalizedText.getText("dashboard", "alarmChillLabel"));
        soundNames.add(LocalizedText.getText("dashboard", "alarmDigitalLabel"));
        soundNames.add(LocalizedText.getText("dashboard", "alarmDrumsLabel"));
        soundNames.add(LocalizedText.getText("dashboard", "alarmGuitarLabel"));
        soundNames.add(LocalizedText.getText("dashboard", "alarmOceanLabel"));
        soundNames.add(LocalizedText.getText("dashboard", "alarmPianoLabel"));
        soundNames.add(LocalizedText.getText("dashboard", "alarmRedAlertLabel"));
        soundNames.add(LocalizedText.getText("dashboard", "alarmTranceLabel"));

        soundListView = (ListView)views.ViewFinder.findView(contentView, ResourceIds.alarmsettings_soundchoicelistview);
        soundListView.setAdapter(new AlarmSoundAdapter(context, soundNames));
        // Checks the stored sound's row, or the first row when the stored id is unknown.
        soundListView.setItemChecked(selectedSoundIndex, true);
        soundListView.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    protected void populateLabels()
    {
        twelveHourButton.setText(LocalizedText.getText("dashboard", "alarm12HourLabel"));
        twentyFourHourButton.setText(LocalizedText.getText("dashboard", "alarm24HourLabel"));

        saveButton.setText(LocalizedText.getText("dashboard", "alarmConfirmationLabel"));
        cancelButton.setText(LocalizedText.getText("dashboard", "alarmClearLabel"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.createContentView(inflater, LayoutResources.alarm_setting_dialog_fragment_layout);

        // A transparent window background leaves only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return contentView;
    }
}
