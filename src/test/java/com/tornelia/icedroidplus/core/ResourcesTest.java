/*
 * Checks under Robolectric that the resource ids the code holds in its *Resources classes resolve
 * to the app's generated resources. One test inflates the load-screen layout and finds its
 * ProgressBar; the other reads a string, an integer and the theme id and compares them with fixed
 * values.
 */
package com.tornelia.icedroidplus.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The generated resources answer at the ids the code holds in its *Resources classes.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void loadScreenLayoutInflatesWithItsProgressBar() {
		// Inflating through a wrapper with AppTheme resolves the layout's theme attributes against
		// that theme, as an activity using it would.
		View root = LayoutInflater.from(new ContextThemeWrapper(context, StyleResources.AppTheme)).inflate(LayoutResources.ice_application_layout, null);
		assertTrue(root.findViewById(ResourceIds.loadingprogress) instanceof ProgressBar);
	}

	@Test
	public void startStringsAndDialogSizesResolveAtTheirPinnedIds() {
		assertEquals("IceGeneralPreferences", context.getString(StringResources.general_preferences));
		assertEquals(600, context.getResources().getInteger(IntegerResources.form_dialog_width));
		// The style id held in code must equal the one in the JumeirahBeach R class, so the test
		// fails if the generated id moves.
		assertEquals(com.tornelia.icedroidplus.JumeirahBeach.R.style.AppTheme, StyleResources.AppTheme);
	}
}
