/*
 * Runs the hotel welcome screen, with one layout path for phones and another for tablets, chosen
 * by HttpUtility.isTablet in setupViews, setupListeners and most handlers. On tablets, navigation
 * depth is kept in three parallel stacks. Layout positions are steps fed to fractionForStep, which
 * sizes and slides the content and image areas; screen titles are shown in titleSwitcher; and
 * subtitles start background fetch tasks. A profile panel is uncovered by shifting
 * parentContentLayout left, and profilePanelFraction doubles as its open flag for back presses,
 * clicks and rotation. A Handler created on the first onStart posts the slideshow and announcement
 * runnables, which onPause, onStop and onDestroy remove and onResume posts again.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.IceScrollView;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.AdvertisingInfo;
import com.tornelia.icedroidplus.core.domain.HotelInfo;
import com.tornelia.icedroidplus.core.fragments.MainMenuFragment;
import com.tornelia.icedroidplus.core.fragments.ProfileFragment;
import com.tornelia.icedroidplus.core.fragments.VideoDialogFragment;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.ImageManager;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.BatteryListener;
import com.tornelia.icedroidplus.core.utility.BatteryMonitor;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.Stack;

/**
 * The main welcome screen.
 */
public class MainIceActivity extends BaseIceActivity {
    /**
     * linear layout for content
     */
    private LinearLayout contentLayout;

    /**
     * relative layout for image container
     */
    private RelativeLayout imageContainer;

    /**
     * relative layout for profile panel
     */
    RelativeLayout profileWrapper;

    /**
     * linear layout for guest info
     */
    private LinearLayout guestInfoLayout;

    /**
     * image switcher for background images
     */
    ImageSwitcher backgroundImageSwitcher;

    /**
     * top bar view
     */
    View topBar;

    /**
     * relative layout for parent content
     */
    RelativeLayout parentContentLayout;

    /**
     * frame layout for modal background
     */
    FrameLayout modalOverlay;

    /**
     * frame layout for faded background
     */
    FrameLayout fadingOverlay;

    /**
     * progress bar for menu loading
     */
    ProgressBar menuProgress;

    /**
     * image view for battery level indicator
     */
    ImageView batteryLevelIndicator;

    /**
     * image view for battery charge indicator
     */
    ImageView batteryChargeIndicator;

    /**
     * text switcher for screen title
     */
    TextSwitcher titleSwitcher;

    /**
     * image button for navbar icon
     */
    ImageButton backButton;

    /**
     * image button for navbar icon
     */
    private ImageButton dashboardQuickLaunch;

    /**
     * button for navbar icon
     */
    ButtonPlus weatherQuickLaunch;

    /**
     * stack of layout positions
     */
    private Stack positionStack;

    /**
     * stack of screen titles
     */
    private Stack titleStack;

    /**
     * stack of subtitle values
     */
    Stack subtitleStack;

    /**
     * image line height
     */
    private static final int _IMAGE_LINE_HEIGHT = 100;

    /**
     * Index of the current announcement
     */
    int announcementIndex = 0;

    /**
     * current screen position handler
     */
    float currentPosition = 0;

    /**
     * linear layout for fragment contents.
     */
    LinearLayout contentWrapper;

    /**
     * boolean flag for announcements
     */
    boolean hasAnnouncements;

    /**
     * linear layout for welcome announcements
     */
    LinearLayout announcementLayout;

    /**
     * text switcher for welcome announcements title
     */
    TextSwitcher announcementTitle;

    /**
     * text switcher for welcome announcements subtitle
     */
    TextSwitcher announcementSubtitle;

    /**
     * text view for guest name
     */
    private TextViewPlus guestNameView;

    /**
     * text view for guest room
     */
    private TextViewPlus roomView;

    /**
     * image view for hotel logo
     */
    private ImageView logoImage;

    /**
     * url of the background image shown now
     */
    String imageUrl;

    /**
     * fraction of the screen width covered by the profile panel
     */
    private float profilePanelFraction = 0;

    /**
     * signed width the profile panel slides over, set when a swipe starts
     */
    float swipeDistance = 0;

    /**
     * raw x of the touch that started a swipe
     */
    float touchStartX = 0;

    /**
     * button for hidden settings
     */
    Button hiddenSettingsButton;

    /**
     * private gesture listener for touch events
     */
    private View.OnTouchListener gestureListener = new GestureTouchListener(this);

    /**
     * private touch listener for the modal overlay
     */
    private View.OnTouchListener overlayTouchListener = new OverlayTouchListener(this);

    /**
     * private listener for battery monitoring
     */
    private BatteryListener updateListener = new BatteryIconListener(this);

    /**
     * private task started on the first start
     */
    private AsyncTask loadProfileTask = new LoadAdvertisingsTask(this);

    /**
     * runnable posted while there are announcements
     */
    Runnable announcementRunnable = new AdvertisingRotator(this);

    /**
     * runnable posted on start and resume
     */
    Runnable initRunnable = new SlideshowRotator(this);

    /**
     * boolean field for enabling back navigation
     */
    boolean enableBackNavigation;

    /**
     * boolean field for navigating to messages
     */
    private boolean navigateToMessages;

    /**
     * boolean field to indicate app has started
     */
    private boolean started;

    /**
     * handle to announcement handler
     */
    Handler handler;

    int zeroCounter = 0;

    /**
     * Method to push position to stack
     */
    void pushPosition(float value) {
        // The stack is created on first use; its entries are boxed Float steps that popPosition
        // casts back.
        if (positionStack == null) {
            positionStack = new Stack();
        }

        Logger.debug("MainIceActivity", "pushing value: " + value);
        // currentPosition tracks the newest step, which fractionForStep callers read instead of
        // peeking the stack.
        currentPosition = value;
        positionStack.push(value);
    }

    /**
     * Method to get fractional position
     */
    float fractionForStep(float step) {
        float retval = 0;

        // Step 1 leaves only the guest info strip uncovered: with a 200 px strip and 1000 px
        // available height, the int height divided by the float height gives 1 - 0.2 = 0.8. This
        // needs guestInfoLayout, which setupViews assigns only in the tablet branch.
        if (step == 1) {
            retval = 1 - (guestInfoLayout.getHeight() / getAvailableHeight());
        } else {
            // Steps 2 and 3 use fixed fractions per orientation; any other step, including 0,
            // falls through and returns 0.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (step == 2) {
                    retval = 0.38f;
                } else if (step == 3) {
                    retval = 0.55f;
                }
            } else {
                if (step == 2) {
                    retval = 0.23f;
                } else if (step == 3) {
                    retval = 0.6f;
                }
            }
        }

        return retval;
    }

    /**
     * Method to display screen title.
     */
    private void setTopTitle(String value) {
        // Created on first use, since setTopTitle can run before pushTitle ever has.
        if (titleStack == null) {
            titleStack = new Stack();
        }

        // A null value is ignored, so the shown title stays as it is.
        if (value != null) {
            Logger.debug("MainIceActivity", "pushing value to top: " + value);

            // Index 0 is the bottom of a Stack, which keeps Vector order, so this replaces the
            // root title while deeper entries and the depth stay unchanged; the switcher still
            // shows the new value.
            if (titleStack.size() > 0) {
                titleStack.remove(0);
                titleStack.add(0, value);
                titleSwitcher.setText(value);
            } else {
                // An empty stack receives the value as its first entry.
                pushTitle(value);
            }
        }
    }

    /**
     * Method to add title to stack
     */
    final void pushTitle(String value) {
        if (titleStack == null) {
            titleStack = new Stack();
        }

        String newValue = value;

        // A null value repeats the title already on top, so the depth still grows by one and a
        // later popTitle shows the same text; this needs a non-empty stack, because Stack.peek
        // throws EmptyStackException when empty.
        if (value == null) {
            newValue = (String) titleStack.peek();

            Logger.debug("MainIceActivity", "value was null, using: " + newValue);
        }

        Logger.debug("MainIceActivity", "pushing value: " + newValue);
        titleSwitcher.setText(newValue);
        titleStack.push(newValue);
    }

    /**
     * Method to load welcome screen.
     */
    private void loadWelcomeScreen() {
        // Resets the root title before the tablet content area is filled.
        setTopTitle(LocalizedText.getText("home", "welcomeLabel"));

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        MainMenuFragment fragment = new MainMenuFragment();
        fragment.setWeatherSelectionListener(new MenuCallbackListener(this, fragmentManager));
        // The wrapper is made transparent and sized before the commit, then faded back to full
        // alpha, so the new fragment appears at the height for the current step; step 2 in
        // portrait with 1000 px available gives 0.23 × 1000 = 230 px.
        contentWrapper.setAlpha(0f);
        contentWrapper.getLayoutParams().height = (int) (fractionForStep(currentPosition) * getAvailableHeight());
        transaction.replace(ResourceIds.MainLayout_ContentFragment, fragment, "MainMenuFragment");
        transaction.commit();
        contentWrapper.animate().alpha(1.0f);
    }

    /**
     * Method to load menu fragment.
     */
    private void loadMenuFragment() {
        setTopTitle(LocalizedText.getText("home", "welcomeLabel"));

        // On phones the menu fragment gets item and close listeners instead of the weather
        // selection listener that loadWelcomeScreen sets.
        MainMenuFragment fragment = new MainMenuFragment();
        fragment.setBitmapListener(new MenuItemListener(this));
        fragment.setCloseListener(new MenuItemSecondListener(this));

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ResourceIds.MainLayout_ContentFragment, fragment, "MainMenuFragment");
        transaction.commit();
        // The listener is registered on the activity's fragment manager, so it keeps receiving
        // back stack changes after this fragment is replaced.
        fragmentManager.addOnBackStackChangedListener(new BackStackListener(this));
    }

    /**
     * Method to load profile fragment
     */
    private void loadProfileFragment() {
        Logger.debug("MainIceActivity", "loading profile fragment");

        ProfileFragment profileFragment;
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        profileFragment = new ProfileFragment();

        transaction.replace(ResourceIds.MainLayout_ProfileFragment, profileFragment, "ProfileFragment");
        // commitAllowingStateLoss lets the commit go through even when it runs after the activity
        // state has been saved, as it can when called from onConfigurationChanged; the change may
        // then be lost if that state is restored.
        transaction.commitAllowingStateLoss();

        // Panel width matches the fraction showProfilePanel slides by: a 1280 px wide landscape
        // screen gives 640 px, and an 800 px wide portrait screen gives 680 px.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            profileWrapper.getLayoutParams().width = (int) (0.5f * HttpUtility.getScreenWidth(context));
        } else {
            profileWrapper.getLayoutParams().width = (int) (0.85f * HttpUtility.getScreenWidth(context));
        }
    }

    /**
     * Method to show profile panel
     */
    final void showProfilePanel() {
        // setupViews leaves the panel GONE with alpha 0, so it must be made visible before it can
        // fade in.
        profileWrapper.setVisibility(View.VISIBLE);

        // profilePanelFraction becomes non-zero here, and onBackPressed, onFragmentProfileClick
        // and onConfigurationChanged read that as the panel being open.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            profilePanelFraction = 0.5f;
        } else {
            profilePanelFraction = 0.85f;
        }

        fadingOverlay.setVisibility(View.VISIBLE);
        modalOverlay.setVisibility(View.VISIBLE);
        // Shifts the main content left by the panel width, for example −680 px for 0.85 on an 800
        // px screen, uncovering the panel. Because animate() returns the same animator for a view,
        // the alpha and scale calls on profileWrapper run together over 250 ms.
        parentContentLayout.animate().setDuration(250).translationX((int) (profilePanelFraction * HttpUtility.getScreenWidth(context)) * -1);
        profileWrapper.animate().setDuration(250).alpha(1);
        profileWrapper.animate().setDuration(250).scaleX(1);
        profileWrapper.animate().setDuration(250).scaleY(1);
        fadingOverlay.animate().setDuration(250).alpha(0.8f);
    }

    /**
     * Method to hide profile panel
     */
    final void hideProfilePanel() {
        // Cleared at once, before the animations finish, so a back press during the slide back is
        // already handled as if the panel were closed.
        profilePanelFraction = 0;

        profileWrapper.animate().setDuration(250).alpha(0);
        profileWrapper.animate().setDuration(250).scaleX(0.75f);
        profileWrapper.animate().setDuration(250).scaleY(0.75f);

        fadingOverlay.animate().setDuration(250).alpha(0);

        // The listener is set before translationX starts, so ProfileHideListener receives the
        // events of this slide back to 0.
        ViewPropertyAnimator parentContentAnim = parentContentLayout.animate().setDuration(250);

        parentContentAnim.setListener(new ProfileHideListener(this, parentContentAnim));

        parentContentAnim.translationX(0);
    }

    /**
     * Method to pop the screen title
     */
    final void popTitle() {
        String value;

        // Popping an empty stack does nothing, and when the last entry is popped the switcher
        // keeps showing it.
        if (!titleStack.isEmpty()) {
            value = (String) titleStack.pop();
            Logger.debug("MainIceActivity", "popping value: " + value);

            if (!titleStack.isEmpty()) {
                titleSwitcher.setText((String) titleStack.peek());
            }
        }
    }

    /**
     * Method to pop the layout position
     */
    private void popPosition() {
        final float value;

        // When the last step is popped, currentPosition keeps that step's value because there is
        // nothing left to peek.
        if (!positionStack.isEmpty()) {
            value = (Float) positionStack.pop();
            Logger.debug("MainIceActivity", "popping value: " + value);

            if (!positionStack.isEmpty()) {
                currentPosition = (Float) positionStack.peek();
            }
        }
    }

    /**
     * Method to pop the subtitle
     */
    private void popSubtitle() {
        String value;

        // A fetch task starts only while an earlier subtitle remains; popping the last one starts
        // nothing.
        if (!subtitleStack.isEmpty()) {
            value = (String) subtitleStack.pop();
            Logger.debug("MainIceActivity", "popping value: " + value);

            if (!subtitleStack.isEmpty()) {
                new FetchSubtitleTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Method reset layout position.
     */
    final void resetLayoutPositions() {
        // Only step 1 with the top bar fully shown hides it: the bar fades out and moves up 150
        // dp. The alpha check keeps repeated calls from moving it up again.
        if (currentPosition == 1 && topBar.getAlpha() == 1) {
            topBar.animate().alpha(0);
            topBar.animate().yBy(themeHelper.dp(context, -150));
            hiddenSettingsButton.setVisibility(View.GONE);
        }

        // After a 250 ms delay the content slides so its top sits at the step's fraction above the
        // bottom, less the guest info strip. Portrait step 2 with 1000 px height and a 100 px
        // strip gives 0.77 × 1000 − 100 = 670 px.
        contentLayout.animate().setStartDelay(250).translationY(((1 - fractionForStep(currentPosition)) * getAvailableHeight()) - guestInfoLayout.getHeight()).setListener(new ProfileAnimationListener(this));

        // The image area moves up by half the content fraction times the height, here −0.23 / 2 ×
        // 1000 = −115 px, moving further up as the step's fraction grows.
        imageContainer.animate().setStartDelay(250).translationY((fractionForStep(currentPosition) / 2) * (getAvailableHeight() * -1));
    }

    /**
     * Method to return the available screen height
     */
    final float getAvailableHeight() {
        // offset stays 0 in room, so the full display height is returned there.
        int offset = 0;

        if (!GlobalSettings.getInstance().inRoom) {
            // Out of room, the offset is how far the content view starts below the window top,
            // which removes whatever sits above the content view.
            View decorView = getWindow().findViewById(android.R.id.content);
            offset = decorView.getTop() + decorView.getPaddingTop();

            // Before the first onStart completes, the content view can still report 0, so the
            // platform's status_bar_height dimension is used when it exists; getIdentifier returns
            // 0 when it does not, and the offset then stays 0. For example, a 1200 px display with
            // a 50 px status bar returns 1150.
            if (!started && offset == 0) {
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

                if (resourceId > 0) {
                    offset = getResources().getDimensionPixelSize(resourceId);
                }
            }
        }

        return context.getResources().getDisplayMetrics().heightPixels - offset;
    }

    /**
     * Method to set up Views.
     */
    @Override
    protected void setupViews() {
        contentWrapper = (LinearLayout) findViewById(ResourceIds.MainLayout_ContentWrapper);
        parentContentLayout = (RelativeLayout) findViewById(ResourceIds.MainLayout_ParentContentLayout);
        profileWrapper = (RelativeLayout) findViewById(ResourceIds.MainLayout_ProfileWrapper);
        // Hardware layers go on the views that later get alpha, scale or translation animations.
        profileWrapper.setLayerType(ImageView.LAYER_TYPE_HARDWARE, null);
        profileWrapper.setAlpha(0f);
        profileWrapper.setVisibility(View.GONE);
        modalOverlay = (FrameLayout) findViewById(ResourceIds.MainLayout_ModalOverlay);
        fadingOverlay = (FrameLayout) findViewById(ResourceIds.MainLayout_FadingOverlay);
        fadingOverlay.setLayerType(ImageView.LAYER_TYPE_HARDWARE, null);
        announcementLayout = (LinearLayout) findViewById(ResourceIds.MainLayout_Announcement);
        announcementLayout.setLayerType(ImageView.LAYER_TYPE_HARDWARE, null);
        announcementTitle = (TextSwitcher) findViewById(ResourceIds.MainLayout_AnouncementTitle);
        announcementTitle.setLayerType(ImageView.LAYER_TYPE_HARDWARE, null);
        ((TextView) findViewById(ResourceIds.MainLayout_AnouncementTitle1)).setTextColor(themeHelper.pressedColors(context));
        ((TextView) findViewById(ResourceIds.MainLayout_AnouncementTitle2)).setTextColor(themeHelper.pressedColors(context));
        announcementSubtitle = (TextSwitcher) findViewById(ResourceIds.MainLayout_AnouncementSubtitle);
        announcementSubtitle.setLayerType(ImageView.LAYER_TYPE_HARDWARE, null);
        ((TextView) findViewById(ResourceIds.MainLayout_AnouncementSubtitle1)).setTextColor(themeHelper.pressedColors(context));
        ((TextView) findViewById(ResourceIds.MainLayout_AnouncementSubtitle2)).setTextColor(themeHelper.pressedColors(context));

        // hasAnnouncements is set in onResume when advertisings is non-empty, and
        // announcementIndex must then be a valid index into that list.
        if (hasAnnouncements) {
            announcementLayout.setVisibility(View.VISIBLE);
            announcementTitle.setText(AdvertisingInfo.getInstance().advertisings.get(announcementIndex).title);
            announcementSubtitle.setText(AdvertisingInfo.getInstance().advertisings.get(announcementIndex).subTitle);
        }

        titleSwitcher = (TextSwitcher) findViewById(ResourceIds.MainLayout_TitleText);

        backgroundImageSwitcher = (ImageSwitcher) findViewById(ResourceIds.MainLayout_BackgroundImage);
        backgroundImageSwitcher.setLayerType(ImageView.LAYER_TYPE_HARDWARE, null);

        // display hotel logo
        logoImage = (ImageView) findViewById(ResourceIds.MainLayout_LogoImage);

        // A logo URL is loaded into the image; with none, the logo is hidden, and on tablets its
        // placeholder is hidden too.
        if (!HttpUtility.isEmptyResponse(HotelInfo.getInstance().hotelLogo)) {
            ImageManager.getInstance().displayImage(this, HotelInfo.getInstance().hotelLogo, logoImage);
        } else {
            logoImage.setVisibility(View.GONE);

            if (HttpUtility.isTablet(context)) {
                findViewById(ResourceIds.MainLayout_LogoPlaceholder).setVisibility(View.GONE);
            }
        }

        hiddenSettingsButton = (Button) findViewById(ResourceIds.MainLayout_HiddenSettings);

        // Phones get gradients, the scroll view pair and the menu fragment, and never push a
        // position, so the tablet-only view fields such as contentLayout, guestInfoLayout and
        // backButton stay null there.
        if (!HttpUtility.isTablet(this)) {
            findViewById(ResourceIds.MainLayout_ParentContentLayout).setBackgroundDrawable(themeHelper.servicesGradient(context));
            findViewById(ResourceIds.MainLayout_Header).setBackgroundDrawable(themeHelper.headerBarGradient(context));
            ((ImageView) findViewById(ResourceIds.MainLayout_ImageGradient)).setImageDrawable(themeHelper.transBlackGradient(context));
            announcementLayout.setBackgroundDrawable(themeHelper.announcementGradient(context));
            scrollView = (IceScrollView) findViewById(ResourceIds.MainLayout_ScrollView);
            scrollChild = backgroundImageSwitcher;
            menuProgress = (ProgressBar) findViewById(ResourceIds.MainLayout_MenuProgress);

            loadMenuFragment();

        } else {
            findViewById(ResourceIds.MainLayout_FragmentBg).setBackgroundDrawable(themeHelper.servicesGradient(context));
            announcementLayout.setBackgroundDrawable(themeHelper.announcementTransGradient(context));
            contentWrapper.setLayerType(ImageView.LAYER_TYPE_HARDWARE, null);
            contentLayout = (LinearLayout) findViewById(ResourceIds.MainLayout_Content);
            imageContainer = (RelativeLayout) findViewById(ResourceIds.MainLayout_ImageContainer);

            guestNameView = (TextViewPlus) findViewById(ResourceIds.MainLayout_GuestName);
            // Public venues hide the guest name and room number.
            guestNameView.setVisibility(GlobalSettings.getInstance().venuePublic ? View.GONE : View.VISIBLE);
            guestNameView.setText(GuestUserInfo.getInstance().guestName);

            guestInfoLayout = (LinearLayout) findViewById(ResourceIds.MainLayout_GuestInfo);
            guestInfoLayout.setBackgroundDrawable(themeHelper.transBlackGradient(context));

            roomView = (TextViewPlus) findViewById(ResourceIds.MainLayout_Room);
            roomView.setVisibility(GlobalSettings.getInstance().venuePublic ? View.GONE : View.VISIBLE);
            roomView.setText(GuestUserInfo.getInstance().roomNo);
            dashboardQuickLaunch = (ImageButton) findViewById(ResourceIds.MainLayout_DashboardQuickLaunch);
            dashboardQuickLaunch.setImageDrawable(themeHelper.dashboardIcon(context));
            // The dashboard shortcut shows only when the device is in room and the dashboard is
            // enabled.
            dashboardQuickLaunch.setVisibility(GlobalSettings.getInstance().inRoom && GlobalSettings.getInstance().dashboardEnabled ? View.VISIBLE : View.GONE);
            weatherQuickLaunch = (ButtonPlus) findViewById(ResourceIds.MainLayout_WeatherQuickLaunch);
            weatherQuickLaunch.setVisibility(View.GONE);
            backButton = (ImageButton) findViewById(ResourceIds.MainLayout_Back);
            backButton.setImageDrawable(themeHelper.navBackIcon(context));
            backButton.setLayerType(ImageView.LAYER_TYPE_HARDWARE, null);

            Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            fadeIn.setDuration(250);
            fadeOut.setDuration(250);
            // Only the incoming title animation carries EnterAnimationListener; the outgoing one
            // has none.
            fadeIn.setAnimationListener(new EnterAnimationListener(this));
            titleSwitcher.setInAnimation(fadeIn);
            titleSwitcher.setOutAnimation(fadeOut);

            topBar = findViewById(ResourceIds.MainLayout_TopBar);
            topBar.setLayerType(ImageView.LAYER_TYPE_HARDWARE, null);

            // Step 2 is pushed before the placement math below, which reads currentPosition.
            pushPosition(2);

            // A fixed 100 dp line height is used here in place of guestInfoLayout's height, while
            // resetLayoutPositions and onConfigurationChanged use the measured height. At density
            // 2 this is 200 px, so portrait with 1000 px available puts contentLayout at 0.77 ×
            // 1000 − 200 = 570 px and imageContainer at −115 px.
            float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MainIceActivity._IMAGE_LINE_HEIGHT, getResources().getDisplayMetrics());
            contentLayout.setY(((1 - fractionForStep(currentPosition)) * getAvailableHeight()) - pixels);
            imageContainer.setY((fractionForStep(currentPosition) / 2) * (getAvailableHeight() * -1));
            batteryLevelIndicator = (ImageView) findViewById(ResourceIds.MainLayout_batterylevelindicator);
            batteryChargeIndicator = (ImageView) findViewById(ResourceIds.MainLayout_batterychargeindicator);

            // The welcome fragment is sized from the same step just placed.
            loadWelcomeScreen();
        }

        // load the profile panel fragment
        loadProfileFragment();

        // The flag is cleared after use, so a later setupViews call does not open the panel again.
        if (navigateToMessages) {
            showProfilePanel();
            navigateToMessages = false;
        }
    }

    /**
     * Method to set subtitle
     */
    public void pushSubtitle(String value, boolean replace) {
        // A null value is ignored entirely; every other value starts a FetchVideoTask on the
        // thread pool before the stack changes.
        if (value != null) {
            new FetchVideoTask(this, value).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            if (subtitleStack == null) {
                subtitleStack = new Stack();
            }

            // With replace, the bottom entry (index 0 in Stack's Vector order) is swapped, or the
            // first entry is added, and the depth is kept; otherwise the value goes on top for
            // popSubtitle to remove.
            if (replace) {
                if (!subtitleStack.isEmpty()) {
                    subtitleStack.remove(0);
                }

                subtitleStack.add(0, value);
            } else {
                subtitleStack.push(value);
            }
        }
    }

    /**
     * Method to set up touch events.
     */
    @Override
    protected void setupListeners() {
        // This branch wires views that setupViews assigns only on tablets, so both methods must
        // take the same branch.
        if (HttpUtility.isTablet(this)) {
            dashboardQuickLaunch.setOnClickListener(new FinishClickListener(this));
            weatherQuickLaunch.setOnClickListener(new WeatherClickListener(this));
            backButton.setOnClickListener(new BackClickListener(this));
            backgroundImageSwitcher.setOnTouchListener(gestureListener);
            titleSwitcher.setOnClickListener(new TitleClickListener(this));
            logoImage.setOnClickListener(new LogoClickListener(this));
        } else {
            findViewById(ResourceIds.MainLayout_GestureOverlay).setOnTouchListener(gestureListener);
        }

        // Both layouts wire the modal overlay and announcement banner.
        modalOverlay.setOnTouchListener(overlayTouchListener);
        announcementLayout.setOnClickListener(new AnnouncementClickListener(this));

        // Phones get their own logo click listener; tablets set theirs in the branch above.
        if (!HttpUtility.isTablet(this)) {
            logoImage.setOnClickListener(new LogoSecondClickListener(this));
        }
    }

    /**
     * Method to initialize data.
     */
    @Override
    protected void loadData() {
        // Sets the root title used when no deeper title has been pushed.
        setTopTitle(LocalizedText.getText("home", "welcomeLabel"));
    }

    /**
     * Method to refresh data.
     */
    public void refreshData() {
        if (HttpUtility.isTablet(this)) {
            // Only tablets with the dashboard disabled fetch announcements; phones fetch nothing
            // here.
            if (!GlobalSettings.getInstance().dashboardEnabled) {
                new FetchAnnouncementsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Method for the back button.
     */
    @Override
    public void onBackPressed() {
        // An open panel is closed first, and the back press goes no further.
        if (profilePanelFraction != 0) {
            hideProfilePanel();
        } else if (HttpUtility.isTablet(this) && getFragmentManager().getBackStackEntryCount() > 0) {
            Animation fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            fadeIn.setStartOffset(250);
            fadeOut.setAnimationListener(new ReturnAnimationListener(this, fadeIn));

            popPosition();
            popSubtitle();
            contentWrapper.startAnimation(fadeOut);
            resetLayoutPositions();
        } else {
            // Otherwise the default back handling applies.
            super.onBackPressed();
        }
    }

    /**
     * Method for configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On tablets the content and image areas are recomputed for the new orientation from the
        // current step, using the measured guest info height.
        if (HttpUtility.isTablet(this)) {
            contentWrapper.getLayoutParams().height = (int) (fractionForStep(currentPosition) * getAvailableHeight());
            contentLayout.setY(((1 - fractionForStep(currentPosition)) * getAvailableHeight()) - guestInfoLayout.getHeight());
            imageContainer.setY((fractionForStep(currentPosition) / 2) * (getAvailableHeight() * -1));

            float fraction = 0;

            // The open state survives rotation by swapping fractions: 0.5 in landscape becomes
            // 0.85 in portrait and the reverse, while a closed panel keeps 0, giving zero width
            // and x. Opening in landscape and rotating to an 800 px wide portrait screen sets the
            // width to 680 px and x to −680 px.
            if (profilePanelFraction == 0.5f) {
                fraction = 0.85f;
            } else if (profilePanelFraction == 0.85f) {
                fraction = 0.5f;
            }

            if (profilePanelFraction == 0.5f) {
                profilePanelFraction = 0.85f;
            } else if (profilePanelFraction == 0.85f) {
                profilePanelFraction = 0.5f;
            }

            profileWrapper.getLayoutParams().width = (int) (fraction * HttpUtility.getScreenWidth(context));
            parentContentLayout.setX((fraction * HttpUtility.getScreenWidth(context)) * -1);
            // Reloads the panel fragment, which sets the width again from the new orientation.
            loadProfileFragment();
        }
    }

    /**
     * Method to handle activity events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both extras default to false; navigateToMessages is consumed by setupViews.
        enableBackNavigation = getIntent().getBooleanExtra("enableActivityBackNavigation", false);
        navigateToMessages = getIntent().getBooleanExtra("navigateToMessages", false);
        super.initActivity(savedInstanceState, LayoutResources.main);
    }

    /**
     * Method to process onDestroy events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // handler stays null until the first onStart, so the check covers a destroy before that.
        if (handler != null) {
            handler.removeCallbacks(announcementRunnable);
            handler.removeCallbacks(initRunnable);
        }
    }

    /**
     * Method to show profile panel
     */
    public void onFragmentProfileClick(View view) {
        // Only button clicks toggle the panel, and profilePanelFraction decides whether it opens
        // or closes.
        if (view instanceof Button || view instanceof ImageButton) {
            if (profilePanelFraction == 0) {
                showProfilePanel();
                profileWrapper.setVisibility(View.VISIBLE);
            } else {
                hideProfilePanel();
                profileWrapper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Method to process onPause events.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Stops both runnables while paused; onResume posts them again.
        if (handler != null) {
            handler.removeCallbacks(announcementRunnable);
            handler.removeCallbacks(initRunnable);
        }

        // Release battery monitor.
        if (HttpUtility.isTablet(context)) {
            // On tablets the battery monitor is released here, and onResume adds the listener
            // back.
            if (BatteryMonitor.getInstance() != null) {
                BatteryMonitor.getInstance().unregister();
            }
        }
    }

    /**
     * Method to process onResume events.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // handler is created in onStart on the first start, and Android runs onStart before
        // onResume, so it exists here.
        handler.post(initRunnable);

        // hasAnnouncements becomes true once the list is non-empty and is not reset here.
        if (AdvertisingInfo.getInstance().advertisings != null && AdvertisingInfo.getInstance().advertisings.size() > 0) {
            handler.post(announcementRunnable);
            hasAnnouncements = true;
        }

        refreshData();

        if (HttpUtility.isTablet(context)) {
            // The battery listener is registered under the key "MainIceActivity".
            BatteryMonitor.initialize(context).addListener("MainIceActivity", updateListener);
        }
    }

    /**
     * Method to process onStart events.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // The started guard runs this block once per activity instance; an AsyncTask instance can
        // be executed only once, and loadProfileTask is a single field.
        if (!started) {
            handler = new Handler();
            handler.post(initRunnable);

            // Advertisings are cleared before the load task starts, so the rotation does not use
            // entries left from before.
            AdvertisingInfo.getInstance().advertisings.clear();
            loadProfileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // The welcome video needs a non-empty URL and the feature enabled; with
            // welcomeVideoAlways it is shown on every first start.
            if (GuestUserInfo.getInstance().homeVideo != null && !GuestUserInfo.getInstance().homeVideo.isEmpty() && GlobalSettings.getInstance().welcomeVideoEnabled) {
                if (GlobalSettings.getInstance().welcomeVideoAlways) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isWelcomeVideo", true);
                    bundle.putString("url", GuestUserInfo.getInstance().homeVideo);

                    VideoDialogFragment dialog = new VideoDialogFragment();
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "VideoDialogFragment");
                } else {
                    // Otherwise it shows only when the stored video id or stored user id differs
                    // from the current guest's values.
                    String id = PreferenceStore.getStringPreference(context, "welcomeVideoID", "");
                    String user = PreferenceStore.getStringPreference(context, "welcomeVideoUser", "");

                    if (!(GuestUserInfo.getInstance().homeVideoId).equals(id) || !(GuestUserInfo.getInstance().guestUserId).equals(user)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isWelcomeVideo", true);
                        bundle.putString("url", GuestUserInfo.getInstance().homeVideo);

                        VideoDialogFragment dialog = new VideoDialogFragment();
                        dialog.setArguments(bundle);
                        dialog.show(getFragmentManager(), "VideoDialogFragment");
                    }
                }
            }

            // Set last; getAvailableHeight checks it to stop using the status bar fallback.
            started = true;
        }
    }

    /**
     * Method to process onStop events.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Stops both runnables while stopped, as onPause does.
        if (handler != null) {
            handler.removeCallbacks(announcementRunnable);
            handler.removeCallbacks(initRunnable);
        }
    }
}
