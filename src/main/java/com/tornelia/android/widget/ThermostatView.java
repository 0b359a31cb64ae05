package com.tornelia.android.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.domain.RoomControl;
import com.tornelia.icedroidplus.core.domain.RoomInfo;
import com.tornelia.icedroidplus.core.domain.ThermostatInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;
import com.tornelia.icedroidplus.core.utility.subscription.DataSubscriptionManager;

/**
 * Represents a room thermostat view.
 */
public class ThermostatView extends LinearLayout {

	/**
	 * The room configuration.
	 */
	private RoomInfo configuration;

	/**
	 * The root thermostat view.
	 */
	private View rootView;

	/**
	 * The thermostat power label.
	 */
	private TextViewPlus powerLabel;

	/**
	 * The on button.
	 */
	private RadioButtonPlus powerOnButton;

	/**
	 * The off button.
	 */
	private RadioButtonPlus powerOffButton;

	/**
	 * The temperature label.
	 */
	private TextViewPlus temperatureLabel;

	/**
	 * The temperature text.
	 */
	TextViewPlus temperatureText;

	/**
	 * The temperature up button.
	 */
	private ImageButton temperatureUpButton;

	/**
	 * The temperature down button.
	 */
	private ImageButton temperatureDownButton;
	
	/**
	 * The temperature container.
	 */
	private LinearLayout temperatureContainer;

	/**
	 * The current label.
	 */
	private TextViewPlus currentLabel;

	/**
	 * The current state text.
	 */
	private TextViewPlus currentText;
	
	/**
	 * The current container.
	 */
	private LinearLayout currentContainer;

	/**
	 * The fan label.
	 */
	private TextViewPlus fanLabel;

	/**
	 * The fan speed segmented control.
	 */
	private DynamicSegmentedControl fanControl;

	/**
	 * The off button.
	 */
	private RadioButtonPlus fanOffButton;

	/**
	 * The low button.
	 */
	private RadioButtonPlus fanLowButton;

	/**
	 * The medium button.
	 */
	private RadioButtonPlus fanMediumButton;

	/**
	 * The high button.
	 */
	private RadioButtonPlus fanHighButton;

	/**
	 * The index of this thermostat view.
	 */
	private int viewIndex;

	/**
	 * The target temperature.
	 */
	int targetTemperature;

	/**
	 * The maximum width.
	 */
	private int maxWidth;

	/**
	 * The maximum height.
	 */
	private int maxHeight;

	private ThemeUtils helper = new ThemeUtils();

	/**
	 * The global preferences shared preferences.
	 */
	private SharedPreferences preferences;

	public ThermostatView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Does nothing unless the view's tag holds a RoomControl. setConfiguration and setViewIndex
	 * must be called first: configuration is dereferenced, and viewIndex must be a valid index
	 * into its views or get throws. Example: command "thermFanMode" with value "low" publishes one
	 * JSON string with roomID, viewID, controlID, commandType and value.
	 */
	final void sendThermostatCommand(String command, String value) {
		RoomControl control = (RoomControl) getTag();
		if (control != null) {
			final JsonBuilder builder = new JsonBuilder();
			builder.put("roomID", configuration.roomNumber);
			builder.put("viewID", Integer.toString(configuration.views
					.get(viewIndex).viewId));
			builder.put("controlID", control.controlId);
			builder.put("commandType", command);
			builder.put("value", value);

			final DataSubscriptionManager manager = DataSubscriptionManager
					.getInstance();

			manager.send(builder.toString());
		}
	}

	/**
	 * Inflates the thermostat layout and sets up its child views.
	 */
	private void initViews() {
		preferences = getContext().getSharedPreferences(
				getContext().getString(StringResources.general_preferences),
				Context.MODE_PRIVATE);		
		rootView = LayoutInflater.from(getContext()).inflate(
				LayoutResources.thermostat_layout, this);

		powerLabel = (TextViewPlus) rootView
				.findViewById(ResourceIds.thermostat_powerlabel);
		powerLabel.setText("POWER");

		powerOnButton = (RadioButtonPlus) rootView
				.findViewById(ResourceIds.thermostat_poweron);
		powerOnButton
				.setBackgroundDrawable(helper.leftRoundedSelector(getContext()));
		// Set before the listener is attached, so building the view publishes no thermEnable
		// command.
		powerOnButton.setChecked(true);
		powerOnButton.setText("On");
		powerOnButton.setOnCheckedChangeListener(new ThermostatPowerOnListener(this));

		powerOffButton = (RadioButtonPlus) rootView
				.findViewById(ResourceIds.thermostat_poweroff);

		powerOffButton
				.setBackgroundDrawable(helper.rightRoundedSelector(getContext()));
		powerOffButton.setChecked(false);

		powerOffButton.setText("Off");
		powerOffButton.setOnCheckedChangeListener(new ThermostatPowerOffListener(this));
		
		temperatureContainer = (LinearLayout) rootView
				.findViewById(ResourceIds.thermostat_temperaturecontainer);
		// Both containers stay invisible until updateFromState has a temperature to show.
		temperatureContainer.setAlpha(0);

		temperatureLabel = (TextViewPlus) rootView
				.findViewById(ResourceIds.thermostat_temperaturelabel);
		temperatureLabel.setText("SET TEMPERATURE");

		temperatureText = (TextViewPlus) rootView
				.findViewById(ResourceIds.thermostat_temperature);

		temperatureDownButton = (ImageButton) rootView
				.findViewById(ResourceIds.thermostat_temperaturedown);
		temperatureDownButton
				.setBackgroundDrawable(helper.roomControlsButton(getContext()));
		temperatureDownButton.setOnClickListener(new ThermostatTempDownListener(this));

		temperatureUpButton = (ImageButton) rootView
				.findViewById(ResourceIds.thermostat_temperatureup);
		temperatureUpButton
				.setBackgroundDrawable(helper.roomControlsButton(getContext()));
		temperatureUpButton.setOnClickListener(new ThermostatTempUpListener(this));

		currentContainer = (LinearLayout) rootView
				.findViewById(ResourceIds.thermostat_currentcontainer);
		currentContainer.setAlpha(0);
		
		currentLabel = (TextViewPlus) rootView
				.findViewById(ResourceIds.thermostat_currentlabel);
		currentLabel.setText("CURRENT");

		currentText = (TextViewPlus) rootView
				.findViewById(ResourceIds.thermostat_current);

		fanLabel = (TextViewPlus) rootView
				.findViewById(ResourceIds.thermostat_fanlabel);
		fanLabel.setText("FAN SPEED");
	}

	/**
	 * Call this after setMaxWidth, since the width is read here, and before updateFromState, which
	 * needs the fan buttons. removeAllViews lets repeated calls rebuild the options without
	 * duplicates.
	 */
	public void setUpFanControl() {
		fanControl = (DynamicSegmentedControl) rootView
				.findViewById(ResourceIds.thermostat_fan);
		fanControl.setOrientation(HORIZONTAL);
		fanControl.removeAllViews();
		fanControl.setMaxWidth(maxWidth);

		fanOffButton = fanControl.addOption("Off");
		fanLowButton = fanControl.addOption("Low");

		fanMediumButton = fanControl.addOption("Medium");

		fanHighButton = fanControl.addOption("High");

		// Checked before the listeners are attached, so setup sends no thermFanMode command.
		fanOffButton.setChecked(true);
		fanOffButton.setOnCheckedChangeListener(new ThermostatFanOffListener(this));
		fanLowButton.setOnCheckedChangeListener(new ThermostatFanLowListener(this));
		fanMediumButton.setOnCheckedChangeListener(new ThermostatFanMediumListener(this));
		fanHighButton.setOnCheckedChangeListener(new ThermostatFanHighListener(this));
		
		// Reaches the thermostat only if the RoomControl tag is already set.
		sendThermostatCommand("thermTempScale",
				GlobalSettings.getInstance().isWeatherUnitMetric() ? "celsius" : "fahrenheit");
	}

	/**
	 * Updates the thermostat UI based on the provided state.
	 * 
	 * @param thermostat The thermostat state.
	 */
	public void updateFromState(ThermostatInfo thermostat) {
		// "1" checks On and any other non-null value unchecks it and checks Off. Changing a check
		// fires that button's listener, so applying a state can publish the matching command.
		if (thermostat.userMode != null) {
			powerOnButton.setChecked(thermostat.userMode.equals("1") ? true : false);
			powerOffButton.setChecked(thermostat.userMode.equals("1") ? false : true);
		}
		if (thermostat.fanSpeed != null) {
			// Speeds "0" to "3" map to off, low, medium and high. Any other value leaves the
			// selection unchanged.
			if (thermostat.fanSpeed.equals("0")) {
				fanOffButton.setChecked(true);
			} else if (thermostat.fanSpeed.equals("1")) {
				fanLowButton.setChecked(true);
			} else if (thermostat.fanSpeed.equals("2")) {
				fanMediumButton.setChecked(true);
			} else if (thermostat.fanSpeed.equals("3")) {
				fanHighButton.setChecked(true);
			}
		}
		if (thermostat.targetTemp != null) {
			// The received target is published back, becomes the value the up and down buttons
			// step from, and is shown with the unit suffix, for example "22" becomes "22ºF".
			sendThermostatCommand("thermTargetTemp", thermostat.targetTemp);
			targetTemperature = Integer.parseInt(thermostat.targetTemp);
			temperatureText.setText(new StringBuilder()
					.append(thermostat.targetTemp)
					.append(GlobalSettings.getInstance().isWeatherUnitMetric() ? "ºC" : "ºF")
					.toString());
			temperatureContainer.animate().alpha(1);
		}
		if (thermostat.roomTemp != null) {
			currentText.setText(new StringBuilder().append(thermostat.roomTemp)
					.append(GlobalSettings.getInstance().isWeatherUnitMetric() ? "ºC" : "ºF").toString());
			currentContainer.animate().alpha(1);
			// Runs after the target branch, so a target in the same state takes precedence. Only
			// while no target is displayed does the room temperature seed both the display and
			// targetTemperature. parseInt throws on a non-integer value such as "21.5".
			if (HttpUtility.isEmptyResponse(temperatureText.getText().toString())) {
				targetTemperature = Integer.parseInt(thermostat.roomTemp);
				temperatureText.setText(new StringBuilder()
						.append(thermostat.roomTemp)
						.append(GlobalSettings.getInstance().isWeatherUnitMetric() ? "ºC" : "ºF")
						.toString());
				temperatureContainer.animate().alpha(1);
			}
		}
	}

	/**
	 * Sets the thermostat configuration.
	 * 
	 * @param view The configuration to set.
	 */
	public void setConfiguration(final RoomInfo view) {
		configuration = view;
	}

	/**
	 * Sets the maximum height.
	 * 
	 * @param height the height to set.
	 */
	public void setMaxHeight(int height) {
		maxHeight = height;
	}

	/**
	 * Sets the maximum width.
	 * 
	 * @param width The width to set.
	 */
	public void setMaxWidth(int width) {
		// Read by setUpFanControl, so set it before that call.
		maxWidth = width;
	}

	/**
	 * Sets the view index.
	 * 
	 * @param index The index to set.
	 */
	public void setViewIndex(int index) {
		viewIndex = index;
	}
}
