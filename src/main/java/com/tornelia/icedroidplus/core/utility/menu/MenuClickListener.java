/*
 * Routes a tap on a menu list item to the screen, dialog or app it stands for. onItemClick logs
 * the access, then either shows the paywall for a premium item without an active premium account
 * or goes to handleMenu, which asks for a pin when the item has one; the pin dialog's callback
 * comes back into onMenuSelected. onMenuSelected picks a tablet or phone branch and matches
 * systemFunction case-insensitively to start an activity, show a dialog fragment, or hand a
 * fragment to whichever of the two listeners the constructor stored. The helper listener classes
 * in this package read those two fields back through their outer reference.
 */
package com.tornelia.icedroidplus.core.utility.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.android.widget.IceAlertDialog;
import com.tornelia.icedroidplus.core.activities.BrowserIceActivity;
import com.tornelia.icedroidplus.core.activities.DailyEventsIceActivity;
import com.tornelia.icedroidplus.core.activities.MapIceActivity;
import com.tornelia.icedroidplus.core.activities.RoomKeyIceActivity;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.fragments.BaseDialogFragment;
import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.CommentCardDialog;
import com.tornelia.icedroidplus.core.fragments.DailyEventsFragment;
import com.tornelia.icedroidplus.core.fragments.InfoFragment;
import com.tornelia.icedroidplus.core.fragments.MenuFragment;
import com.tornelia.icedroidplus.core.fragments.OnBitmapLoadedListener;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;
import com.tornelia.icedroidplus.core.fragments.PaywallDialogFragment;
import com.tornelia.icedroidplus.core.fragments.PhoneSubmenuFragment;
import com.tornelia.icedroidplus.core.fragments.PinDialogFragment;
import com.tornelia.icedroidplus.core.fragments.PostCardDialogFragment;
import com.tornelia.icedroidplus.core.fragments.RequestDialogFragment;
import com.tornelia.icedroidplus.core.fragments.VideoDialogFragment;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.model.ServiceType;
import com.tornelia.icedroidplus.core.model.StoreType;
import com.tornelia.icedroidplus.core.utility.ActivityAccessLogger;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.regex.Pattern;

/**
 * Each instance holds a Context that must be an Activity whenever a dialog path runs, because
 * showFragment and showPayWall cast it to reach the fragment manager; a plain Context there ends
 * in a ClassCastException.
 */
public class MenuClickListener implements ItemClickListener
{
	/**
	 * Tag for every Logger.debug call in this class, including the unsupported-function message at
	 * the end of each branch.
	 */
	private static final String TAG = "MenuClickListener";
	
	/**
	 * Used to start activities and, after a cast, as the Activity that owns dialog fragments; it
	 * is also what HttpUtility.isTablet is asked about, so the tablet or phone choice follows this
	 * context.
	 */
	private Context context;
	
	/**
	 * Package-private so BitmapDialogListener can read it; only the bitmap-listener constructor
	 * sets it, so on an instance built the other way it stays null and showCard sets up the
	 * fragment but hands it to no one.
	 */
	OnBitmapLoadedListener bitmapListener;
	/**
	 * Also read by ScaledDialogListener and FloatingDialogListener; set only by the first
	 * constructor, and showWithScale and showFloating do nothing while it is null.
	 */
	OnWeatherSelectedListener scaledListener;
	
	/**
	 * This form serves the tablet submenus and floating panels, which all go through the scaled
	 * listener; bitmapListener stays null.
	 */
	public MenuClickListener(Context context, OnWeatherSelectedListener listener)
	{
		this.context = context;
		this.scaledListener = listener;
	}
	
	/**
	 * This form serves phone cards shown through showCard; scaledListener stays null, so a tablet
	 * path that scales or floats a fragment shows nothing with this instance.
	 */
	public MenuClickListener(Context context, OnBitmapLoadedListener listener)
	{
		this.context = context;
		this.bitmapListener = listener;
	}

	/**
	 * Runs once per tap. With the raw AdapterView type, getItemAtPosition returns Object, and the
	 * cast assumes every item in the adapter is a GenericMenu; any other item type throws
	 * ClassCastException here.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// cast the object to GenericMenu
		GenericMenu menu = (GenericMenu) parent.getItemAtPosition(position);
		
		// Log
		Logger.debug(TAG, "clicked function: " + menu.systemFunction);
		
		// log the activity
		GlobalSettings globals = GlobalSettings.getInstance();
		// Access is logged before the premium and pin checks, so a tap is recorded even when the
		// paywall or the pin dialog then keeps the item from opening.
		GuestUserInfo userInfo = GuestUserInfo.getInstance();
		ActivityAccessLogger.logActivityAccess(globals.icsUrl, menu.menuTitle, menu.menuId, userInfo.guestUserId);
		
		// Premium content needs an active premium account
		if (menu.isPremiumContent && !GuestUserInfo.getInstance().isPremiumActive())
		{
			// Show the pay wall
			showPayWall(menu);
		}
		else
		{
			// Reached when the item is not premium, or it is premium and the guest's premium
			// account is active; a premium item with an inactive account goes to showPayWall
			// instead and skips the pin check on this tap.
			handleMenu(menu);
		}
	}
	
	/**
	 * Shows the pay wall dialog for the given menu.
	 * @param menu
	 */
	private void showPayWall(GenericMenu menu)
	{
		// Add arguments to bundle
		Bundle bundle = new Bundle();
		// The whole menu item goes in as a Parcelable, so the paywall dialog has the item it was
		// shown for.
		bundle.putParcelable("menu", menu);
		
		// Set up and show dialog
		PaywallDialogFragment dialog = new PaywallDialogFragment();
		dialog.setArguments(bundle);
		// The cast needs context to be an Activity. The dialog holds this listener, whose
		// onMenuSelected is part of ItemClickListener.
		dialog.setDismissListener(this);
		dialog.show(((Activity) context).getFragmentManager(), "PayWallDialogFragment");
	}
	
	/**
	 * Asks for the pin first if the menu has one, then handles the menu item.
	 * @param menu
	 */
	private void handleMenu(GenericMenu menu)
	{
		// Check for Pin
		if (!menu.hasPin())
		{
			// hasPin decides the path; with no pin the item goes straight to onMenuSelected on
			// this same tap.
			onMenuSelected(menu);
		}
		else
		{
			Bundle bundle = new Bundle();
			// Only the expected pin is passed to the dialog; this class never reads what the guest
			// enters.
			bundle.putString("pin", menu.pin);
			
			// Create and Show dialog
			PinDialogFragment dialog = new PinDialogFragment();
			dialog.setArguments(bundle);
			// On refresh the PinConfirmListener calls onMenuSelected directly with this same menu,
			// so the pin is not asked for a second time.
			dialog.setDismissListener(new PinConfirmListener(this,menu));
			// Each PinConfirmListener keeps its own reference to the tapped menu, so the item
			// opened after the pin is the one this dialog was shown for.
			showFragment(dialog, "PinDialogFragment");
		}
	}
	
	/**
	 * Opens the screen or dialog for the menu's system function.
	 * @param menu
	 */
	@Override
	public void onMenuSelected(GenericMenu menu)
	{
		// Tablets and phones show menus differently
		if (HttpUtility.isTablet(context))
		{
			// isTablet is asked on each selection rather than stored. The branches differ: tablets
			// use imageXLarge, show submenus through showWithScale and some panels through
			// showFloating, while phones use imageLarge and show submenus as cards through
			// showCard. Matching is case-insensitive, so "link" or "LINK" also selects this
			// branch, and the first test that matches wins.
			if (menu.systemFunction.equalsIgnoreCase("Link")==true)
			{
				// For a Link item the link field holds either an installed app's package name or
				// an address, and it is tried as a package first.
				String packageName = menu.link;
				if (HttpUtility.isPackageInstalled(packageName, context)) {
			        // The package is installed, launch it
					Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
					// Together these flags make an existing instance of the target activity in the
					// task come to the top, closing the activities above it, and receive the
					// intent instead of a new instance being created.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					context.startActivity(intent);
			    } else {
			    	final String pattern = "^(?!https?://)[A-Za-z0-9]+://.*$";
			    	if(Pattern.matches(pattern, packageName))
			    	{
			    		// A custom-scheme link is handed to the system with ACTION_VIEW, so the
			    		// app registered for that scheme opens it.
			    		Intent intent;
						intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(packageName));
						context.startActivity(intent);
			    	}
			    	
					else
					{
						// On a tablet both bare and http(s) addresses open inside
						// BrowserIceActivity, passed unchanged as the "url" extra with no scheme
						// added.
						Intent intent = new Intent(context, BrowserIceActivity.class);
						intent.putExtra("url", packageName);
						context.startActivity(intent);
					}
			    }
			}
			else if (menu.systemFunction.equalsIgnoreCase("Links Menu")==true)
			{			
				// add arguments to the bundle
				Bundle arguments = new Bundle();
				// Submenu fragments get a relative service path under "url" plus the
				// systemFunction; on a tablet only this Links Menu entry also passes menuId.
				arguments.putString("url", "WSPartners.asmx/getUserPartnerMenus");
				arguments.putString("systemFunction", menu.systemFunction);
				arguments.putString("menuId", menu.menuId);

				MenuFragment fragment = new MenuFragment();
				fragment.setArguments(arguments);
				// The fragment goes to the scaled listener with the factor 2, together with the
				// title and the extra-large image.
				showWithScale(fragment, menu.menuTitle, menu.imageXLarge);				
			}
			else if (menu.systemFunction.equalsIgnoreCase("Hotel Information")==true)
			{
				// Get the hotel info
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSGuestService.asmx/getHotelInfo");
				// The tablet passes systemFunction under "name", while the phone branch passes
				// menuTitle under the same key.
				arguments.putString("name", menu.systemFunction);
				arguments.putString("cardImage", menu.imageXLarge);
				arguments.putBoolean("overrideAuthentication", menu.overrideAccessCode);

				// add arguments to the fragment
				InfoFragment fragment = new InfoFragment();
				fragment.setArguments(arguments);
				// The image argument is null here, so the floating panel gets only the title; the
				// card image already travels in the arguments.
				showFloating(fragment, menu.menuTitle, null);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Local Attractions")==true)
			{
				// Get list
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSGuestService.asmx/getUserLAMenus");
				arguments.putString("systemFunction", menu.systemFunction);
				
				MenuFragment fragment = new MenuFragment();
				fragment.setArguments(arguments);
				showWithScale(fragment, menu.menuTitle, menu.imageXLarge);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Recreation")==true)
			{
				// Get list
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSGuestService.asmx/getUserRecreationMenus");
				arguments.putString("systemFunction", menu.systemFunction);
				
				MenuFragment fragment = new MenuFragment();
				fragment.setArguments(arguments);
				showWithScale(fragment, menu.menuTitle, menu.imageXLarge);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Transportation")==true)
			{
				// Create list
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSTransportationService.asmx/getUserTransportationMenus");
				arguments.putString("systemFunction", menu.systemFunction);
				
				MenuFragment fragment = new MenuFragment();
				fragment.setArguments(arguments);
				showWithScale(fragment, menu.menuTitle, menu.imageXLarge);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Housekeeping")==true)
			{
				// create list
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSHouseKeeping.asmx/getUserTopMenus");
				arguments.putString("systemFunction", menu.systemFunction);
				
				MenuFragment fragment = new MenuFragment();
				fragment.setArguments(arguments);
				showWithScale(fragment, menu.menuTitle, menu.imageXLarge);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Dining")==true)
			{
				// create list
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSDiningService.asmx/getUserRestaurantMenus");
				arguments.putString("systemFunction", menu.systemFunction);
				
				MenuFragment fragment = new MenuFragment();
				fragment.setArguments(arguments);
				showWithScale(fragment, menu.menuTitle, menu.imageXLarge);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Map & Directions")==true)
			{
				// The tablet map starts with no extras, whereas the phone branch passes the title.
				Intent intent = new Intent(context, MapIceActivity.class);
				context.startActivity(intent);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Wake-up Call")==true)
			{
				// Every service request goes through showRequestDialog; the six request branches
				// differ only in the ServiceType, and the tablet passes the extra-large image as
				// the card image.
				showRequestDialog(ServiceType.WAKE_UP_CALL, menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Valet Parking")==true)
			{
				showRequestDialog(ServiceType.VALET_PARKING, menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Custom Valet")==true)
			{
				showRequestDialog(ServiceType.CUSTOM_VALET, menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Concierge")==true)
			{
				showRequestDialog(ServiceType.CONCIERGE, menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Custom Concierge")==true)
			{
				showRequestDialog(ServiceType.CUSTOM_CONCIERGE, menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Custom Miscellaneous")==true)
			{
				showRequestDialog(ServiceType.MISCELLANEOUS, menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Video")==true)
			{
				// handle response based on whether the video URl is empty or not
				if(!HttpUtility.isEmptyResponse(menu.video))
				{
					// Only when isEmptyResponse reports the video value as not empty is that value
					// passed as the dialog's "url" argument.
					Bundle arguments = new Bundle();
					arguments.putString("url", menu.video);
					
					// Show the video dialog
					VideoDialogFragment dialog = new VideoDialogFragment();
					dialog.setArguments(arguments);
					showFragment(dialog, "VideoDialogFragment");
				}
				else
				{
					// Create alert dialog
					IceAlertDialog alertDialog = new IceAlertDialog(context);
					alertDialog.setAlertMessage(LocalizedText.getText("video", "noSupportText"));
					alertDialog.setGrayButtonText(LocalizedText.getText("video", "confirmLabel"));
					// The gray button is the only action set; its listener holds this same alert
					// and dismisses it on click.
					alertDialog.setGrayButtonListener(new VideoDismissListener(this,alertDialog));
					alertDialog.show();
				}
				
			}
			else if(menu.systemFunction.equalsIgnoreCase("Spa Services")==true)
			{
				Intent intent = new Intent(context, StoreIceActivity.class);				
				intent.putExtra("title", menu.menuTitle);
				// Spa and Store both start StoreIceActivity; the storeType extra tells them apart,
				// and only Store also sends its menuId.
				intent.putExtra("storeType", StoreType.SPA);
				intent.putExtra("overrideAuthentication", menu.overrideAccessCode);
				context.startActivity(intent);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Store")==true)
			{
				Intent intent = new Intent(context, StoreIceActivity.class);				
				intent.putExtra("title", menu.menuTitle);
				intent.putExtra("storeType", StoreType.CUSTOM);
				intent.putExtra("menuId", menu.menuId);
				intent.putExtra("overrideAuthentication", menu.overrideAccessCode);
				context.startActivity(intent);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Internet")==true)
			{		
				Intent intent = new Intent(context, BrowserIceActivity.class);				
				intent.putExtra("url", menu.link);
				// Internet on a tablet opens the in-app browser with the address bar shown, which
				// a tablet Link does not request; on a phone Internet shares the Link handling.
				intent.putExtra("showAddressBar", true);
				context.startActivity(intent);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Comment Card")==true)
			{			
				// The comment card gets only the card image and is shown as a dialog fragment, not
				// through the scaled listener.
				Bundle arguments = new Bundle();
				arguments.putString("cardImage", menu.imageXLarge);
	
				// add arguments to the fragment
				CommentCardDialog dialog = new CommentCardDialog();
				dialog.setArguments(arguments);
				showFragment(dialog, "CommentCardDialogFragment");
			}
			else if(menu.systemFunction.equalsIgnoreCase("Daily Events")==true)
			{			
				Bundle arguments = new Bundle();
	
				// add arguments to the fragment
				DailyEventsFragment fragment = new DailyEventsFragment();
				fragment.setArguments(arguments);
				// Daily Events floats with the factor 3 on a tablet, with an empty arguments
				// bundle; on a phone it starts DailyEventsIceActivity instead.
				showFloating(fragment, menu.menuTitle, menu.imageXLarge);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Post Card")==true)
			{
				Bundle arguments = new Bundle();
				// The menu id is the post card dialog's only argument, under "id".
				arguments.putString("id", menu.menuId);
				
				// Show dialog
				PostCardDialogFragment dialog = new PostCardDialogFragment();
				dialog.setArguments(arguments);
				showFragment(dialog,"CommentCardDialogFragment");				
			}
			else
			{				
				// Any systemFunction not matched above, including the room-key function that only
				// the phone branch handles, ends here with a debug log and nothing opened.
				Logger.debug(TAG, menu.menuTitle + " is not supported in this version.");
			}
		}
		else
		{
			// Phone
			if (menu.systemFunction.equalsIgnoreCase("Link")==true
			|| (menu.systemFunction.equalsIgnoreCase("Internet")==true))
			{
				// On a phone Link and Internet share this path, trying the installed package
				// first, then a custom scheme, then a web address.
				String packageName = menu.link;
				if (HttpUtility.isPackageInstalled(packageName, context)) {
			        // The package is installed, launch it
					Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					context.startActivity(intent);
			    } else {
			    	final String pattern = "^(?!https?://)[A-Za-z0-9]+://.*$";
			    	if(Pattern.matches(pattern, packageName))
			    	{
			    		Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(packageName));
						context.startActivity(intent);
			    	}
					else
					{
						// Append the url if necessary
						String url = packageName;
					    if(!url.startsWith("http://") && !url.startsWith("https://")) {
					        url = "http://" + url;
					    }
					    
						Uri uri = Uri.parse(url);
						// The phone opens web addresses outside the app, in whatever handles
						// ACTION_VIEW for that URI, where the tablet uses BrowserIceActivity.
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						context.startActivity(intent);
					}
			    }
			}
			else if(menu.systemFunction.equalsIgnoreCase("Links Menu")==true)
			{			
				// Each phone submenu passes the relative service path, the systemFunction, the
				// menuId and the title.
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSPartners.asmx/getUserPartnerMenus");
				arguments.putString("systemFunction", menu.systemFunction);
				arguments.putString("menuId", menu.menuId);
				arguments.putString("title", menu.menuTitle);				
				
				// add arguments to the fragment
				PhoneSubmenuFragment fragment = new PhoneSubmenuFragment();
				fragment.setArguments(arguments);
				// The large image is set on the fragment directly rather than through the
				// arguments bundle, before showCard hands the fragment on.
				fragment.setImageUrl(menu.imageLarge);
				showCard(fragment);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Hotel Information")==true)
			{
				// Get the hotel info
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSGuestService.asmx/getHotelInfo");
				// Hotel information on a phone is shown as a card through showCard, with the
				// title, large card image and override flag in its arguments.
				arguments.putString("name", menu.menuTitle);
				arguments.putString("cardImage", menu.imageLarge);
				arguments.putBoolean("overrideAuthentication", menu.overrideAccessCode);

				// add arguments to the fragment
				InfoFragment fragment = new InfoFragment();
				fragment.setArguments(arguments);
				showCard(fragment);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Local Attractions")==true)
			{
				// Get list
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSGuestService.asmx/getUserLAMenus");
				arguments.putString("systemFunction", menu.systemFunction);
				arguments.putString("menuId", menu.menuId);
				arguments.putString("title", menu.menuTitle);				
				
				// add arguments to the fragment
				PhoneSubmenuFragment fragment = new PhoneSubmenuFragment();
				fragment.setArguments(arguments);
				fragment.setImageUrl(menu.imageLarge);
				showCard(fragment);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Recreation")==true)
			{
				// Get list
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSGuestService.asmx/getUserRecreationMenus");
				arguments.putString("systemFunction", menu.systemFunction);
				arguments.putString("menuId", menu.menuId);
				arguments.putString("title", menu.menuTitle);				
				
				// add arguments to the fragment
				PhoneSubmenuFragment fragment = new PhoneSubmenuFragment();
				fragment.setArguments(arguments);
				fragment.setImageUrl(menu.imageLarge);
				showCard(fragment);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Transportation")==true)
			{			
				// create list
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSTransportationService.asmx/getUserTransportationMenus");
				arguments.putString("systemFunction", menu.systemFunction);
				arguments.putString("menuId", menu.menuId);
				arguments.putString("title", menu.menuTitle);				
				
				// add arguments to the fragment
				PhoneSubmenuFragment fragment = new PhoneSubmenuFragment();
				fragment.setArguments(arguments);
				fragment.setImageUrl(menu.imageLarge);
				showCard(fragment);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Housekeeping")==true)
			{			
				// create list
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSHouseKeeping.asmx/getUserTopMenus");
				arguments.putString("systemFunction", menu.systemFunction);
				arguments.putString("menuId", menu.menuId);
				arguments.putString("title", menu.menuTitle);
				
				PhoneSubmenuFragment fragment = new PhoneSubmenuFragment();
				fragment.setArguments(arguments);
				fragment.setImageUrl(menu.imageLarge);
				showCard(fragment);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Dining")==true)
			{			
				// create list
				Bundle arguments = new Bundle();
				arguments.putString("url", "WSDiningService.asmx/getUserRestaurantMenus");
				arguments.putString("systemFunction", menu.systemFunction);
				arguments.putString("menuId", menu.menuId);
				arguments.putString("title", menu.menuTitle);				
				
				// add arguments to the fragment
				PhoneSubmenuFragment fragment = new PhoneSubmenuFragment();
				fragment.setArguments(arguments);
				fragment.setImageUrl(menu.imageLarge);
				showCard(fragment);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Map & Directions")==true)
			{
				Intent intent = new Intent(context, MapIceActivity.class);
				// The phone map receives the menu title as its "title" extra.
				intent.putExtra("title", menu.menuTitle);
				context.startActivity(intent);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Wake-up Call")==true)
			{
				// The same request dialogs as on a tablet, but with the large image as the card
				// image.
				showRequestDialog(ServiceType.WAKE_UP_CALL, menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Valet Parking")==true)
			{
				showRequestDialog(ServiceType.VALET_PARKING, menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Custom Valet")==true)
			{
				showRequestDialog(ServiceType.CUSTOM_VALET, menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Concierge")==true)
			{
				showRequestDialog(ServiceType.CONCIERGE, menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Custom Concierge")==true)
			{
				showRequestDialog(ServiceType.CUSTOM_CONCIERGE, menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Custom Miscellaneous")==true)
			{
				showRequestDialog(ServiceType.MISCELLANEOUS, menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Video")==true)
			{
				// handle response based on whether the video URl is empty or not
				if(!HttpUtility.isEmptyResponse(menu.video))
				{
					Bundle arguments = new Bundle();
					arguments.putString("url", menu.video);
					
					// Show the video dialog
					VideoDialogFragment dialog = new VideoDialogFragment();
					dialog.setArguments(arguments);
					showFragment(dialog, "VideoDialogFragment");
				}
				else
				{
					// Create alert dialog
					IceAlertDialog alertDialog = new IceAlertDialog(context);
					alertDialog.setAlertMessage(LocalizedText.getText("video", "noSupportText"));
					alertDialog.setGrayButtonText(LocalizedText.getText("video", "confirmLabel"));
					// VideoDismissListenerB acts like the tablet's VideoDismissListener: a click
					// dismisses the alert it was built with.
					alertDialog.setGrayButtonListener(new VideoDismissListenerB(this,alertDialog));
					alertDialog.show();
				}
			}
			else if(menu.systemFunction.equalsIgnoreCase("Spa Services")==true)
			{
				Intent intent = new Intent(context, StoreIceActivity.class);				
				intent.putExtra("title", menu.menuTitle);
				intent.putExtra("storeType", StoreType.SPA);
				intent.putExtra("overrideAuthentication", menu.overrideAccessCode);
				context.startActivity(intent);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Store")==true)
			{
				Intent intent = new Intent(context, StoreIceActivity.class);				
				intent.putExtra("title", menu.menuTitle);
				intent.putExtra("storeType", StoreType.CUSTOM);
				intent.putExtra("menuId", menu.menuId);
				intent.putExtra("overrideAuthentication", menu.overrideAccessCode);
				context.startActivity(intent);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Comment Card")==true)
			{			
				Bundle arguments = new Bundle();
				arguments.putString("cardImage", menu.imageLarge);
	
				// add arguments to the fragment
				CommentCardDialog dialog = new CommentCardDialog();
				dialog.setArguments(arguments);
				showFragment(dialog, "CommentCardDialogFragment");
			}
			else if(menu.systemFunction.equalsIgnoreCase("Daily Events")==true)
			{			
				// Phone Daily Events opens a full activity with the title and large image as
				// extras instead of a floating fragment.
				Intent intent = new Intent(context, DailyEventsIceActivity.class);				
				intent.putExtra("title", menu.menuTitle);
				intent.putExtra("cardImage", menu.imageLarge);
				context.startActivity(intent);
			}
			else if(menu.systemFunction.equalsIgnoreCase("OpenWays")==true)
			{			
				// This function is matched only on a phone and starts RoomKeyIceActivity with no
				// extras; a tablet logs it as unsupported.
				Intent intent = new Intent(context, RoomKeyIceActivity.class);
				context.startActivity(intent);
			}
			else if(menu.systemFunction.equalsIgnoreCase("Post Card")==true)
			{
				Bundle arguments = new Bundle();
				arguments.putString("id", menu.menuId);
				
				// Show dialog
				PostCardDialogFragment dialog = new PostCardDialogFragment();
				dialog.setArguments(arguments);
				showFragment(dialog,"CommentCardDialogFragment");				
			}
			else
			{				
				// The same fallback as on a tablet: the title is logged at debug level and nothing
				// opens.
				Logger.debug(TAG, menu.menuTitle + " is not supported in this version.");
			}
		}
	}
	
	/***
	 * showRequestDialog convenience method for showing a request dialog
	 * @param type
	 * @param systemFunction
	 * @param menuId
	 * @param cardImage
	 * @param overrideAuthentication
	 */
	private void showRequestDialog(ServiceType type, String systemFunction, String menuId, String cardImage, boolean overrideAuthentication)
	{
		Bundle arguments = new Bundle();
		// The ServiceType goes in as its label string rather than as the enum, so the dialog
		// receives text under "type".
		arguments.putString("type", type.getLabel());
		arguments.putString("systemFunction", systemFunction);
		arguments.putString("menuId", menuId);
		arguments.putString("cardImage", cardImage);
		arguments.putBoolean("overrideAuthentication", overrideAuthentication);
		
		// add arguments to the fragment
		RequestDialogFragment fragment = new RequestDialogFragment();
		// Arguments are attached before showFragment adds the fragment to the Activity's fragment
		// manager.
		fragment.setArguments(arguments);

		// The tag names this dialog in the Activity's fragment manager.
		showFragment(fragment, "RequestDialogFragment");
	}
	
	/**
	 * showFragment
	 * @param fragment
	 * @param tag
	 */
	private void showFragment(BaseDialogFragment fragment, String tag)
	{
		// Show the popup card
		fragment.show(((Activity) context).getFragmentManager(), tag);
	}
	
	/**
	 * showWithScale
	 * 
	 * Hands the fragment to the scaled listener with a factor of 2
	 * @param fragment
	 * @param title
	 * @param imageUrl
	 */
	private void showWithScale(BaseIceFragment fragment, String title, String imageUrl)
	{
		// Show the popup card
		if (scaledListener != null)
		{
			// The fragment gets its own forwarding listener, so any onWeatherSelected call it
			// makes is passed to scaledListener with the caller's factor unchanged; it is set
			// before the hand-off so it is in place when the host receives the fragment.
			fragment.setWeatherSelectionListener(new ScaledDialogListener(this));
			// showFloating differs from this method only in using FloatingDialogListener and the
			// factor 3.
			scaledListener.onWeatherSelected(fragment, title, imageUrl,2.0f);
		}
	}

	
	/**
	 * showFloating
	 * 
	 * Hands the fragment to the scaled listener with a factor of 3
	 * @param fragment
	 * @param title
	 * @param imageUrl
	 */
	private void showFloating(BaseIceFragment fragment, String title, String imageUrl)
	{
		// Show the popup card
		if (scaledListener != null)
		{
			// FloatingDialogListener forwards exactly as ScaledDialogListener does, passing the
			// caller's factor through to scaledListener.
			fragment.setWeatherSelectionListener(new FloatingDialogListener(this));
			scaledListener.onWeatherSelected(fragment, title, imageUrl,3.0f);
		}
	}

	/**
	 * showCard
	 * @param fragment
	 */
	private void showCard(BaseIceFragment fragment)
	{					
		// Create listener
		fragment.setBitmapListener(new BitmapDialogListener(this));
		
		// Show the popup card
		if (bitmapListener != null)
		{
			// The bitmap listener is set on the fragment whether or not bitmapListener exists, and
			// the fragment's backgroundBitmap is handed over as it stands at this moment.
			bitmapListener.onBitmapLoaded(fragment, fragment.backgroundBitmap);
		}
	}
	
}
