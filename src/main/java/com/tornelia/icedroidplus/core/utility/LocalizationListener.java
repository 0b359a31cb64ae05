/*
 * Callback LocalizedText calls on each listener after a description load succeeds.
 */
package com.tornelia.icedroidplus.core.utility;

public interface LocalizationListener {
	public void onLocalizationChanged();
}
