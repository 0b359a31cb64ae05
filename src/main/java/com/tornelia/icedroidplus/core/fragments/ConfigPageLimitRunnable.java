/*
 * Run after a rotation, sets the pager's offscreen page limit to pageCount once. It does nothing
 * when there is no pager or pageLimitSet is already true.
 */
package com.tornelia.icedroidplus.core.fragments;

class ConfigPageLimitRunnable implements Runnable{

		MainMenuFragment fragment;
		
		ConfigPageLimitRunnable(MainMenuFragment fragment){
			this.fragment = fragment;
		}
		
		@Override
		public void run() {
			if(this.fragment.viewPager!=null && !this.fragment.pageLimitSet){
				this.fragment.viewPager.setOffscreenPageLimit(this.fragment.pageCount);
				this.fragment.pageLimitSet = true;
			}	
		}
}
