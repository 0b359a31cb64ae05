package com.tornelia.icedroidplus.core.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.tornelia.android.widget.EditTextPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.global.support.WebPageClient;

public class BrowserIceActivity extends BaseIceActivity {
    WebView webView;
    SeekBar progressBar;
    EditTextPlus addressField;
    private String url;
    private LinearLayout addressBackground;
    private LinearLayout addressContainer;
    private ImageButton closeButton;
    private ImageButton refreshButton;
    private ImageButton printButton;
    private ImageButton shareButton;
    private Button backButton;
    private Button forwardButton;
    boolean unusedFlag = false;
    /**
     * Set from the intent in onCreate. It decides whether the address field and the progress bar
     * are visible and which toggle background the address area gets.
     */
    boolean showAddressBar = false;
    static final String[] topLevelDomains = {".aero",
            ".asia",
            ".biz",
            ".cat",
            ".com",
            ".coop",
            ".info",
            ".int",
            ".jobs",
            ".mobi",
            ".museum",
            ".name",
            ".net",
            ".org",
            ".post",
            ".pro",
            ".tel",
            ".travel",
            ".xxx",
            ".edu",
            ".gov",
            ".mil"};

    @Override
    protected void setupViews() {
        views.ViewFinder.findView(this, ResourceIds.browseractivity).requestFocus();
        views.ViewFinder.findView(this, ResourceIds.mainlayout_nav).setBackgroundDrawable(themeHelper.headerBarGradient(context));

        closeButton = (ImageButton) views.ViewFinder.findView(this, ResourceIds.browseractivity_close);
        closeButton.setImageDrawable(themeHelper.closeIcon(context));
        refreshButton = (ImageButton) views.ViewFinder.findView(this, ResourceIds.browseractivity_refresh);
        refreshButton.setImageDrawable(themeHelper.browserRefreshSelector(context));
        shareButton = (ImageButton) views.ViewFinder.findView(this, ResourceIds.browseractivity_share);
        shareButton.setImageDrawable(themeHelper.exportSelector(context));
        printButton = (ImageButton) views.ViewFinder.findView(this, ResourceIds.browseractivity_print);
        printButton.setImageDrawable(themeHelper.printerSelector(context));
        backButton = (Button) views.ViewFinder.findView(this, ResourceIds.browseractivity_back);
        backButton.setBackgroundDrawable(themeHelper.browserBackSelector(context));
        forwardButton = (Button) views.ViewFinder.findView(this, ResourceIds.browseractivity_forward);
        forwardButton.setBackgroundDrawable(themeHelper.browserForwardSelector(context));

        progressBar = (SeekBar) views.ViewFinder.findView(this, ResourceIds.browseractivity_progress);
        progressBar.setProgressDrawable(themeHelper.progressBarDrawable(context));
        // INVISIBLE keeps the bar's space in the layout, whereas GONE would remove it.
        progressBar.setVisibility(showAddressBar ? View.VISIBLE : View.INVISIBLE);

        addressContainer = (LinearLayout) views.ViewFinder.findView(this, ResourceIds.browseractivity_addresscontainer);
        addressBackground = (LinearLayout) views.ViewFinder.findView(this, ResourceIds.browseractivity_addressbg);
        addressBackground.setBackgroundDrawable(themeHelper.toggleDrawable(context, showAddressBar));
        addressField = (EditTextPlus) views.ViewFinder.findView(this, ResourceIds.browseractivity_address);
        addressField.setHintTextColor(themeHelper.focusColors(context));
        addressField.setVisibility(showAddressBar ? View.VISIBLE : View.INVISIBLE);
        addressField.setText(url);

        if (GlobalSettings.getInstance().printeronEnabled) {
            printButton.setVisibility(View.VISIBLE);
        }

        final boolean hasLocationFeart = PreferenceStore.getBooleanPreference(context, "locationEnabled", true);
        // This check decides the print button's final visibility and overrides the block above.
        // The button shows only on a tablet with printeron enabled and the locationEnabled
        // preference on (default true). If any one of these fails, GONE removes the button from
        // the layout.
        if (!HttpUtility.isTablet(context) || !GlobalSettings.getInstance().printeronEnabled || !hasLocationFeart) {
            printButton.setVisibility(View.GONE);
        } else {
            printButton.setVisibility(View.VISIBLE);
        }

        webView = (WebView) views.ViewFinder.findView(this, ResourceIds.browseractivity_webview);
        WebPageClient webViewClient = new WebPageClient();
        // WebPageClient forwards page start and page finish events to listeners that get this
        // activity, and the chrome client reports load progress.
        webViewClient.setPageStartListener(new UrlChangeListener(this));
        webViewClient.setPageFinishListener(new LoadFinishListener(this));
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // Built-in zoom and a wide viewport let full-size pages be zoomed. JavaScript, plugins and
        // DOM storage are on, while file access and password saving are off.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);

        // clear the browser data when user changes
        boolean userChanged = !context.getSharedPreferences(context.getString(StringResources.messages_read_cache), Context.MODE_PRIVATE).getString("currentUser", GuestUserInfo.getInstance().guestUserId).equals(PreferenceStore.getStringPreference(context, "currentInternetUser", null));
        // Compares the stored current user, defaulting to the guest user id, with the last
        // user who browsed. Because the recorded user defaults to null, a first visit also clears.
        // Recording the user afterwards stops repeat clears.
        if (userChanged) {
            Logger.debug("BrowserIceActivity", "user changed. clearing web data.");
            // The cookies, saved form data, the cache with its disk files (true) and the back and
            // forward history are all cleared, so one user's session does not carry over to the
            // next.
            CookieManager.getInstance().removeAllCookie();
            WebViewDatabase.getInstance(BrowserIceActivity.this).clearFormData();
            webView.clearCache(true);
            webView.clearHistory();
            PreferenceStore.setStringPreference(context, "currentInternetUser", context.getSharedPreferences(context.getString(StringResources.messages_read_cache), Context.MODE_PRIVATE).getString("currentUser", GuestUserInfo.getInstance().guestUserId));
        }

        Logger.debug("BrowserIceActivity", "loading url: " + url);

        // PDF files are opened through the Google Docs viewer
        if (url.endsWith(".pdf")) {
            addressContainer.setVisibility(View.GONE);
            // Only a lowercase .pdf ending counts. Uri.encode escapes the whole URL, so ":" and
            // "/" become %3A and %2F and the URL travels as a single url parameter of the viewer.
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setupListeners() {

        // Every control gets a handler that is passed this activity, so the handler can use the
        // activity's views and url.
        addressField.setOnEditorActionListener(new UrlEditorActionListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
        backButton.setOnClickListener(new BrowserBackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        refreshButton.setOnClickListener(new ReloadClickListener(this));
        shareButton.setOnClickListener(new BrowserShareClickListener(this));
        printButton.setOnClickListener(new PrintClickListener(this));
    }

    /**
     * Nothing to do here: the page is loaded at the end of setupViews.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The intent's data string takes precedence over the url extra. One of them must be
        // present, since url is used without a null check on the next line.
        url = (getIntent().getDataString() != null) ? getIntent().getDataString() : getIntent().getStringExtra("url");
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        showAddressBar = getIntent().getBooleanExtra("showAddressBar", false);

        // url and showAddressBar are set before initActivity is called, and setupViews reads both
        // of them.
        super.initActivity(savedInstanceState, LayoutResources.browser_activity_layout);
    }
}
