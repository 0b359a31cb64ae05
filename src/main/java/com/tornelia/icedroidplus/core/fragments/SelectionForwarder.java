/*
 * Passes a weather selection to the listener of the MenuFragment behind its parent click listener,
 * dropping it when none is set.
 */
package com.tornelia.icedroidplus.core.fragments;

class SelectionForwarder implements OnWeatherSelectedListener {
	final MenuViewAllClickListener parent;

	SelectionForwarder(MenuViewAllClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onWeatherSelected(BaseIceFragment fragment, String label, String iconK10, float weight) {
		if (parent.fragment.weatherSelectionListener != null) {
			parent.fragment.weatherSelectionListener.onWeatherSelected(fragment, label, iconK10, weight);
		}
	}
}
