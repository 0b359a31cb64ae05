/*
 * Shows one announcement at a time from the shared AdvertisingInfo list in a dimmed dialog and
 * lets the user step between entries. onCreate takes the starting position from the fragment
 * arguments, onCreateView sets up the dialog window, and setupViews, an override of the base class
 * hook, binds the views and displays the entry at index. navigate moves index around the list and
 * skips used-up entries before calling showCurrentAnnouncement. Each display lowers that entry's
 * perUser count and starts a save on a background thread. A configuration change rebuilds the
 * layout and displays the current entry again.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.AdvertisingInfo;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.ImageManager;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.net.URL;

import views.ViewFinder;

public class AnnouncementDetailDialogFragment extends BaseDialogFragment {

	private ImageView imageView;
	private TextViewPlus titleView;
	private TextViewPlus subtitleView;
	private Button closeButton;
	private ButtonPlus moreButton;
	Button backButton, forwardButton;
	View contentView2;

	/**
	 * Position in the advertisings list of the entry on screen. It is set from the arguments in
	 * onCreate and moved only by navigate.
	 */
	int index = 0;

	float touchDownX = 0, touchDownY = 0;

	/**
	 * Moves index one step with wraparound. With 3 entries, a forward step from 2 gives 0 and a
	 * back step from 0 gives 2. Entries that are skipped are passed over in the same direction
	 * until one is shown.
	 */
	void navigate(boolean forward){
		// Stay on the current announcement when no entry has views left
		if(!AdvertisingInfo.getInstance().hasViewsLeft()){
			return;
		}
		if(forward){
			// If max index, start over
	      index = (index==AdvertisingInfo.getInstance().advertisings.size()-1 ? 0 : index+1);
		}
		else {
			// If min index, go to end
	      index = (index== 0 ? AdvertisingInfo.getInstance().advertisings.size()-1 : index-1);
		}

		// Recursively call this same method if current announcement is expired
		if(!AdvertisingInfo.getInstance().advertisings.get(index).allImpressions && 
				AdvertisingInfo.getInstance().advertisings.get(index).perUser <= 0){
			// An entry counts as used up only when allImpressions is false and perUser is 0 or
			// less. The hasViewsLeft check at the top runs again on every recursive step.
			navigate(forward);
		}
		else {
			showCurrentAnnouncement();
		}
	}
	
	/**
	 * Every value comes from the entry at index, so index must be a valid position in the list and
	 * all four views must already be bound.
	 */
	private void showCurrentAnnouncement(){
		
		// Show the image if one exists
		if(!AdvertisingInfo.getInstance().advertisings.get(index).fullImage.isEmpty()){
			// When isEmptyResponse treats the fullImage string as empty, null is passed to the
			// image manager, yet the image view is still made visible.
			String imageUrl = (HttpUtility.isEmptyResponse(AdvertisingInfo.getInstance().advertisings.get(index).fullImage) ? 
					null :
					AdvertisingInfo.getInstance().advertisings.get(index).fullImage);
  				
				ImageManager.getInstance().displayImage(getActivity(), imageUrl, imageView);
			
			imageView.setVisibility(View.VISIBLE);
		}
		else {
			imageView.setVisibility(View.GONE);
		}

		// Hide more button if link url doesn't exist or is invalid
		if(!AdvertisingInfo.getInstance().advertisings.get(index).linkUrl.isEmpty()){
			try {
				// A string the URL constructor cannot parse, or an exception from openConnection,
				// lands in the catch, which logs the entry's name and hides the button.
				URL linkUrl = new URL(AdvertisingInfo.getInstance().advertisings.get(index).linkUrl);
				linkUrl.openConnection();
				
				moreButton.setVisibility(View.VISIBLE);
			}
			catch(Exception e){
				Log.w("AnnouncementDetailDialogFragment", "Announcement " + AdvertisingInfo.getInstance().advertisings.get(index).advertisingName + " url is invalid");
				moreButton.setVisibility(View.GONE);
			}
		}
		else {
			moreButton.setVisibility(View.GONE);
		}

		// Set the title and subtitle text

		titleView.setText(AdvertisingInfo.getInstance().advertisings.get(index).title);
		subtitleView.setText(AdvertisingInfo.getInstance().advertisings.get(index).subTitle);

		// Reduce 'per user' remaining display count
		AdvertisingInfo.getInstance().advertisings.get(index).perUser--;
		
		// The count is lowered on this thread before the save thread starts. Each display starts
		// its own thread.
		Thread saveAdvertisingThread = new Thread(new SaveAdvertisingViewTask(this));
		saveAdvertisingThread.start();
	}

	@Override
	protected void setupViews() {
		// These four lookups must come before showCurrentAnnouncement, which writes to all of
		// them.
		imageView = (ImageView) ViewFinder.findView(contentView, ResourceIds.announcementdetails_image);
		titleView = (TextViewPlus) ViewFinder.findView(contentView, ResourceIds.announcementdetails_title);
		subtitleView = (TextViewPlus) ViewFinder.findView(contentView, ResourceIds.announcementdetails_subtitle);
		moreButton = (ButtonPlus) ViewFinder.findView(contentView, ResourceIds.announcementdetails_more);
		moreButton.setBackgroundDrawable(styles.roundedPressedSelector(context));
		moreButton.setOnClickListener(new AnnouncementClickListener(this));

		showCurrentAnnouncement();

		backButton = (Button) ViewFinder.findView(contentView, ResourceIds.announcementdetails_back);
		backButton.setOnClickListener(new SlideOutClickListener(this));
		
		forwardButton = (Button) ViewFinder.findView(contentView, ResourceIds.announcementdetails_forward);
		forwardButton.setOnClickListener(new SlideAwayClickListener(this));

		closeButton = (Button) ViewFinder.findView(contentView, ResourceIds.announcementdetails_close);
		closeButton.setOnClickListener(new AnnouncementDismissClickListener(this));
		
		contentView2 = ViewFinder.findView(contentView, ResourceIds.announcementdetails_content);

		contentView2.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		// With a single entry there is nothing to step to, so no swipe listener is attached and
		// both step buttons are hidden.
		if (AdvertisingInfo.getInstance().advertisings.size() > 1) {
			contentView2.setOnTouchListener(new SwipeTouchListener(this));
		} else {
			// Hide back/forward buttons if only one announcement exists
			backButton.setVisibility(View.GONE);
			forwardButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void populateLabels() {
		moreButton.setText(LocalizedText.getText("announcements", "moreLabel"));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    
	    ViewGroup theDialog = (ViewGroup)getView();
	    // The root is emptied and the layout is inflated back into it. Because a root is passed,
	    // inflate attaches the children and returns that root, so contentView then points at the
	    // root and setupViews finds the new children inside it.
	    theDialog.removeAllViewsInLayout();
	    
        contentView = LayoutInflater.from(getActivity()).inflate(LayoutResources.announcement_details_dialog_fragment_layout, (ViewGroup)  getView());
	    // This shows the entry at index again, which lowers its perUser count once more and starts
	    // another save.
	    setupViews();
	    
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getArguments() != null){
			// Bundle.getInt returns 0 when the key is absent, which matches the field's default.
			index = getArguments().getInt("announcementIndex");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.createContentView(inflater, LayoutResources.announcement_details_dialog_fragment_layout);
		
		// A dimAmount of 0.9 with FLAG_DIM_BEHIND darkens what lies behind the dialog almost
		// fully.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.dimAmount = 0.9f;
		getDialog().getWindow().setAttributes(params);
		getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		getDialog().setCanceledOnTouchOutside(false);
		
		// set the parameters for the content view
		contentView.setLayoutParams(params);
		// set the background to transparent so the dim amount takes effect
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		return contentView;
	}

}
