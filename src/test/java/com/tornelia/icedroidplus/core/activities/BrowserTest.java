/*
 * Drives the in-app browser through AppHost on a tablet configuration. Each test launches the app
 * for a room session, taps the Internet tile and takes the WebView of BrowserIceActivity, then
 * checks it through Robolectric shadows. The shadow WebView does not record loads as history by
 * itself, so the test pushes each loaded URL onto it before back and forward are tried. The tests
 * cover how typed text becomes a URL, the progress bar, and cookies kept for the same room but not
 * for another.
 */
package com.tornelia.icedroidplus.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.host.AppHost;
import com.tornelia.icedroidplus.host.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The in-app browser of the "Internet" tile on a tablet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
public class BrowserTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	/** The guest of the room starts the app and taps "Internet". */
	private WebView browse(String sid) throws Exception {
		// The launch query selects the public venue and the session id; runUntil waits up to 30
		// 000 ms for the main screen.
		host.launch("venue=public&sid=" + sid).runUntil(MainIceActivity.class, 30000);
		Taps.tile(host, "Internet");
		return (WebView) host.runUntil(BrowserIceActivity.class, 30000).findViewById(ResourceIds.browseractivity_webview);
	}

	/** Types into the address bar and presses Go; the page loaded goes into the history, as the web engine keeps it. */
	private void go(String typed) throws Exception {
		EditText address = (EditText) host.current.findViewById(ResourceIds.browseractivity_address);
		address.setText(typed);
		address.onEditorAction(EditorInfo.IME_ACTION_GO);
		host.settle();
		WebView web = (WebView) host.current.findViewById(ResourceIds.browseractivity_webview);
		// Without this push the shadow history would hold nothing for the back and forward buttons
		// to move between.
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void addressBarSearchBackForwardAndRefresh() throws Exception {
		WebView web = browse("room-1204");
		assertEquals(host.server.baseUrl() + "/pages/internet.html", shadowOf(web).getLastLoadedUrl());
		// The start page is pushed first, so the history reads start page, search, site, and back
		// from the site lands on the search.
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		go("pool opening hours");
		// Text with spaces is searched for: the spaces become plus signs and safe search is added
		// to the query.
		assertEquals("http://www.google.com/search?q=pool+opening+hours&safe=active", web.getUrl());
		go("palmcrescent.com");
		assertEquals("http://palmcrescent.com", web.getUrl());

		host.current.findViewById(ResourceIds.browseractivity_back).performClick();
		assertEquals("http://www.google.com/search?q=pool+opening+hours&safe=active", web.getUrl());
		host.current.findViewById(ResourceIds.browseractivity_forward).performClick();
		assertEquals("http://palmcrescent.com", web.getUrl());
		host.current.findViewById(ResourceIds.browseractivity_refresh).performClick();
		// Refresh reloads the current page once rather than loading a URL again.
		assertEquals(1, shadowOf(web).getReloadInvocations());
		// a secure address and one with a path are opened, not searched for
		go("https://palmcrescent.com");
		assertEquals("https://palmcrescent.com", web.getUrl());
		go("palmcrescent.com/spa");
		assertEquals("http://palmcrescent.com/spa", web.getUrl());
	}

	/** The page's progress as the web engine reports it: shown while loading, never backwards, gone when done. */
	@Test
	public void progressFollowsThePageLoad() throws Exception {
		WebView web = browse("room-1204");
		String url = host.server.baseUrl() + "/pages/kids-club.html";
		SeekBar progress = (SeekBar) host.current.findViewById(ResourceIds.browseractivity_progress);
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
		// The later, lower value 30 is ignored, so the bar stays at 60.
		assertEquals(60, progress.getProgress());
		assertEquals(View.VISIBLE, progress.getVisibility());
		// Starting a page writes its URL into the address bar.
		assertEquals(url, ((EditText) host.current.findViewById(ResourceIds.browseractivity_address)).getText().toString());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		host.settle();
		assertEquals(View.GONE, progress.getVisibility());
	}

	@Test
	public void anotherGuestFindsNoCookies() throws Exception {
		String site = "http://palmcrescent.com";
		browse("room-1204");
		CookieManager.getInstance().setCookie(site, "basket=2");
		host.current.finish();
		browse("room-1204");
		// The same session id finds the cookie it set before.
		assertEquals("basket=2", CookieManager.getInstance().getCookie(site));
		host.current.finish();
		WebView web = browse("room-0815");
		// Another room's session finds no cookie for the site, and the WebView cache has been
		// cleared.
		assertNull(CookieManager.getInstance().getCookie(site));
		assertEquals(true, shadowOf(web).wasClearCacheCalled());
	}
}
