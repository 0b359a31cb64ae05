/*
 * Forwards a weather selection made inside AllMenusFragment to MainMenuFragment's own
 * weatherSelectionListener, which is read at call time. The selection is dropped when that
 * listener is null.
 */
package com.tornelia.icedroidplus.core.fragments;

class ViewAllCallback implements OnWeatherSelectedListener{

		ViewAllClickListener clickListener;
		
		ViewAllCallback(ViewAllClickListener listener){
			this.clickListener = listener;
		}
		
		@Override
		public void onWeatherSelected(BaseIceFragment fragment, String title, String imageUrl, float alpha) {
			if(this.clickListener.fragment.weatherSelectionListener != null){
				this.clickListener.fragment.weatherSelectionListener.onWeatherSelected(fragment, title, imageUrl, alpha);
			}
		}
		
	}
