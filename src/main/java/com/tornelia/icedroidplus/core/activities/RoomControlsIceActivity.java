package com.tornelia.icedroidplus.core.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.DynamicGridLayout;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.android.widget.ThermostatView;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.RoomControl;
import com.tornelia.icedroidplus.core.domain.RoomInfo;
import com.tornelia.icedroidplus.core.domain.ThermostatInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.core.utility.subscription.ConnectionCallbacks;
import com.tornelia.icedroidplus.core.utility.subscription.DataSubscriptionManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RoomControlsIceActivity extends BaseIceActivity
{
    /** the description of the given room with all its properties */
    RoomInfo configuration;
    /** the thermostat widget as shown in the dynamic grid layout */
    ThermostatView thermostatControl;
    /** the last known thermostat state, applied to the thermostat widget when it is created */
    ThermostatInfo thermostatState;
    /** the dynamic grid widget that holds all of the cells of the current page */
    DynamicGridLayout gridLayout;
    /** used to show the title of the current view */
    private TextViewPlus viewNameView;
    /** Image Button Next */
    ImageButton nextButton;
    /** Image Button Previous */
    ImageButton previousButton;
    /** used to display message if this room doesn't have any views */
    private TextViewPlus noDataView;
    /** the close button of the screen */
    private ButtonPlus closeButton;
    /** Current room control view index */
    int currentViewIndex = 0;
    /** used to flag when data shown on the screen is the last known real-time data available */
    boolean stale;
    /** the task used to reconnect to the data source */
    TimerTask reconnectTask;

    float touchStartX = 0;
    float touchStartY = 0;

    /** the timer object that runs the reconnect task */
    private Timer reconnectTimer = new Timer();

    /** runs when a control button is pressed */
    private View.OnClickListener buttonClickListener = new RoomControlCommandListener(this);

    /** listens for data coming from data sources */
    ConnectionCallbacks dataListener = new RoomControlsConnectionCallbacks(this);

    /** fills the grid layout with the controls of the current view */
    final void showCurrentView()
    {
        // The size check does not bound currentViewIndex, which must be a valid index into views;
        // a new configuration resets it when it has fewer views.
        if(configuration != null && configuration.views.size() > 0)
        {
            noDataView.setVisibility(View.GONE);
            gridLayout.removeAllViews();
            // Cleared so that a view with no thermostat leaves no reference to the old widget. If
            // a view has several thermostats, the last one is kept.
            thermostatControl = null;
            viewNameView.setText(configuration.views.get(currentViewIndex).viewName);

            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

            // iterates through controls in the correct orientation
            if(landscape)
            {
                for(RoomControl control : configuration.views.get(currentViewIndex).controls)
                {
                    if(control.controlType.equals("label"))
                    {
                        gridLayout.addTextCell(control.layoutLeftX, control.layoutLeftY, control.layoutLeftWidth, control.layoutLeftHeight, control.controlText);
                    }
                    else if(control.controlType.equals("button"))
                    {
                        ButtonPlus button = gridLayout.addButtonCell(control.layoutLeftX, control.layoutLeftY, control.layoutLeftWidth, control.layoutLeftHeight, control.controlText);
                        // One listener is shared by every button, and the RoomControl tag is what
                        // tells them apart.
                        button.setTag(control);
                        button.setOnClickListener(buttonClickListener);
                    }
                    else if(control.controlType.equals("thermostat"))
                    {
						thermostatControl = gridLayout.addContentCell(control.layoutLeftX, control.layoutLeftY, control.layoutLeftWidth, control.layoutLeftHeight, configuration, currentViewIndex);
                        thermostatControl.setTag(control);
                        thermostatControl.setUpFanControl();
                        // The last known state is applied so a rebuilt page does not show a blank
                        // thermostat until the next update.
                        if(thermostatState != null)
                        {
                            thermostatControl.updateFromState(thermostatState);
                        }
                    }
                }
            }
            else
            {
                for(RoomControl control : configuration.views.get(currentViewIndex).controls)
                {
                    if(control.controlType.equals("label"))
                    {
                        gridLayout.addTextCell(control.layoutPortraitX, control.layoutPortraitY, control.layoutPortraitWidth, control.layoutPortraitHeight, control.controlText);
                    }
                    else if(control.controlType.equals("button"))
                    {
                        ButtonPlus button = gridLayout.addButtonCell(control.layoutPortraitX, control.layoutPortraitY, control.layoutPortraitWidth, control.layoutPortraitHeight, control.controlText);
                        button.setTag(control);
                        button.setOnClickListener(buttonClickListener);
                    }
                    else if(control.controlType.equals("thermostat"))
                    {
						thermostatControl = gridLayout.addContentCell(control.layoutPortraitX, control.layoutPortraitY, control.layoutPortraitWidth, control.layoutPortraitHeight, configuration, currentViewIndex);
                        thermostatControl.setTag(control);
                        thermostatControl.setUpFanControl();
                        if(thermostatState != null)
                        {
                            thermostatControl.updateFromState(thermostatState);
                        }
                    }
                }
            }

            // Both buttons start disabled in setupViews and are enabled only once a view has been
            // shown.
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
        }
        else
        {
            // With no views the grid is not cleared, and the cells already in it stay behind the
            // message.
            noDataView.setVisibility(View.VISIBLE);
        }
    }
    /** schedules a reconnect attempt in five seconds, unless one is already pending */
    final void scheduleReconnect()
    {
        // only one reconnect task may be pending at a time
        if(this.reconnectTask == null)
        {
            this.reconnectTask = new RoomControlsReconnectTask(this);
            try
            {
                // The delay is 5000 ms, which is 5 seconds.
                this.reconnectTimer.schedule(this.reconnectTask, 5000);
            }
            catch (IllegalStateException ex)
            {
                Logger.error("RoomControlsActivity", "the reconnect timer was cancelled");
            }
        }
    }

    @Override
    protected void setupViews()
    {
        closeButton = (ButtonPlus) findViewById(ResourceIds.roomcontrols_close);
        closeButton.setOnClickListener(new RoomControlsCloseListener(this));
        gridLayout = (DynamicGridLayout) findViewById(ResourceIds.roomcontrols_grid);
        viewNameView = (TextViewPlus) findViewById(ResourceIds.roomcontrols_view);
        previousButton = (ImageButton) findViewById(ResourceIds.roomcontrols_viewprevious);
        previousButton.setEnabled(false);
        previousButton.setOnClickListener(new RoomControlsPrevListener(this));
        nextButton = (ImageButton) findViewById(ResourceIds.roomcontrols_viewnext);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new RoomControlsNextListener(this));
        noDataView = (TextViewPlus) findViewById(ResourceIds.roomcontrols_nodata);

        gridLayout.setOnTouchListener(new RoomControlsSwipeTouchListener(this));

        // subscribes to the room controls data source
        DataSubscriptionManager.getInstance().subscribe(GlobalSettings.getInstance().roomControlsServer, dataListener);
    }

    @Override
    protected void setupListeners()
    {

    }

    @Override
    protected void loadData()
    {
        noDataView.setText(LocalizedText.getText("dashboard", "roomControlsNoDataText"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.initActivity(savedInstanceState, LayoutResources.room_controls_activity_layout);

        @SuppressWarnings("unchecked")
        HashMap<String, Object> data = (HashMap<String, Object>) getLastNonConfigurationInstance();

        // restores information if the screen was just reconfigured
        if (data != null)
        {
            configuration = (RoomInfo) data.get("configuration");
            // The unboxing cannot see a missing key, because onRetainNonConfigurationInstance
            // always puts both keys.
            currentViewIndex = (Integer) data.get("currentViewIndex");
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops any pending reconnect from running after destroy.
        reconnectTimer.cancel();

        // unsubscribes from the room controls data sources
        DataSubscriptionManager.getInstance().unsubscribe(GlobalSettings.getInstance().roomControlsRoom);
        DataSubscriptionManager.getInstance().unsubscribeAll();
    }

    /**
     * keeps the configuration object and view index when the screen is reconfigured and the activity recreated
     */
    @Override
    public Object onRetainNonConfigurationInstance()
    {
        // The superclass result is discarded. Only the configuration and view index survive
        // recreation, while thermostatState and stale start over.
        super.onRetainNonConfigurationInstance();
        HashMap<String, Object> ret = new HashMap<String, Object>();

        ret.put("configuration", configuration);
        ret.put("currentViewIndex", new Integer(currentViewIndex));

        return ret;
    }
}
