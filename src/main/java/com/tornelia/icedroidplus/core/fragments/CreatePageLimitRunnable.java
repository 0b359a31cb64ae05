/*
 * Scheduled once the activity exists, sets the pager's offscreen page limit to pageCount a single
 * time, unless there is no pager or pageLimitSet is already true.
 */
package com.tornelia.icedroidplus.core.fragments;

class CreatePageLimitRunnable implements Runnable{

		MainMenuFragment fragment;
		
		CreatePageLimitRunnable(MainMenuFragment fragment){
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
