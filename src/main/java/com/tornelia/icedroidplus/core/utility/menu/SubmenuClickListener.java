/*
 * Routes taps on submenu items to the screen each item asks for. onItemClick reads the tapped
 * GenericMenu and logs the access, then shows a paywall for locked premium content or goes through
 * checkPinAndOpen, which reaches onMenuSelected directly or after the PIN dialog. onMenuSelected
 * branches first on tablet versus phone, then on the item's systemFunction and the parentFunction
 * given at construction. It then starts an activity, shows a dialog, or hands a new fragment to
 * the host. Tablet branches hand fragments to pageListener and phone branches to bitmapListener,
 * so with the other constructor the fragment is built but never handed off.
 */
package com.tornelia.icedroidplus.core.utility.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.android.widget.IceAlertDialog;
import com.tornelia.icedroidplus.core.activities.BrowserIceActivity;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.domain.PassBoardingInfo;
import com.tornelia.icedroidplus.core.fragments.BaseDialogFragment;
import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.CommentCardDialog;
import com.tornelia.icedroidplus.core.fragments.FlightStatsFragment;
import com.tornelia.icedroidplus.core.fragments.InfoFragment;
import com.tornelia.icedroidplus.core.fragments.MenuFragment;
import com.tornelia.icedroidplus.core.fragments.OnBitmapLoadedListener;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;
import com.tornelia.icedroidplus.core.fragments.PaywallDialogFragment;
import com.tornelia.icedroidplus.core.fragments.PhoneSubmenuFragment;
import com.tornelia.icedroidplus.core.fragments.PinDialogFragment;
import com.tornelia.icedroidplus.core.fragments.RequestDialogFragment;
import com.tornelia.icedroidplus.core.fragments.VideoDialogFragment;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.model.StoreType;
import com.tornelia.icedroidplus.core.utility.ActivityAccessLogger;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubmenuClickListener implements ItemClickListener {
	/**
	 * Used as a plain Context and, cast to Activity, for fragment managers and transitions; a
	 * non-Activity context throws ClassCastException on those paths.
	 */
	private Context context;
	/**
	 * System function of the menu that owns this submenu. It picks the branch for functions not
	 * matched directly and the service url for Information Page; it is read without a null check,
	 * so it must be non-null on those paths.
	 */
	private String parentFunction;
	/**
	 * Bitmap reported to bitmapListener along with each new phone fragment; only the second
	 * constructor sets it, so with the first it stays null.
	 */
	private Bitmap cardBitmap;
	/**
	 * Package-private so DelegatingPageListener and SectionPageListener can read it at call time;
	 * only the first constructor sets it.
	 */
	OnWeatherSelectedListener pageListener;
	/**
	 * Package-private so DelegatingBitmapListener can read it on every load; only the second
	 * constructor sets it.
	 */
	OnBitmapLoadedListener bitmapListener;
	
	/**
	 * Supplies the listener that the tablet branches hand fragments to; bitmapListener and
	 * cardBitmap stay null.
	 */
	public SubmenuClickListener(Context ctx, String parentFunc, OnWeatherSelectedListener listener) {
		context = ctx;
		parentFunction = parentFunc;
		pageListener = listener;
	}
	
	/**
	 * Supplies the listener that the phone branches hand fragments to, plus the bitmap reported
	 * with each one; pageListener stays null.
	 */
	public SubmenuClickListener(Context ctx, String parentFunc, OnBitmapLoadedListener listener, Bitmap empty) {
		context = ctx;
		parentFunction = parentFunc;
		bitmapListener = listener;
		this.cardBitmap = empty;
	}

	/**
	 * The adapter must hold GenericMenu items, because the item at position is cast without a
	 * check.
	 */
	@Override
	/**
	 * Performs an action on a clicked item in the adapter view.
	 */
    public void onItemClick(AdapterView parent, View v,
                            int position, long id) {
		GenericMenu menu = (GenericMenu)parent.getItemAtPosition(position);

		Logger.debug("MenuClickListener", "clicked function: " + menu.systemFunction);
		Logger.debug("MenuClickListener", "parent function: " + parentFunction);

		// Logged with the server url from GlobalSettings and the current guest id before any
		// paywall or PIN check, so blocked attempts are counted too.
		ActivityAccessLogger.logActivityAccess(GlobalSettings.getInstance().icsUrl, menu.menuTitle, menu.menuId, GuestUserInfo.getInstance().guestUserId);
		
		// Only premium content seen by a guest without active premium is blocked; free items and
		// premium guests go straight to the PIN check.
		if (menu.isPremiumContent && !GuestUserInfo.getInstance().isPremiumActive())
			showPayWallDialog(menu);
	    else
	    	checkPinAndOpen(menu);
	}
	
	/**
	 * Passes the whole item to the paywall and registers this listener as its dismiss listener;
	 * this path never calls checkPinAndOpen, so no PIN dialog is shown from here.
	 */
	private void showPayWallDialog(final GenericMenu menu) {
		Bundle bundle = new Bundle();
	    bundle.putParcelable("menu", menu);
	    final PaywallDialogFragment fragment = new PaywallDialogFragment();
	    fragment.setArguments(bundle);
	    fragment.setDismissListener(this);
	    // Shown through a fresh FragmentTransaction, while showDialog passes the FragmentManager
	    // itself.
	    fragment.show(((Activity) context).getFragmentManager().beginTransaction(), "PayWallDialogFragment");
	}
	
	private void checkPinAndOpen(final GenericMenu menu) {
	    // PinCheckCallback calls onMenuSelected from refresh(), so the item opens only once the PIN
	    // dialog calls refresh after a correct PIN.
	    if (menu.hasPin()) {
			// Only the expected PIN string travels to the dialog; the item itself stays in
			// PinCheckCallback until refresh is called.
			Bundle bundle = new Bundle();
		    bundle.putString("pin", menu.pin);
		    final PinDialogFragment fragment = new PinDialogFragment();
		    fragment.setArguments(bundle);
		    fragment.setDismissListener(new PinCheckCallback(this, menu));
		    showDialog(fragment, "PinDialogFragment");
	    } else {
			onMenuSelected(menu);
	    }
	}
	
	/**
	 * Final step after the paywall and PIN checks, also reached from PinCheckCallback. Link, Links
	 * Menu, Video and Information Page are handled the same way under any parent; every other
	 * function is looked up in the parent's branch, and every comparison ignores case.
	 */
	@Override
	public void onMenuSelected(GenericMenu menu) {
		// Tablet branch: new fragments go to pageListener and use the extra-large image. The phone
		// branch below uses bitmapListener and the large image.
		if (HttpUtility.isTablet(context)) {
			if (menu.systemFunction.equalsIgnoreCase("Link")) {
				// A link that names an installed package launches that app; CLEAR_TOP with
				// SINGLE_TOP brings an existing instance of its activity forward instead of
				// stacking a new one.
				if (HttpUtility.isPackageInstalled(menu.link, context)) {
					Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(menu.link);
					LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					context.startActivity(LaunchIntent);
				} else {
					Pattern pattern = Pattern.compile("^(?!https?://)[A-Za-z0-9]+://.*$");
					Matcher matcher = pattern.matcher(menu.link);
					if (matcher.matches()) {
						Intent webIntent = new Intent(Intent.ACTION_VIEW);
						webIntent.setData(Uri.parse(menu.link));
						context.startActivity(webIntent);
					} else {
						// Web links open in BrowserIceActivity, which receives the link unchanged
						// under url.
						Intent intent = new Intent(context, BrowserIceActivity.class);
						intent.putExtra("url", menu.link);
						context.startActivity(intent);
						((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				}
			} else if (menu.systemFunction.equalsIgnoreCase("Links Menu")) {
				// Partner links submenu: MenuFragment loads from the partner service, using this
				// item's id and its linksMenuId as the main menu id.
				Bundle bundle = new Bundle();
				bundle.putString("url", "WSPartners.asmx/getUserPartnerMenus");
				bundle.putString("systemFunction", menu.systemFunction);
				bundle.putString("menuId", menu.menuId);
				bundle.putString("mainMenuId", menu.linksMenuId);
				MenuFragment fragment = new MenuFragment();
				fragment.setArguments(bundle);
				attachPageListener(fragment, menu.menuTitle, menu.imageXLarge);
			} else if (menu.systemFunction.equalsIgnoreCase("Video")) {
				// An empty video field shows a one-button alert whose button only dismisses it;
				// otherwise the video url goes to VideoDialogFragment.
				if (HttpUtility.isEmptyResponse(menu.video)) {
					IceAlertDialog dialog = new IceAlertDialog(context);
					dialog.setAlertMessage(LocalizedText.getText("video", "noSupportText"));
					dialog.setGrayButtonText(LocalizedText.getText("video", "confirmLabel"));
					dialog.setGrayButtonListener(new DismissVideoDialogListener(this, dialog));
					dialog.show();
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("url", menu.video);
					VideoDialogFragment fragment = new VideoDialogFragment();
					fragment.setArguments(bundle);
					showDialog(fragment, "VideoDialogFragment");
				}
			} else if (menu.systemFunction.equalsIgnoreCase("Information Page")) {
				Bundle bundle = new Bundle();
				// The service url depends on the parent: Local Attractions, Recreation or Dining,
				// and Dining also sets forDining. Any other parent leaves url unset in the bundle.
				if (parentFunction.equalsIgnoreCase("Local Attractions"))
					bundle.putString("url", "WSGuestService.asmx/getLASectionInfo");
				else if (parentFunction.equalsIgnoreCase("Recreation"))
					bundle.putString("url", "WSGuestService.asmx/getRecreationSectionInfo");
				else if (parentFunction.equalsIgnoreCase("Dining")) {
					bundle.putString("url", "WSDiningService.asmx/getRestaurantById");
					bundle.putBoolean("forDining", true);
				}
				// The tablet passes menuName as the page name, while the phone branch passes
				// menuTitle.
				bundle.putString("name", menu.menuName);
				bundle.putString("sectionId", menu.menuId);
				bundle.putString("cardImage", menu.imageXLarge);
				bundle.putBoolean("overrideAuthentication", menu.overrideAccessCode);
				InfoFragment fragment = new InfoFragment();
				fragment.setArguments(bundle);
				// The host gets the title with a null image url; the card image reaches
				// InfoFragment through the bundle instead.
				attachSectionListener(fragment, menu.menuTitle, null);
			} else {
				// The parent decides which remaining functions are handled. Under Transportation
				// and Dining an unmatched function does nothing and is not logged; only the last
				// else logs it.
				if (parentFunction.equalsIgnoreCase("Housekeeping")) {
					// Both store functions start StoreIceActivity and differ only in StoreType;
					// any other Housekeeping function becomes a request dialog typed by its
					// function name.
					if (menu.systemFunction.equalsIgnoreCase("Laundry/Valet")) {
						Intent intent = new Intent(context, StoreIceActivity.class);
						intent.putExtra("title", menu.menuTitle);
						intent.putExtra("storeType", StoreType.LAUNDRY_VALET);
						intent.putExtra("overrideAuthentication", menu.overrideAccessCode);
						context.startActivity(intent);
					} else if (menu.systemFunction.equalsIgnoreCase("Request Items")) {
						Intent intent = new Intent(context, StoreIceActivity.class);
						intent.putExtra("title", menu.menuTitle);
						intent.putExtra("storeType", StoreType.REQUEST_ITEM);
						intent.putExtra("overrideAuthentication", menu.overrideAccessCode);
						context.startActivity(intent);
					} else {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
					}
				} else if (parentFunction.equalsIgnoreCase("Transportation")) {
					// Flight Information goes to the host as a section page (weight 3f) with the
					// extra-large image; the fragment gets no arguments.
					if (menu.systemFunction.equalsIgnoreCase("Flight Information")) {
						FlightStatsFragment fragment = new FlightStatsFragment();
						attachSectionListener(fragment, menu.menuTitle, menu.imageXLarge);
					} else if (menu.systemFunction.equalsIgnoreCase("Airline Information")) {
						// A PassBoardingInfo with at least one detail becomes a submenu of those
						// details. Anything else, including an empty details list, opens the
						// generic viewalltransportation menu.
						if (menu instanceof PassBoardingInfo && ((PassBoardingInfo)menu).details != null && ((PassBoardingInfo)menu).details.size() > 0) {
							List<GenericMenu> menus = new ArrayList<>();
							menus.addAll(((PassBoardingInfo)menu).details);
							Bundle args = new Bundle();
							args.putString("systemFunction", menu.systemFunction);
							// menus is built as an ArrayList, so this cast always succeeds.
							args.putParcelableArrayList("menus", (ArrayList<? extends Parcelable>) menus);
							MenuFragment fragment = new MenuFragment();
							fragment.setArguments(args);
							attachPageListener(fragment, menu.menuTitle, menu.imageXLarge);
						} else {
							Bundle args = new Bundle();
							args.putString("systemFunction", "viewalltransportation");
							MenuFragment fragment = new MenuFragment();
							fragment.setArguments(args);
							attachPageListener(fragment, menu.menuTitle, menu.imageXLarge);
						}
					} else if (menu.systemFunction.equalsIgnoreCase("Luxury")) {
						// Luxury, Railway, Airport Shuttle, Rent A Car and Taxi all open the same
						// request dialog; only the type string differs.
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
					} else if (menu.systemFunction.equalsIgnoreCase("Railway")) {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
					} else if (menu.systemFunction.equalsIgnoreCase("Airport Shuttle")) {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
					} else if (menu.systemFunction.equalsIgnoreCase("Rent A Car")) {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
					} else if (menu.systemFunction.equalsIgnoreCase("Taxi")) {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
					}
				} else if (parentFunction.equalsIgnoreCase("Dining")) {
					// DiningStore opens the dining store activity; DiningInfo builds the same
					// InfoFragment as Information Page under a Dining parent.
					if (menu.systemFunction.equalsIgnoreCase("DiningStore")) {
						Intent intent = new Intent(context, StoreIceActivity.class);
						intent.putExtra("title", menu.menuTitle);
						intent.putExtra("storeType", StoreType.DINING);
						intent.putExtra("overrideAuthentication", menu.overrideAccessCode);
						context.startActivity(intent);
					} else if (menu.systemFunction.equalsIgnoreCase("DiningInfo")) {
						Bundle bundle = new Bundle();
						bundle.putString("url", "WSDiningService.asmx/getRestaurantById");
						bundle.putString("name", menu.menuName);
						bundle.putString("sectionId", menu.menuId);
						bundle.putString("cardImage", menu.imageXLarge);
						bundle.putBoolean("forDining", true);
						bundle.putBoolean("overrideAuthentication", menu.overrideAccessCode);
						InfoFragment fragment = new InfoFragment();
						fragment.setArguments(bundle);
						attachSectionListener(fragment, menu.menuTitle, null);
					}
				} else {
					// Under any other parent only Comment Card and Custom Miscellaneous are
					// handled; the rest are logged as unsupported and nothing opens.
					if (menu.systemFunction.equalsIgnoreCase("Comment Card")) {
						Bundle args = new Bundle();
						args.putString("cardImage", menu.imageXLarge);
						CommentCardDialog fragment = new CommentCardDialog();
						fragment.setArguments(args);
						showDialog(fragment, "CommentCardDialogFragment");
					} else if (menu.systemFunction.equalsIgnoreCase("Custom Miscellaneous")) {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageXLarge, menu.overrideAccessCode);
					} else {
						Logger.debug("MenuClickListener", menu.menuTitle + " is not supported in this version.");
					}
				}
			}
		} else {
			// Phone branch: it handles the same functions as the tablet branch, but hands new
			// fragments to attachBitmapListener and uses the large image.
			if (menu.systemFunction.equalsIgnoreCase("Link")) {
				if (HttpUtility.isPackageInstalled(menu.link, context)) {
					Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(menu.link);
					LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					context.startActivity(LaunchIntent);
				} else {
					Pattern pattern = Pattern.compile("^(?!https?://)[A-Za-z0-9]+://.*$");
					Matcher matcher = pattern.matcher(menu.link);
					if (matcher.matches()) {
						Intent webIntent = new Intent(Intent.ACTION_VIEW);
						webIntent.setData(Uri.parse(menu.link));
						context.startActivity(webIntent);
					} else {
						String url = menu.link;
						if (!url.startsWith("http://") && !url.startsWith("https://"))
							url = "http://" + url;

						Uri webpage = Uri.parse(url);

						Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
						context.startActivity(intent);
						((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				}
			} else if (menu.systemFunction.equalsIgnoreCase("Links Menu")) {
				// Unlike the tablet's MenuFragment, PhoneSubmenuFragment gets the title in its
				// bundle and no mainMenuId.
				Bundle bundle = new Bundle();
				bundle.putString("url", "WSPartners.asmx/getUserPartnerMenus");
				bundle.putString("systemFunction", menu.systemFunction);
				bundle.putString("menuId", menu.menuId);
				bundle.putString("title", menu.menuTitle);
				PhoneSubmenuFragment fragment = new PhoneSubmenuFragment();
				fragment.setArguments(bundle);
				// The image url is set on the fragment directly, not through the bundle.
				fragment.setImageUrl(menu.imageLarge);
				attachBitmapListener(fragment);
			} else if (menu.systemFunction.equalsIgnoreCase("Video")) {
				if (HttpUtility.isEmptyResponse(menu.video)) {
					IceAlertDialog dialog = new IceAlertDialog(context);
					dialog.setAlertMessage(LocalizedText.getText("video", "noSupportText"));
					dialog.setGrayButtonText(LocalizedText.getText("video", "confirmLabel"));
					// Same one-button alert as the tablet branch, built with
					// VideoDialogDismissListener, whose button also only dismisses it.
					dialog.setGrayButtonListener(new VideoDialogDismissListener(this, dialog));
					dialog.show();
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("url", menu.video);
					VideoDialogFragment fragment = new VideoDialogFragment();
					fragment.setArguments(bundle);
					showDialog(fragment, "VideoDialogFragment");
				}
			} else if (menu.systemFunction.equalsIgnoreCase("Information Page")) {
				Bundle bundle = new Bundle();
				if (parentFunction.equalsIgnoreCase("Local Attractions"))
					bundle.putString("url", "WSGuestService.asmx/getLASectionInfo");
				else if (parentFunction.equalsIgnoreCase("Recreation"))
					bundle.putString("url", "WSGuestService.asmx/getRecreationSectionInfo");
				else if (parentFunction.equalsIgnoreCase("Dining")) {
					bundle.putString("url", "WSDiningService.asmx/getRestaurantById");
					bundle.putBoolean("forDining", true);
				}
				// The phone passes menuTitle as the name and the large image as the card image.
				bundle.putString("name", menu.menuTitle);
				bundle.putString("sectionId", menu.menuId);
				bundle.putString("cardImage", menu.imageLarge);
				bundle.putBoolean("overrideAuthentication", menu.overrideAccessCode);
				InfoFragment fragment = new InfoFragment();
				fragment.setArguments(bundle);
				attachBitmapListener(fragment);
			} else {
				if (parentFunction.equalsIgnoreCase("Housekeeping")) {
					if (menu.systemFunction.equalsIgnoreCase("Laundry/Valet")) {
						Intent intent = new Intent(context, StoreIceActivity.class);
						intent.putExtra("title", menu.menuTitle);
						intent.putExtra("storeType", StoreType.LAUNDRY_VALET);
						intent.putExtra("overrideAuthentication", menu.overrideAccessCode);
						context.startActivity(intent);
					} else if (menu.systemFunction.equalsIgnoreCase("Request Items")) {
						Intent intent = new Intent(context, StoreIceActivity.class);
						intent.putExtra("title", menu.menuTitle);
						intent.putExtra("storeType", StoreType.REQUEST_ITEM);
						intent.putExtra("overrideAuthentication", menu.overrideAccessCode);
						context.startActivity(intent);
					} else {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
					}
				} else if (parentFunction.equalsIgnoreCase("Transportation")) {
					if (menu.systemFunction.equalsIgnoreCase("Flight Information")) {
						// The title goes in through the constructor here; the tablet branch uses
						// the no-argument constructor and sends the title to pageListener instead.
						FlightStatsFragment fragment = new FlightStatsFragment(menu.menuTitle);
						attachBitmapListener(fragment);
					} else if (menu.systemFunction.equalsIgnoreCase("Airline Information")) {
						// Boarding details are copied only when the item is a PassBoardingInfo
						// with non-null details; otherwise the submenu starts with an empty list.
						List<GenericMenu> menus = new ArrayList<>();
						if (menu instanceof PassBoardingInfo && ((PassBoardingInfo)menu).details != null)
							menus.addAll(((PassBoardingInfo)menu).details);
						Bundle args = new Bundle();
			    		// Unlike the tablet branch, the phone submenu always opens, with the
			    		// getUserLAMenus service url alongside whatever details were copied.
			    		args.putString("url", "WSGuestService.asmx/getUserLAMenus");
			    		args.putString("systemFunction", menu.systemFunction);
			    		args.putString("menuId", menu.menuId);
			    		args.putString("title", menu.menuTitle);
	    				args.putParcelableArrayList("menus", (ArrayList<? extends Parcelable>) menus);
						PhoneSubmenuFragment fragment = new PhoneSubmenuFragment();
						fragment.setArguments(args);
						fragment.setImageUrl(menu.imageLarge);
						attachBitmapListener(fragment);
					} else if (menu.systemFunction.equalsIgnoreCase("Luxury")) {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
					} else if (menu.systemFunction.equalsIgnoreCase("Railway")) {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
					} else if (menu.systemFunction.equalsIgnoreCase("Airport Shuttle")) {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
					} else if (menu.systemFunction.equalsIgnoreCase("Rent A Car")) {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
					} else if (menu.systemFunction.equalsIgnoreCase("Taxi")) {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
					}
				} else if (parentFunction.equalsIgnoreCase("Dining")) {
					if (menu.systemFunction.equalsIgnoreCase("DiningStore")) {
						Intent intent = new Intent(context, StoreIceActivity.class);
						intent.putExtra("title", menu.menuTitle);
						intent.putExtra("storeType", StoreType.DINING);
						intent.putExtra("overrideAuthentication", menu.overrideAccessCode);
						context.startActivity(intent);
					} else if (menu.systemFunction.equalsIgnoreCase("DiningInfo")) {
						Bundle bundle = new Bundle();
						bundle.putString("url", "WSDiningService.asmx/getRestaurantById");
						bundle.putString("name", menu.menuTitle);
						bundle.putString("sectionId", menu.menuId);
						bundle.putString("cardImage", menu.imageLarge);
						bundle.putBoolean("forDining", true);
						bundle.putBoolean("overrideAuthentication", menu.overrideAccessCode);
						InfoFragment fragment = new InfoFragment();
						fragment.setArguments(bundle);
						attachBitmapListener(fragment);
					}
				} else {
					if (menu.systemFunction.equalsIgnoreCase("Comment Card")) {
						Bundle args = new Bundle();
						args.putString("cardImage", menu.imageLarge);
						CommentCardDialog fragment = new CommentCardDialog();
						fragment.setArguments(args);
						showDialog(fragment, "CommentCardDialogFragment");
					} else if (menu.systemFunction.equalsIgnoreCase("Custom Miscellaneous")) {
						showRequestDialog(menu.systemFunction, menu.menuId, menu.imageLarge, menu.overrideAccessCode);
					} else {
						Logger.debug("MenuClickListener", menu.menuTitle + " is not supported in this version.");
					}
				}
			}
		}
	}
	
	/**
	 * Sets DelegatingBitmapListener on the fragment even while bitmapListener is null, so later
	 * loads reach whatever bitmapListener holds at that time. The host is told about the new
	 * fragment at once, together with cardBitmap.
	 */
	private void attachBitmapListener(BaseIceFragment fragment) {
		fragment.setBitmapListener(new DelegatingBitmapListener(this));
		if (bitmapListener != null)
			bitmapListener.onBitmapLoaded(fragment, cardBitmap);
	}
	
	/**
	 * Without pageListener this does nothing: the fragment gets no listener and is never handed
	 * off. With one, the fragment forwards its own selections through DelegatingPageListener and
	 * goes to the host with weight 2f.
	 */
	private void attachPageListener(BaseIceFragment fragment, String title, String url) {
		if (pageListener != null) {
			fragment.setWeatherSelectionListener(new DelegatingPageListener(this));
			pageListener.onWeatherSelected(fragment, title, url, 2f);
		}
	}
	
	/**
	 * Works like attachPageListener, but wires SectionPageListener and passes weight 3f; both
	 * listeners forward to pageListener the same way.
	 */
	private void attachSectionListener(BaseIceFragment fragment, String title, String url) {
		if (pageListener != null) {
			fragment.setWeatherSelectionListener(new SectionPageListener(this));
			pageListener.onWeatherSelected(fragment, title, url, 3f);
		}
	}
	
	/**
	 * Requires the context to be an Activity, because of the cast.
	 */
	private void showDialog(BaseDialogFragment fragment, String tag) {
		fragment.show(((Activity)context).getFragmentManager(), tag);
	}
	
	/**
	 * The function name goes under both the type and systemFunction keys; for example, Taxi gives
	 * type Taxi and systemFunction Taxi.
	 */
	private void showRequestDialog(String systemFunction, String menuId, String imageUrl, boolean overrideAccessCode) {
		Bundle bundle = new Bundle();
		bundle.putString("type", systemFunction);
		bundle.putString("systemFunction", systemFunction);
		bundle.putString("menuId", menuId);
		bundle.putString("cardImage", imageUrl);
		bundle.putBoolean("overrideAuthentication", overrideAccessCode);
		RequestDialogFragment fragment = new RequestDialogFragment();
		fragment.setArguments(bundle);
		showDialog(fragment, "RequestDialogFragment");
	}
}
