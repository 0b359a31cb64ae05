/*
 * Builds themed Drawables and ColorStateLists for Android views in code. Most public factories
 * first call loadThemeColors, which reads thirty-two color attributes from the Context's theme
 * into instance fields, falling back to the default constants for any attribute the theme leaves
 * unset. They then assemble GradientDrawable shapes, tinted resource images, layer stacks and
 * state selectors from those fields, plus fixed colors from ColorResources. Private helpers wrap
 * drawables in a StateListDrawable keyed on pressed, checked or activated, and each one that
 * builds a selector adds its wildcard fallback last. Many factories call others, so one public
 * call can reload the theme several times; the color fields are plain instance state rewritten by
 * each load.
 */
package com.tornelia.icedroidplus.core.utility;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.view.Gravity;

import com.tornelia.icedroidplus.core.ColorResources;
import com.tornelia.icedroidplus.core.DrawableResources;
import com.tornelia.icedroidplus.core.StyleAttrResources;
import com.tornelia.icedroidplus.core.StyleResources;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;

/**
 * No constructor is declared, so instances come from the default one. The color fields hold 0
 * until the first load and afterwards the colors of the most recent load, whatever Context that
 * load used; each themed method loads before it reads, so it does not depend on earlier calls.
 */
public class ThemeUtils {
	
	//Class Constants
	public static String TAG = "IceThemeUtils";
	
	//Res Target Constants
	public static int themeResId = StyleResources.AppTheme;
	
	//Theme Colors
	
	private int announcementBgTop, 
		announcementBgBottom, 
		announcementBgTopTrans, 
		announcementBgBottomTrans, 
		announcementFont,
		headerBarBgTop,
		headerBarBgBottom,
		headerBarFont,
		pageTitleFont,
		servicesBgTop,
		servicesBgBottom,
		servicesFont,
		servicesFontLight,
		cardBgTop,
		cardBgBottom,
		cardFont,
		activeBgTop,
		activeBgBottom,
		lightActiveBgTop,
		lightActiveBgBottom,
		activeText,
		activeBgFont,
		sectionBg,
		sectionFont,
		sectionFontLight,
		contentBg,
		contentFont,
		contentFontLight,
		imageBg,
		baseBg,
		baseFont,
		baseFontLight;
	
	// Reads the theme's color attributes, falling back to the defaults below
	private void loadThemeColors(Context context){
		// Both arrays are positional: the attribute at index i is read with the default at index
		// i, and the result at index i is copied into the matching field below. Adding a color
		// therefore means inserting an attribute, a default and an assignment at the same index in
		// all three places. If the two array lengths ever differ, themeColors skips the theme
		// entirely and every field becomes 0.
		int[] colors = themeColors(context, 
				new int[]{
						StyleAttrResources.announcement_bg_top,
						StyleAttrResources.announcement_bg_bottom,
						StyleAttrResources.announcement_bg_top_trans,
						StyleAttrResources.announcement_bg_bottom_trans,
						StyleAttrResources.announcement_bg_font,
						StyleAttrResources.header_bar_bg_top,
						StyleAttrResources.header_bar_bg_bottom,
						StyleAttrResources.header_bar_bg_font,
						StyleAttrResources.page_title_font,
						StyleAttrResources.services_bg_top,
						StyleAttrResources.services_bg_bottom,
						StyleAttrResources.services_bg_font,
						StyleAttrResources.services_bg_font_light,
						StyleAttrResources.card_bg_top,
						StyleAttrResources.card_bg_bottom,
						StyleAttrResources.card_bg_font,
						StyleAttrResources.active_bg_top,
						StyleAttrResources.active_bg_bottom,
						StyleAttrResources.light_active_bg_top,
						StyleAttrResources.light_active_bg_bottom,
						StyleAttrResources.active_text,
						StyleAttrResources.active_bg_font,
						StyleAttrResources.section_bg,
						StyleAttrResources.section_bg_font,
						StyleAttrResources.section_bg_font_light,
						StyleAttrResources.content_bg,
						StyleAttrResources.content_bg_font,
						StyleAttrResources.content_bg_font_light,
						StyleAttrResources.image_bg,
						StyleAttrResources.base_bg,
						StyleAttrResources.base_bg_font,
						StyleAttrResources.base_bg_font_light},
				new int[]{
						defaultAnnouncementBgTop,
						defaultAnnouncementBgBottom,
						defaultAnnouncementBgTopTrans,
						defaultAnnouncementBgBottomTrans,
						defaultAnnouncementFont,
						defaultHeaderBarBgTop,
						defaultHeaderBarBgBottom,
						defaultHeaderBarFont,
						defaultPageTitleFont,
						defaultServicesBgTop,
						defaultServicesBgBottom,
						defaultServicesFont,
						defaultServicesFontLight,
						defaultCardBgTop,
						defaultCardBgBottom,
						defaultCardFont,
						defaultActiveBgTop,
						defaultActiveBgBottom,
						defaultLightActiveBgTop,
						defaultLightActiveBgBottom,
						defaultActiveText,
						defaultActiveBgFont,
						defaultSectionBg,
						defaultSectionFont,
						defaultSectionFontLight,
						defaultContentBg,
						defaultContentFont,
						defaultContentFontLight,
						defaultImageBg,
						defaultBaseBg,
						defaultBaseFont,
						defaultBaseFontLight});
		
		// Unpacks the results by index, 0 through 31, in the order of the attribute array above.
		// Reordering one list without the other two silently swaps colors rather than failing.
		announcementBgTop = colors[0];
		announcementBgBottom = colors[1];
		announcementBgTopTrans = colors[2];
		announcementBgBottomTrans = colors[3];
		announcementFont = colors[4];
		headerBarBgTop = colors[5];
		headerBarBgBottom = colors[6];
		headerBarFont = colors[7];
		pageTitleFont = colors[8];
		servicesBgTop = colors[9];
		servicesBgBottom = colors[10];
		servicesFont = colors[11];
		servicesFontLight = colors[12];
		cardBgTop = colors[13];
		cardBgBottom = colors[14];
		cardFont = colors[15];
		// activeBgTop and activeBgBottom feed the active gradients, the outline stroke, the
		// progress fills and the pressed tint of the bitmap icons. Changing either changes all of
		// those at once.
		activeBgTop = colors[16];
		activeBgBottom = colors[17];
		lightActiveBgTop = colors[18];
		lightActiveBgBottom = colors[19];
		activeText = colors[20];
		activeBgFont = colors[21];
		sectionBg = colors[22];
		sectionFont = colors[23];
		sectionFontLight = colors[24];
		contentBg = colors[25];
		contentFont = colors[26];
		contentFontLight = colors[27];
		imageBg = colors[28];
		baseBg = colors[29];
		baseFont = colors[30];
		baseFontLight = colors[31];		
	}
	
	
	/**
	 * Fallback colors passed to themeColors in the same order as the attribute list. They are
	 * final instance fields with constant initializers, so they hold their values before any
	 * method runs, even though they are declared after loadThemeColors. Values are packed ARGB
	 * ints, with the top byte as alpha; 0x80 in 0x80222222 is 128/255, about half opacity.
	 */
	public final int defaultAnnouncementBgTop = 0x222222,
		defaultAnnouncementBgBottom = 0x222222,
		defaultAnnouncementBgTopTrans = 0x80222222,
		defaultAnnouncementBgBottomTrans = 0x80222222,
		defaultAnnouncementFont = 0xffffff,
		defaultHeaderBarBgTop = 0x446688,
		defaultHeaderBarBgBottom = 0x113355,
		defaultHeaderBarFont = 0xffffff,
		defaultPageTitleFont = 0xffffff,
		defaultServicesBgTop = 0xeaeef2,
		defaultServicesBgBottom = 0xeaeef2,
		defaultServicesFont = 0x333333,
		defaultServicesFontLight = 0x40333333,
		defaultCardBgTop = 0xffffff,
		defaultCardBgBottom = 0xffffff,
		defaultCardFont = 0x333333,
		defaultActiveBgTop = 0x44bbff,
		defaultActiveBgBottom = 0x44bbff,
		defaultLightActiveBgTop = 0x4d44bbff,
		defaultLightActiveBgBottom = 0x4d44bbff,
		defaultActiveText = 0x44bbff,
		defaultActiveBgFont = 0xffffff,
		defaultSectionBg = 0xeaeef2,
		defaultSectionFont = 0x333333,
		defaultSectionFontLight = 0x40333333,
		defaultContentBg = 0xffffff,
		defaultContentFont = 0x333333,
		defaultContentFontLight = 0x40333333,
		defaultImageBg = 0x333333,
		defaultBaseBg = 0x333333,
		defaultBaseFont = 0xffffff,
		defaultBaseFontLight = 0x40ffffff;
	
	
	/**
	 * The shape is set to OVAL, so the red, blue, gray and green light drawables built here render
	 * as filled ellipses. No intrinsic size is set, so the ellipse takes the size of the bounds
	 * the view gives it.
	 */
	private Drawable solidDrawable(int color){
		GradientDrawable solid = new GradientDrawable();
		solid.setColor(color);
		solid.setShape(GradientDrawable.OVAL);
		return solid;
	}
	
	/**
	 * This resource-id variant loads both images through Resources.getDrawable. The pressed entry
	 * is added first because a StateListDrawable uses the first entry whose state set matches. If
	 * the wildcard came first, the pressed image would never show.
	 */
	private Drawable pressedStateDrawable(Context context, int mainStateResource, int pressStateResource){
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[]{android.R.attr.state_pressed}, context.getResources().getDrawable(pressStateResource));
		d.addState(StateSet.WILD_CARD, context.getResources().getDrawable(mainStateResource));
		return d;
	}
	
	/**
	 * Maps every state in intStates to the same highlight drawable, each as its own one-state
	 * entry. Any one of the listed states is enough to select it; they are not required together.
	 * Example: with {state_activated, state_pressed}, a view that is pressed but not activated
	 * also shows the highlight. The base drawable is the second argument and the highlight the
	 * third, the opposite order from statesDrawableArray.
	 */
	private Drawable statesDrawable(int[] intStates, Drawable baseState, Drawable states){
		StateListDrawable d = new StateListDrawable();
		
		for (int i = 0; i < intStates.length; i++)
			d.addState(new int[]{intStates[i]}, states);
		// The wildcard is added after the loop, so it catches only views that are in none of the
		// listed states.
		d.addState(StateSet.WILD_CARD, baseState);
		return d;
	}
	
	/**
	 * Pairs intStates[i] with states[i], with the first match winning, and falls back to
	 * baseState. When the two arrays differ in length, it builds nothing and returns null. Every
	 * icon factory below passes two states with two drawables.
	 */
	private Drawable statesDrawableArray(int[] intStates, Drawable[] states, Drawable baseState){
		StateListDrawable d = null;
		boolean preserveState = false;
		// preserveState simply records the length check. Its initial false is always overwritten
		// by this if/else.
		if (intStates.length != states.length) preserveState = false;
		else preserveState = true;
		
		if (preserveState){
			d = new StateListDrawable();		
			for (int i = 0; i < intStates.length; i++)
				d.addState(new int[]{intStates[i]}, states[i]);
			d.addState(StateSet.WILD_CARD, baseState);
		}
		
		return d;	
	}
	
	/**
	 * Reads each attribute from the Context's current theme. TypedArray.getColor returns the
	 * matching default whenever the theme does not set that attribute. The result array is
	 * allocated before the length check, so mismatched inputs give an all-zero array of
	 * colorAttrs.length rather than an exception.
	 */
	private int[] themeColors(Context context, int[] colorAttrs, int[] defaults){
		int[] a0 = new int[colorAttrs.length];
		if (colorAttrs.length == defaults.length){
			// The TypedArray index i corresponds to colorAttrs[i], which is why the loop reads by
			// position and pairs each index with defaults[i].
			TypedArray a = context.obtainStyledAttributes(colorAttrs);
			for (int i = 0; i < colorAttrs.length; i++){
				a0[i] = a.getColor(i, defaults[i]);
			}
			
			// recycle hands the TypedArray back to the framework, and it must not be read
			// afterwards. That is why every color is copied into a0 inside the loop first.
			a.recycle();
		}		
		return a0;
	}
	
	/**
	 * A one-attribute shortcut whose fallback is 0. An unset attribute therefore yields 0, a fully
	 * transparent color, rather than one of the class defaults. baseBgRounded uses this path
	 * instead of loadThemeColors.
	 */
	public int themeColor(Context context, int colorAttr){
		return themeColors(context, new int[]{ colorAttr }, new int[] { 0 })[0];
	}
	
	/**
	 * TypedArray.getString returns null when the theme does not define the attribute, so callers
	 * can receive null. The TypedArray is recycled only after the value has been copied out.
	 */
	public String themeString(Context context, int stringAttr){
		TypedArray a = context.obtainStyledAttributes(new int[] { stringAttr });
		String val = a.getString(0);
		a.recycle();
		return val;
	}

	/**
	 * Same layout as the resource-id pressed selector, but keyed on state_activated; the image
	 * from pressStateResource shows while the view is activated.
	 */
	private Drawable activatedStateDrawable(Context context, int mainStateResource, int pressStateResource){
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[]{android.R.attr.state_activated}, context.getResources().getDrawable(pressStateResource));
		d.addState(StateSet.WILD_CARD, context.getResources().getDrawable(mainStateResource));
		return d;
	}
	
	/**
	 * Drawable overload used by most selectors below: pressState shows while the view is
	 * activated, and mainState otherwise. Many callers pass a transparent ColorDrawable as
	 * mainState, so nothing is drawn until activation.
	 */
	private Drawable activatedStateDrawable(Drawable mainState, Drawable pressState){
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[]{android.R.attr.state_activated}, pressState);
		d.addState(StateSet.WILD_CARD, mainState);
		return d;
	}
	
	/**
	 * Checked-state variant for image pairs such as arrivals/departures and car/bus/walk; the
	 * second resource shows while the view is checked.
	 */
	private Drawable checkedStateDrawable(Context context, int mainStateResource, int pressStateResource){
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[]{android.R.attr.state_checked}, context.getResources().getDrawable(pressStateResource));
		d.addState(StateSet.WILD_CARD, context.getResources().getDrawable(mainStateResource) );
		return d;
	}
	
	/**
	 * pressState covers only state_pressed. Checked or activated views that are not being pressed
	 * still get mainState.
	 */
	private Drawable pressedStateDrawable(Drawable mainState, Drawable pressState){
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[]{android.R.attr.state_pressed}, pressState);
		d.addState(StateSet.WILD_CARD, mainState);
		return d;
	}
	
	/**
	 * pressState shows for state_checked and mainState for everything else.
	 */
	private Drawable checkedStateDrawable(Drawable mainState, Drawable pressState){
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[]{android.R.attr.state_checked}, pressState);	
		d.addState(StateSet.WILD_CARD, mainState);
		return d;
	}
	
	/**
	 * Colors from the app's color resources. They do not depend on the theme and are unaffected by
	 * loadThemeColors.
	 */
	private int resolveColor(Context context, int colorResId){
		return context.getResources().getColor(colorResId);
	}
	
	/**
	 * GradientDrawable.setCornerRadii expects four x/y pairs in the order top-left, top-right,
	 * bottom-right, bottom-left. Filling the first and fourth pairs rounds only the left side.
	 * Example: dpValue 3 at a 2.0 factor gives {6,6,0,0,0,0,6,6}.
	 */
	private float[] leftCornerRadii(Context context, int dpValue){
		float radius = dp(context, dpValue);
		return new float[] { radius, radius, 0f, 0f, 0f, 0f, radius, radius }; 
	}
	
/**
 * Mirror of leftCornerRadii: the second and third pairs carry the radius, rounding the top-right
 * and bottom-right corners.
 */
private float[] rightCornerRadii(Context context, int dpValue){
		float radius = dp(context, dpValue);
		return new float[] { 0f, 0f, radius, radius, radius, radius, 0f, 0f };
	}
	
	// Converts dp to pixels using the horizontal screen density
	public int dp(Context context, int dp){
		// xdpi is the measured physical horizontal dots per inch and DENSITY_DEFAULT is 160, so
		// the division is done in float. Example: xdpi 320 and dp 3 give 3 × 2.0 = 6 px; xdpi 300
		// gives 3 × 1.875 = 5.625, which rounds to 6. xdpi is not the density bucket used for XML
		// dimensions, so results can differ from dp values in layouts.
		return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
		
	}
	
	/**
	 * A ColorStateList pairs each state set with the color at the same index and picks the first
	 * set the view matches. The empty set matches everything, so it must stay last. Checked views
	 * get activeText and all others baseFont, both freshly loaded from the theme.
	 */
	public ColorStateList checkedTextColors(Context context) {
		loadThemeColors(context);
        ColorStateList checkedColors = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}},
        new int[]{
                activeText,
                baseFont,
                });
        return checkedColors;
    }

	/**
	 * Only the pressed color, activeBgFont, follows the theme. The resting color comes from the
	 * fixed default_button_bg_font resource.
	 */
	public ColorStateList pressedTextColors(Context context) {
		loadThemeColors(context);
        ColorStateList checkedColors = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}},
        new int[]{
        		activeBgFont,
                resolveColor(context, ColorResources.default_button_bg_font)
                });
        return checkedColors;
    }
	
	/**
	 * While checked, shows the outline-plus-checkmark layer from checkmarkOptionSets; otherwise, a
	 * field gradient rounded 3dp on all corners. There is no direct theme load here, because
	 * checkmarkOptionSets reaches roundedGradient, which loads on its own.
	 */
	public Drawable checkedButtonBackground(Context context) {
        return checkedStateDrawable(
        		fieldRounded(context, 3, CornerMode.ALL_CORNERS), 
        		checkmarkOptionSets(context));
    }

	/**
	 * Transparent until activated, then the dark checkmark image, which is not tinted.
	 */
	public Drawable activatedCheckmark(Context context) {
        return activatedStateDrawable(
                new ColorDrawable(resolveColor(context, ColorResources.trans)), 
        		context.getResources().getDrawable(DrawableResources.checkmark_dark));
	}
	
	/**
	 * The shape is OVAL, so this fills an ellipse inside the view's bounds with the active
	 * top-to-bottom gradient. The radio, alarm and icon layers use it as their pressed or active
	 * background.
	 */
	public Drawable rectActiveGradient(Context context) {		
		loadThemeColors(context);
		
   		GradientDrawable g = new GradientDrawable(
   				GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { activeBgTop, activeBgBottom });
   		g.setShape(GradientDrawable.OVAL);
		return g;
	}

	/**
	 * Same oval shape as rectActiveGradient, but with the fixed default-button resource colors. It
	 * does not depend on the theme and has no theme load.
	 */
	public Drawable defaultButtonGradient(Context context) {
		final int[] defaultButtonTopAndBottom  = new int[] {
				resolveColor(context, ColorResources.default_button_bg_top),
				resolveColor(context, ColorResources.default_button_bg_bottom)
		};
		GradientDrawable g = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				defaultButtonTopAndBottom);
		g.setShape(GradientDrawable.OVAL);
		return g;
	}

	public Drawable closeIcon(Context context) {
		loadThemeColors(context);
        Drawable d = context.getResources().getDrawable(DrawableResources.close_dark);
        // mutate gives this drawable its own state, so the color filter below does not tint every
        // other drawable loaded from close_dark.
        d.mutate();
        // SRC_ATOP keeps each pixel's alpha and paints the tint color over it. An opaque
        // headerBarFont recolors the icon's shape while its transparent areas stay clear.
        d.setColorFilter(headerBarFont, PorterDuff.Mode.SRC_ATOP);
        return d;
	}

	/**
	 * A rectangle (the GradientDrawable default shape) with the active top and bottom colors. Many
	 * selectors below use it as their highlighted state.
	 */
	public Drawable activeGradient(Context context) {
		loadThemeColors(context);
        return new GradientDrawable(
        		GradientDrawable.Orientation.TOP_BOTTOM,
        		new int[] { activeBgTop, activeBgBottom });		
	}
	
	/**
	 * Top-to-bottom gradient between the two announcement background colors.
	 */
	public Drawable announcementGradient(Context context){
		loadThemeColors(context);
    	return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                		announcementBgTop,
                		announcementBgBottom
                        });
	}
	
	/**
	 * Same orientation, using the translucent variants; their defaults carry a 0x80 alpha, about
	 * half opacity.
	 */
	public Drawable announcementTransGradient(Context context){
		loadThemeColors(context);
    	return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                		announcementBgTopTrans,
                		announcementBgBottomTrans
                        });
	}
	
	/**
	 * Top-to-bottom card gradient; like the header and services gradients below, it reloads the
	 * theme before reading its two fields.
	 */
	public Drawable cardGradient(Context context){
		loadThemeColors(context);
		return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                		cardBgTop,
                		cardBgBottom
                        });
	}
	
	/**
	 * Header bar gradient; closeIcon and the phone branch of profileIcon tint with the matching
	 * headerBarFont.
	 */
	public Drawable headerBarGradient(Context context){
		loadThemeColors(context);
		return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                		headerBarBgTop,
                		headerBarBgBottom
                        });
	}
	
	/**
	 * Services gradient; the dot, view-all and modal-close drawables use the matching services
	 * font colors.
	 */
	public Drawable servicesGradient(Context context){
		loadThemeColors(context);
		return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                		servicesBgTop,
                		servicesBgBottom
                        });
	}
	
	/**
	 * The three colors are spread evenly over the height, so the middle shows black_80_percent and
	 * the bottom edge full black.
	 */
	public Drawable blackScrimGradient(Context context){
		return new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { 
						resolveColor(context, ColorResources.black_50_percent),
						resolveColor(context, ColorResources.black_80_percent),
						resolveColor(context, ColorResources.black)
						});
	}
	
	/**
	 * dashboard at rest, dashboard_press while pressed.
	 */
	public Drawable dashboardIcon(Context context){
		return pressedStateDrawable(context, DrawableResources.dashboard, DrawableResources.dashboard_press);
	}
	
	/**
	 * Checked or activated, each on its own, gives activeText. Any other view gets the fixed gray
	 * resource.
	 */
	public ColorStateList checkedOrActivatedColors(Context context) {
		loadThemeColors(context);
        ColorStateList cs = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{android.R.attr.state_activated},
                new int[]{}},
        new int[]{
        		activeText,
        		activeText,
                resolveColor(context, ColorResources.gray)
        		});
        return cs;
	}
	
	public Drawable activatedPressedDrawable(Context context) {    	
    	loadThemeColors(context);
        // The explicit load is needed because contentBg is read as an argument before
        // activeGradient runs its own load. Activated or pressed shows the active gradient; any
        // other view shows flat contentBg.
        return  statesDrawable(new int[] {android.R.attr.state_activated, android.R.attr.state_pressed}, 
                new ColorDrawable(contentBg), 
        		activeGradient(context));
    }
    
    /**
     * Public one-argument overload: field gradient at rest, active gradient while pressed. Java
     * chooses among the pressedStateDrawable overloads by parameter types, so this one does not
     * clash with the private ones.
     */
    public Drawable pressedStateDrawable(Context context) {
        return pressedStateDrawable(fieldGradient(context), activeGradient(context));
    }
    
	/**
	 * Text colors that go with activatedPressedDrawable: activeBgFont over the active gradient and
	 * contentFont over the content background.
	 */
	public ColorStateList activatedPressedColors(Context context) {
		loadThemeColors(context);
        ColorStateList colors = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_activated},
                new int[]{android.R.attr.state_pressed},
                new int[]{}},
        new int[]{
        		activeBgFont,
        		activeBgFont,
        		contentFont
        		});
        return colors;
	}
	
	/**
	 * The literals are ARGB with the top byte as alpha. 0x000000 is fully transparent, 0x44000000
	 * is black at 68/255 (about 27%) and 0xcc000000 is black at 204/255 (80%), so the shadow
	 * darkens toward the bottom. It reads no theme or resource color.
	 */
	public Drawable shadowGradient(Context context) {
    	return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                		0x000000,
                		0x44000000,
                		0xcc000000
                        });
	}

	/**
	 * LEFT_RIGHT puts black_25_percent at the left edge, fading to transparent at the right.
	 */
	public Drawable sideShadowGradient(Context context) {
		return  new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
						resolveColor(context, ColorResources.black_25_percent),
                		resolveColor(context, ColorResources.trans)
                        });
	}
	
	/**
	 * Layers paint in array order, so the opaque white ColorDrawable sits under errorBorderLayer.
	 * White shows through wherever that gradient has alpha, as with the default
	 * lightActiveBgBottom.
	 */
	public Drawable layeredBorderDrawable(Context context){
		return new LayerDrawable(new Drawable[] {
			new ColorDrawable(resolveColor(context, ColorResources.white)),
			errorBorderLayer(context)
		});
	}

	/**
	 * Same white underlay, this time beneath the red field outline from redFieldDrawable.
	 */
	public Drawable layeredErrorDrawable(Context context){
		return new LayerDrawable(new Drawable[] {
			new ColorDrawable(resolveColor(context, ColorResources.white)),
			redFieldDrawable(context)
		});
	}
	
	/**
	 * Returns checkedCornerDrawable directly: a 3dp rounded field gradient with no state handling.
	 */
	public Drawable checkedBackground(Context context) {
    	return checkedCornerDrawable(context);
    }
	
	/**
	 * arrivals at rest, arrivals_on while checked; departuresIcon below follows the same pattern.
	 */
	public Drawable arrivalsIcon(Context context) {
		return checkedStateDrawable(
				context, 
				DrawableResources.arrivals, 
				DrawableResources.arrivals_on);
	}

	public Drawable departuresIcon(Context context) {
		return checkedStateDrawable(
				context, 
				DrawableResources.departures, 
				DrawableResources.departures_on);
	}
	
	/**
	 * Two layers: the active-gradient rounded rectangle from roundedOutlineDrawable, then the
	 * checkmark image inset 3dp on every side so the rounded edge stays visible around it.
	 * Example: at a 2.0 factor the inset is 6 px per side, so a 48 px square shows a 36 px
	 * checkmark.
	 */
	public Drawable checkmarkOptionSets(Context context) {
		Drawable r = roundedOutlineDrawable(context);
		Drawable c = new InsetDrawable(
				context.getResources().getDrawable(DrawableResources.checkmark_option_sets),
				dp(context, 3));
		return new LayerDrawable(new Drawable[] { r, c });
	}
	
	/**
	 * Transparent fill with a stroke in activeBgBottom whose width is dpValue converted by dp. The
	 * stroke is the only visible part.
	 */
	public Drawable outlinedDrawable(Context context, int dpValue) {
    	loadThemeColors(context);
        GradientDrawable d = new GradientDrawable();
        d.setColor(resolveColor(context, ColorResources.trans));
        d.setStroke(dp(context, dpValue), activeBgBottom);
        return d;
    }
	
	/**
	 * Active gradient with corners chosen by mode. ALL_CORNERS uses one radius, while LEFT_CORNERS
	 * and RIGHT_CORNERS use the eight-value arrays, so adjacent pieces can round only one side.
	 * Any other mode leaves the corners square, and a dpValue of 0, as squareSelector passes, also
	 * gives square corners.
	 */
	public Drawable roundedGradient(Context context, int dpValue, CornerMode mode) {
    	loadThemeColors(context);
    	GradientDrawable d = new GradientDrawable(
    			GradientDrawable.Orientation.TOP_BOTTOM, 
    			new int[] { activeBgTop, activeBgBottom });
    	switch (mode){
    	case ALL_CORNERS:
    		d.setCornerRadius(dp(context, dpValue));
    		break;
    	case LEFT_CORNERS:
    		d.setCornerRadii(leftCornerRadii(context, dpValue));
    		break;
    	case RIGHT_CORNERS:
    		d.setCornerRadii(rightCornerRadii(context, dpValue));
    		break;
    	}
    	
    	return d;
    }
	
	/**
	 * Unchecked returns a flat sectionBg ColorDrawable, which is why the theme is loaded here.
	 * Checked returns the field gradient with a 100dp corner radius on all corners.
	 */
	public Drawable toggleDrawable(Context context, boolean checked) {
    	loadThemeColors(context);
    	if (checked)
    		return fieldRounded(context, 100, CornerMode.ALL_CORNERS);
    	else return new ColorDrawable(sectionBg);
    }

	/**
	 * setSize gives the oval an intrinsic 10dp square, so it keeps that size where the view wraps
	 * its content. The fill is servicesFont.
	 */
	public Drawable primaryDot(Context context) {
		loadThemeColors(context);
    	GradientDrawable d = new GradientDrawable();
    	d.setColor(servicesFont);
    	d.setShape(GradientDrawable.OVAL);
    	d.setSize(dp(context, 10), dp(context, 10));
    	return d;
    }

	/**
	 * Activated shows the primary dot, otherwise the secondary dot. Each dot runs its own theme
	 * load.
	 */
	public Drawable dotSelector(Context context){
		return activatedStateDrawable(
				secondaryDot(context),
				primaryDot(context));
	}
	
	/**
	 * Same 10dp oval as primaryDot, filled with servicesFontLight, whose default carries a 0x40
	 * alpha (64/255, about 25%).
	 */
	public Drawable secondaryDot(Context context) {
		loadThemeColors(context);
    	GradientDrawable d = new GradientDrawable();
    	d.setColor(servicesFontLight);
    	d.setShape(GradientDrawable.OVAL);
    	d.setSize(dp(context, 10), dp(context, 10));
    	return d;
	}

	/**
	 * contentBg is read before activeGradient runs, so the explicit load above must come first.
	 * Checked shows the active gradient and every other view flat contentBg; no corner radius is
	 * set.
	 */
	public Drawable checkedRoundBackground(Context context) {
		loadThemeColors(context);
    	return checkedStateDrawable(
        		new ColorDrawable(contentBg), 
        		activeGradient(context));
    }

	/**
	 * Text colors that go with checkedRoundBackground: activeBgFont on the checked highlight and
	 * contentFont on the content background.
	 */
	public ColorStateList checkedTextColorList(Context context) {
		loadThemeColors(context);
        ColorStateList cs = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}},
        new int[]{
        		activeBgFont,
                contentFont});
        return cs;
    }

	/**
	 * Same two colors, keyed on state_selected instead of state_checked.
	 */
	public ColorStateList selectedTextColors(Context context){
		loadThemeColors(context);
		ColorStateList scl = new ColorStateList(
				new int[][] {
						new int[] { android.R.attr.state_selected },
						new int[] {}
						},
				new int[] { activeBgFont, contentFont });
		return scl;
	}
	
	/**
	 * BOTTOM_TOP puts the first color at the bottom, so contentBg sits at the bottom edge, fading
	 * to sectionBg at the top. contentGradientDown below is the vertical reverse.
	 */
	public Drawable contentGradientUp(Context context){
		loadThemeColors(context);
    	return new GradientDrawable(
    			GradientDrawable.Orientation.BOTTOM_TOP,
    			new int[] { contentBg, sectionBg });
	}

	public Drawable contentGradientDown(Context context){
		loadThemeColors(context);
    	return new GradientDrawable(
    			GradientDrawable.Orientation.TOP_BOTTOM,
    			new int[] { contentBg, sectionBg });
	}
	
	/**
	 * Flat sectionBg fill with an 8dp radius on every corner.
	 */
	public Drawable sectionRoundedDrawable(Context context) {
		loadThemeColors(context);
        GradientDrawable d = new GradientDrawable();
        d.setColor(sectionBg);
        d.setCornerRadius(dp(context, 8));
        return d;
	}
	
	/**
	 * Transparent at the top, fading to black_50_percent at the bottom.
	 */
	public Drawable blackScrimGradientTrans(Context context){
		return new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { 
						resolveColor(context, ColorResources.trans),
						resolveColor(context, ColorResources.black_50_percent)
						});
	}
	
	/**
	 * Transparent until activated, then the untinted premium_crown image.
	 */
	public Drawable premiumCrownSelector(Context context) {
        return activatedStateDrawable(
                new ColorDrawable(resolveColor(context, ColorResources.trans)), 
                context.getResources().getDrawable(DrawableResources.premium_crown));
    }
	
	/**
	 * Solid activeBgBottom, not a gradient, with 3dp corners. activeRoundedSelector shows it only
	 * while the view is activated.
	 */
	public Drawable activeRounded(Context context){
		loadThemeColors(context);
		GradientDrawable d = new GradientDrawable();
		d.setColor(activeBgBottom);
	    d.setCornerRadius(dp(context, 3));
	    return d;
	}
	
	public Drawable activeRoundedSelector(Context context) {
        return activatedStateDrawable(
                new ColorDrawable(resolveColor(context, ColorResources.trans)), 
                activeRounded(context));
    }
	
	/**
	 * Transparent until activated, then the rectangular active gradient.
	 */
	public Drawable activatedOverlay(Context context) {
        return activatedStateDrawable(
                new ColorDrawable(resolveColor(context, ColorResources.trans)), 
                activeGradient(context));
    }
    
    /**
     * Keyed on state_pressed, not on checked: the active gradient shows only during a press.
     */
    public Drawable checkedOverlay(Context context){
    	return pressedStateDrawable(
    			new ColorDrawable(resolveColor(context, ColorResources.trans)), 
    			activeGradient(context));
    }

	/**
	 * On tablets, as reported by HttpUtility.isTablet, returns a pressed selector built from the
	 * profile and profile_press images. Elsewhere it returns the pressed image alone, tinted and
	 * without any state handling.
	 */
	public Drawable profileIcon(Context context) {
		loadThemeColors(context);
    	if (HttpUtility.isTablet(context))
    		return pressedStateDrawable(
    				context, 
    				DrawableResources.profile, 
    				DrawableResources.profile_press);
    	else {
    		Drawable d = context.getResources().getDrawable(DrawableResources.profile_press);
        	d.mutate();
        	// SRC_IN keeps only the tint color inside the icon's alpha, multiplying the tint's
        	// alpha with the pixel's alpha. A translucent headerBarFont therefore also fades the
        	// icon, and unlike SRC_ATOP the image's own colors are discarded entirely.
        	d.setColorFilter(headerBarFont, PorterDuff.Mode.SRC_IN);
        	return d;
    	}
        
    }

	/**
	 * Activated is listed before pressed, so a view that is both gets activeBgFont. The fallback
	 * depends on HttpUtility.isTablet: baseFontLight on tablets, baseFont elsewhere.
	 */
	public ColorStateList activatedColorStates(Context context) {
		loadThemeColors(context);
    	ColorStateList csl = new ColorStateList(
    			new int[][] {
    				new int[] { android.R.attr.state_activated },
    				new int[] { android.R.attr.state_pressed },
    				new int[] {}
    			},
    			new int[] {
    				activeBgFont,
    				activeText,
    				HttpUtility.isTablet(context) ? baseFontLight : baseFont
    			});
    	return csl;
    }
	
	/**
	 * Checked gives activeText; every other view gets the fixed white resource.
	 */
	public ColorStateList checkedIconColors(Context context){
		loadThemeColors(context);
		ColorStateList csl = new ColorStateList(
				new int[][] {
					new int[] { android.R.attr.state_checked },
					new int[] { }
				},
				new int[] {
						activeText,
						resolveColor(context, ColorResources.white)
				});
		return csl;
	}
	
	/**
	 * Stacks the play image over the oval default-button gradient. InsetDrawable takes left, top,
	 * right and bottom in that order, so the default insets of 14, 14, 5 and 14 dp leave more
	 * space on the left and place the image right of center. When HttpUtility.isNexus7 reports
	 * true, left becomes 12 and top and bottom become 11.
	 */
	public Drawable radioPlayLayerLight(Context context){
		Drawable buttonGradient = defaultButtonGradient(context);
		final int[] playIconPadding = HttpUtility.isNexus7() ? 
				new int[] { dp(context, 12), dp(context, 11), dp(context, 5), dp(context, 11) } : 
				new int[] { dp(context, 14), dp(context, 14), dp(context, 5), dp(context, 14) };		
		InsetDrawable playIcon = new InsetDrawable(
				context.getResources().getDrawable(DrawableResources.radio_play), 
				playIconPadding[0], playIconPadding[1], playIconPadding[2], playIconPadding[3]);				
		return new LayerDrawable(new Drawable[] { buttonGradient, playIcon });
	}
	
	/**
	 * Same insets as the light layer, over the active oval from rectActiveGradient, so the image
	 * stays in place when radioPlaySelector swaps layers on press.
	 */
	public Drawable radioPlayLayerDark(Context context){
		Drawable rectActiveGradient = rectActiveGradient(context);		
		final int[] playIconPadding = HttpUtility.isNexus7() ? 
				new int[] { dp(context, 12), dp(context, 11), dp(context, 5), dp(context, 11) } : 
				new int[] { dp(context, 14), dp(context, 14), dp(context, 5), dp(context, 14) };		
		InsetDrawable playIcon = new InsetDrawable(
				context.getResources().getDrawable(DrawableResources.radio_play), 
				playIconPadding[0], playIconPadding[1], playIconPadding[2], playIconPadding[3]);				
		return new LayerDrawable(new Drawable[] { rectActiveGradient, playIcon });
	}

	/**
	 * Light layer at rest, dark layer while pressed. Both layers are built up front, each loading
	 * its own instance of the play image.
	 */
	public Drawable radioPlaySelector(Context context) {
		return pressedStateDrawable(
				radioPlayLayerLight(context), 
				radioPlayLayerDark(context));
	}
	
/**
 * The stop image gets one uniform inset on all four sides: 12dp when isNexus7 reports true, 14dp
 * otherwise.
 */
public Drawable radioStopLayerLight(Context context){
		
		Drawable buttonGradient = defaultButtonGradient(context);	
		InsetDrawable stopIcon = HttpUtility.isNexus7() ? 
				new InsetDrawable(
						context.getResources().getDrawable(DrawableResources.radio_stop), 
						dp(context, 12)) :
				new InsetDrawable(
						context.getResources().getDrawable(DrawableResources.radio_stop), 
						dp(context, 14));				
		return new LayerDrawable(new Drawable[] { buttonGradient, stopIcon });
	}
	
	/**
	 * Same inset rule as the light stop layer, over the active oval.
	 */
	public Drawable radioStopLayerDark(Context context){
		Drawable rectActiveGradient = rectActiveGradient(context);
		InsetDrawable stopIcon = HttpUtility.isNexus7() ? 
				new InsetDrawable(
						context.getResources().getDrawable(DrawableResources.radio_stop), 
						dp(context, 12)) :
				new InsetDrawable(
						context.getResources().getDrawable(DrawableResources.radio_stop), 
						dp(context, 14));				
		return new LayerDrawable(new Drawable[] { rectActiveGradient, stopIcon });
	}

	/**
	 * Light stop layer at rest, dark stop layer while pressed.
	 */
	public Drawable radioStopSelector(Context context){
		return pressedStateDrawable(
				radioStopLayerLight(context), 
				radioStopLayerDark(context));
	}
	
	/**
	 * Same two resource colors as defaultButtonGradient, but the shape is left at the rectangle
	 * default, so it fills the whole bounds.
	 */
	public Drawable buttonGradient(Context context){
		return new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, 
				new int[] {
							resolveColor(context, ColorResources.default_button_bg_top), 
							resolveColor(context, ColorResources.default_button_bg_bottom)
							});
	}	
	/**
	 * Field colors from resources with a 1dp stroke. The cast below is needed because d is
	 * declared as Drawable, while setStroke belongs to GradientDrawable.
	 */
	public Drawable fieldGradient(Context context) {
		Drawable d = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { 
                		resolveColor(context, ColorResources.field_bg_top), 
                		resolveColor(context, ColorResources.field_bg_bottom)
                		});
        ((GradientDrawable)d).setStroke(dp(context, 1), resolveColor(context, ColorResources.field_bg_stroke));
		return d;
    }
	
	/**
	 * car at rest and car_active while checked; busIcon and walkIcon follow the same pattern with
	 * their own image pairs.
	 */
	public Drawable carIcon(Context context) {
		return checkedStateDrawable(context, DrawableResources.car, DrawableResources.car_active);
	}

	public Drawable busIcon(Context context) {
		return checkedStateDrawable(context, DrawableResources.bus, DrawableResources.bus_active);
	}

	public Drawable walkIcon(Context context) {
		return checkedStateDrawable(context, DrawableResources.walk, DrawableResources.walk_active);
	}
	
	/**
	 * Entries are tested in order. Activated shows the red error layer; any other enabled view
	 * gets the white-backed border layer; only views that are neither fall through to the plain
	 * rounded field. Moving the enabled entry above activated would hide the error layer, since
	 * activated views are usually enabled too.
	 */
	public Drawable tabIconSelector(Context context) {
		StateListDrawable iconSelector = new StateListDrawable();
		iconSelector.addState(
				new int[] { android.R.attr.state_activated }, 
				layeredErrorDrawable(context));
		iconSelector.addState(
				new int[] { android.R.attr.state_enabled }, 
				layeredBorderDrawable(context));
		iconSelector.addState(
				StateSet.WILD_CARD,
				checkedCornerDrawable(context));
		return iconSelector;
	}
	
	/**
	 * Produces three tinted copies of the folio image and wraps them in a selector: baseFont at
	 * rest, activeBgFont while activated and activeBgBottom while pressed. On tablets the resting
	 * copy starts from ic_folio. Elsewhere both the resting and active copies start from
	 * ic_folio_active, so only the tint differs.
	 */
	public Drawable folioIcon(Context context){
		loadThemeColors(context);
		Bitmap folio = BitmapFactory.decodeResource(
				context.getResources(), 
				HttpUtility.isTablet(context) ? DrawableResources.ic_folio : DrawableResources.ic_folio_active);
		// The blank ARGB_8888 bitmap has exactly the source's size, and drawing at 0,0 passes
		// every source pixel once through the paint's color filter.
		Bitmap baseFontFolio = Bitmap.createBitmap(
				folio.getWidth(), folio.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas bFFCanvas = new Canvas(baseFontFolio);
		Paint bFFPaint = new Paint();
		// SRC_ATOP keeps each source pixel's alpha and replaces its color with the tint. An opaque
		// baseFont turns the whole glyph that color, while transparent pixels stay transparent.
		bFFPaint.setColorFilter(
				new PorterDuffColorFilter(
						baseFont, 
						PorterDuff.Mode.SRC_ATOP));
		bFFCanvas.drawBitmap(folio, 0.0f, 0.0f, bFFPaint);
		
		// The active image is decoded again here even when the resting copy came from the same
		// resource; each Bitmap is independent, and the tinted copies are drawn from it.
		Bitmap activeFolio = BitmapFactory.decodeResource(
				context.getResources(), 
				DrawableResources.ic_folio_active);
		
		Bitmap activeBottomFolio = Bitmap.createBitmap(
				activeFolio.getWidth(), activeFolio.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas aBFCanvas = new Canvas(activeBottomFolio);
		Paint aBFPaint = new Paint();
		aBFPaint.setColorFilter(
				new PorterDuffColorFilter(
						activeBgBottom, 
						PorterDuff.Mode.SRC_ATOP));
		aBFCanvas.drawBitmap(activeFolio, 0.0f, 0.0f, aBFPaint);
		
		Bitmap activeFontFolio = Bitmap.createBitmap(
				activeFolio.getWidth(), activeFolio.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas aFFCanvas = new Canvas(activeFontFolio);
		Paint aFFPaint = new Paint();
		aFFPaint.setColorFilter(
				new PorterDuffColorFilter(
						activeBgFont, 
						PorterDuff.Mode.SRC_ATOP));
		aFFCanvas.drawBitmap(activeFolio, 0.0f, 0.0f, aFFPaint);
		
		// Index 0 pairs with state_activated and index 1 with state_pressed in
		// statesDrawableArray. Swapping these entries would swap the activated and pressed tints.
		Drawable[] foliosA = new Drawable[] {
				new BitmapDrawable(activeFontFolio),
				new BitmapDrawable(activeBottomFolio)
				};
		
		Drawable[] folios = new Drawable[] {
				new BitmapDrawable(baseFontFolio)
				};
		
		// Both arrays hold two entries, so statesDrawableArray builds the selector rather than
		// returning null.
		return statesDrawableArray(
				new int[] {
						android.R.attr.state_activated,
						android.R.attr.state_pressed
				},
				foliosA, 
				folios[0]);		
	}
	
	/**
	 * Same three-tint recipe as folioIcon, applied to the language images: ic_language at rest on
	 * tablets, ic_language_active otherwise.
	 */
	public Drawable languageIcon(Context context){
		loadThemeColors(context);
		Bitmap lang = BitmapFactory.decodeResource(
				context.getResources(), 
				HttpUtility.isTablet(context) ? DrawableResources.ic_language : DrawableResources.ic_language_active);
		Bitmap baseFontLang = Bitmap.createBitmap(
				lang.getWidth(), lang.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas bFFCanvas = new Canvas(baseFontLang);
		Paint bFFPaint = new Paint();
		bFFPaint.setColorFilter(
				new PorterDuffColorFilter(
						baseFont, 
						PorterDuff.Mode.SRC_ATOP));
		bFFCanvas.drawBitmap(lang, 0.0f, 0.0f, bFFPaint);
		
		// Source for the activated and pressed copies, decoded separately from the resting one.
		Bitmap activeLang = BitmapFactory.decodeResource(
				context.getResources(), 
				DrawableResources.ic_language_active);
		
		Bitmap activeBottomLang = Bitmap.createBitmap(
				activeLang.getWidth(), activeLang.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas aBFCanvas = new Canvas(activeBottomLang);
		Paint aBFPaint = new Paint();
		aBFPaint.setColorFilter(
				new PorterDuffColorFilter(
						activeBgBottom, 
						PorterDuff.Mode.SRC_ATOP));
		aBFCanvas.drawBitmap(activeLang, 0.0f, 0.0f, aBFPaint);
		
		Bitmap activeFontLang = Bitmap.createBitmap(
				activeLang.getWidth(), activeLang.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas aFFCanvas = new Canvas(activeFontLang);
		Paint aFFPaint = new Paint();
		aFFPaint.setColorFilter(
				new PorterDuffColorFilter(
						activeBgFont, 
						PorterDuff.Mode.SRC_ATOP));
		aFFCanvas.drawBitmap(activeLang, 0.0f, 0.0f, aFFPaint);
		
		// activeBgFont copy for activated, activeBgBottom copy for pressed, in the order
		// statesDrawableArray pairs them.
		Drawable[] langsA = new Drawable[] {
				new BitmapDrawable(activeFontLang),
				new BitmapDrawable(activeBottomLang)
				};
		
		Drawable[] langs = new Drawable[] {
				new BitmapDrawable(baseFontLang)
				};
		
		return statesDrawableArray(
				new int[] {
						android.R.attr.state_activated,
						android.R.attr.state_pressed
				},
				langsA, 
				langs[0]);		
	}	
	
	/**
	 * Same three-tint recipe for the messages images, with the tablet check choosing the source of
	 * the resting copy.
	 */
	public Drawable messagesIcon(Context context){
		loadThemeColors(context);
		Bitmap messages = BitmapFactory.decodeResource(
				context.getResources(), 
				HttpUtility.isTablet(context) ? DrawableResources.ic_messages : DrawableResources.ic_messages_active);
		Bitmap baseFontMessages = Bitmap.createBitmap(
				messages.getWidth(), messages.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas bFMCanvas = new Canvas(baseFontMessages);
		Paint bFMPaint = new Paint();
		bFMPaint.setColorFilter(
				new PorterDuffColorFilter(
						baseFont, 
						PorterDuff.Mode.SRC_ATOP));
		bFMCanvas.drawBitmap(messages, 0.0f, 0.0f, bFMPaint);
		
		// Both active tints start from ic_messages_active regardless of device type.
		Bitmap activeMessages = BitmapFactory.decodeResource(
				context.getResources(), 
				DrawableResources.ic_messages_active);
		
		Bitmap activeBottomMessages = Bitmap.createBitmap(
				activeMessages.getWidth(), activeMessages.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas aBMCanvas = new Canvas(activeBottomMessages);
		Paint aBMPaint = new Paint();
		aBMPaint.setColorFilter(
				new PorterDuffColorFilter(
						activeBgBottom, 
						PorterDuff.Mode.SRC_ATOP));
		aBMCanvas.drawBitmap(activeMessages, 0.0f, 0.0f, aBMPaint);
		
		Bitmap activeFontMessages = Bitmap.createBitmap(
				activeMessages.getWidth(), activeMessages.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas aFMCanvas = new Canvas(activeFontMessages);
		Paint aFMPaint = new Paint();
		aFMPaint.setColorFilter(
				new PorterDuffColorFilter(
						activeBgFont, 
						PorterDuff.Mode.SRC_ATOP));
		aFMCanvas.drawBitmap(activeMessages, 0.0f, 0.0f, aFMPaint);
		
		// Index order again matches {state_activated, state_pressed}; the resting copy becomes the
		// wildcard.
		Drawable[] messagesA = new Drawable[] {
				new BitmapDrawable(activeFontMessages),
				new BitmapDrawable(activeBottomMessages)
				};
		
		Drawable[] messagesS = new Drawable[] {
				new BitmapDrawable(baseFontMessages)
				};
		
		return statesDrawableArray(
				new int[] {
						android.R.attr.state_activated,
						android.R.attr.state_pressed
				},
				messagesA, 
				messagesS[0]);		
	}
	
	/**
	 * Same three-tint recipe for the requests images.
	 */
	public Drawable requestsIcon(Context context){
		loadThemeColors(context);
		Bitmap requests = BitmapFactory.decodeResource(
				context.getResources(), 
				HttpUtility.isTablet(context) ? DrawableResources.ic_requests : DrawableResources.ic_requests_active);
		Bitmap baseFontRequests = Bitmap.createBitmap(
				requests.getWidth(), requests.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas bFRCanvas = new Canvas(baseFontRequests);
		Paint bFRPaint = new Paint();
		bFRPaint.setColorFilter(
				new PorterDuffColorFilter(
						baseFont, 
						PorterDuff.Mode.SRC_ATOP));
		bFRCanvas.drawBitmap(requests, 0.0f, 0.0f, bFRPaint);
		
		// The active source supplies the pressed background tint and the activated font tint.
		Bitmap activeRequests = BitmapFactory.decodeResource(
				context.getResources(), 
				DrawableResources.ic_requests_active);
		
		Bitmap activeBottomRequests = Bitmap.createBitmap(
				activeRequests.getWidth(), activeRequests.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas aBRCanvas = new Canvas(activeBottomRequests);
		Paint aBRPaint = new Paint();
		aBRPaint.setColorFilter(
				new PorterDuffColorFilter(
						activeBgBottom, 
						PorterDuff.Mode.SRC_ATOP));
		aBRCanvas.drawBitmap(activeRequests, 0.0f, 0.0f, aBRPaint);
		
		Bitmap activeFontRequests = Bitmap.createBitmap(
				activeRequests.getWidth(), activeRequests.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas aFRCanvas = new Canvas(activeFontRequests);
		Paint aFRPaint = new Paint();
		aFRPaint.setColorFilter(
				new PorterDuffColorFilter(
						activeBgFont, 
						PorterDuff.Mode.SRC_ATOP));
		aFRCanvas.drawBitmap(activeRequests, 0.0f, 0.0f, aFRPaint);
		
		Drawable[] requestsA = new Drawable[] {
				new BitmapDrawable(activeFontRequests),
				new BitmapDrawable(activeBottomRequests)
				};
		
		Drawable[] requestsS = new Drawable[] {
				new BitmapDrawable(baseFontRequests)
				};
		
		// Two states with two drawables, so the selector is always built here.
		return statesDrawableArray(
				new int[] {
						android.R.attr.state_activated,
						android.R.attr.state_pressed
				},
				requestsA, 
				requestsS[0]);		
	}
	
	/**
	 * Same three-tint recipe for the settings images.
	 */
	public Drawable settingsIcon(Context context){
		loadThemeColors(context);
		Bitmap settings = BitmapFactory.decodeResource(
				context.getResources(), 
				HttpUtility.isTablet(context) ? DrawableResources.ic_settings : DrawableResources.ic_settings_active);
		Bitmap baseFontSettings = Bitmap.createBitmap(
				settings.getWidth(), settings.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas bFSCanvas = new Canvas(baseFontSettings);
		Paint bFSPaint = new Paint();
		bFSPaint.setColorFilter(
				new PorterDuffColorFilter(
						baseFont, 
						PorterDuff.Mode.SRC_ATOP));
		bFSCanvas.drawBitmap(settings, 0.0f, 0.0f, bFSPaint);
		
		// Decoded once and drawn twice, through two different color filters, into two new bitmaps.
		Bitmap activeSettings = BitmapFactory.decodeResource(
				context.getResources(), 
				DrawableResources.ic_settings_active);
		
		Bitmap activeBottomSettings = Bitmap.createBitmap(
				activeSettings.getWidth(), activeSettings.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas aBSCanvas = new Canvas(activeBottomSettings);
		Paint aBSPaint = new Paint();
		aBSPaint.setColorFilter(
				new PorterDuffColorFilter(
						activeBgBottom, 
						PorterDuff.Mode.SRC_ATOP));
		aBSCanvas.drawBitmap(activeSettings, 0.0f, 0.0f, aBSPaint);
		
		Bitmap activeFontSettings = Bitmap.createBitmap(
				activeSettings.getWidth(), activeSettings.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas aFSCanvas = new Canvas(activeFontSettings);
		Paint aFSPaint = new Paint();
		aFSPaint.setColorFilter(
				new PorterDuffColorFilter(
						activeBgFont, 
						PorterDuff.Mode.SRC_ATOP));
		aFSCanvas.drawBitmap(activeSettings, 0.0f, 0.0f, aFSPaint);
		
		Drawable[] settingsA = new Drawable[] {
				new BitmapDrawable(activeFontSettings),
				new BitmapDrawable(activeBottomSettings)
				};
		
		Drawable[] settingsS = new Drawable[] {
				new BitmapDrawable(baseFontSettings)
				};
		
		// Activated shows the activeBgFont copy, pressed the activeBgBottom copy, and anything
		// else the baseFont copy.
		return statesDrawableArray(
				new int[] {
						android.R.attr.state_activated,
						android.R.attr.state_pressed
				},
				settingsA, 
				settingsS[0]);		
	}
	
	public Drawable playIconTinted(Context context){
		loadThemeColors(context);
		Drawable d = context.getResources().getDrawable(DrawableResources.radio_play);
		// mutate first, so other drawables loaded from radio_play, such as the play image in the
		// radio layers, keep their own colors.
		d.mutate();
		d.setColorFilter(baseFont, PorterDuff.Mode.SRC_ATOP);
		return d;
	}
	
	/**
	 * Tinted with the fixed white resource, so no theme load is needed.
	 */
	public Drawable refreshIconTinted(Context context){		
		Drawable d = context.getResources().getDrawable(DrawableResources.browser_refresh);
		d.mutate();
		d.setColorFilter(
				resolveColor(context, ColorResources.white), 
				PorterDuff.Mode.SRC_ATOP);
		return d;
	}
	
	/**
	 * baseFont tint over radio_stop, mutated first like the play icon.
	 */
	public Drawable stopIconTinted(Context context){
		loadThemeColors(context);
		Drawable d = context.getResources().getDrawable(DrawableResources.radio_stop);
		d.mutate();
		d.setColorFilter(baseFont, PorterDuff.Mode.SRC_ATOP);
		return d;
	}
	
	/**
	 * Tinted with servicesFontLight, so the translucent default also makes the icon translucent
	 * under SRC_ATOP.
	 */
	public Drawable viewAllIconTinted(Context context){
		loadThemeColors(context);
		Drawable d = context.getResources().getDrawable(DrawableResources.viewall_small);
		d.mutate();
		d.setColorFilter(servicesFontLight, PorterDuff.Mode.SRC_ATOP);
		return d;
	}
	
	/**
	 * Tinted with servicesFont.
	 */
	public Drawable modalCloseIconTinted(Context context){
		loadThemeColors(context);
		Drawable d = context.getResources().getDrawable(DrawableResources.modal_close);
		d.mutate();
		d.setColorFilter(servicesFont, PorterDuff.Mode.SRC_ATOP);
		return d;
	}
	
	/**
	 * The chevron that marks the flight stats filter row, tinted to the section font color.
	 */
	public Drawable getFilterIcon(Context context){
		loadThemeColors(context);
		Drawable d = context.getResources().getDrawable(DrawableResources.chevron);
		// Mutated before tinting, like the other tinted icons, so the shared chevron resource
		// state keeps its original colors.
		d.mutate();
		d.setColorFilter(sectionFont, PorterDuff.Mode.SRC_ATOP);
		return d;
	}
	
	/**
	 * Flat sectionBg at rest and the active gradient while activated; no stroke is drawn.
	 */
	public Drawable activatedOutlineDrawable(Context context){
		loadThemeColors(context);		
		return activatedStateDrawable(
				new ColorDrawable(sectionBg),
				activeGradient(context));
	}
	
	/**
	 * Pressed or selected, each on its own, shows the active gradient. contentBg is read before
	 * activeGradient reloads, so the load above is required.
	 */
	public Drawable pressedSelectedDrawable(Context context) {    	
    	loadThemeColors(context);
        return  statesDrawable(
        		new int[] {android.R.attr.state_pressed, android.R.attr.state_selected}, 
                new ColorDrawable(contentBg), 
        		activeGradient(context));
    }
    
    /**
     * Text colors that go with pressedSelectedDrawable: activeBgFont on the highlight and
     * contentFont on the content background.
     */
    public ColorStateList pressedSelectedColors(Context context) {
		loadThemeColors(context);
        ColorStateList colors = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{}
                },
        new int[]{
        		activeBgFont,
        		activeBgFont,
        		contentFont
        		});
        return colors;
	}
    
	/**
	 * Differs from pressedSelectedColors only in the fallback, which is activeText instead of
	 * contentFont.
	 */
	public ColorStateList pressedSelectedTextColors(Context context) {
		loadThemeColors(context);
        ColorStateList colors = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{}
                },
        new int[]{
        		activeBgFont,
        		activeBgFont,
        		activeText
        		});
        return colors;
	}
	
	/**
	 * Same output as activatedOverlay: transparent until activated, then the active gradient.
	 */
	public Drawable transActivatedDrawable(Context context) {
        return activatedStateDrawable(
                new ColorDrawable(resolveColor(context, ColorResources.trans)), 
                activeGradient(context));
    }
	
	/**
	 * black_15_percent at the top, black_35_percent in the middle and full black at the bottom.
	 */
	public Drawable blackGradient(Context context){
		return new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{
						resolveColor(context, ColorResources.black_15_percent),
						resolveColor(context, ColorResources.black_35_percent),
                		resolveColor(context, ColorResources.black)
                		});
	}	
	
	/**
	 * Tinted with activeBgFont.
	 */
	public Drawable browserBackIconTinted(Context context) {
		loadThemeColors(context);
		Drawable d = context.getResources().getDrawable(DrawableResources.browser_back);
        d.mutate();
        d.setColorFilter(activeBgFont, PorterDuff.Mode.SRC_ATOP);
        return d;
	}
	
	/**
	 * Filled with baseBg, not an active color, with a 20dp radius. roundedActiveSelector shows it
	 * while activated.
	 */
	public Drawable roundedActiveFill(Context context) {
		loadThemeColors(context);
		GradientDrawable d = new GradientDrawable();
		d.setColor(baseBg);
	    d.setCornerRadius(dp(context, 20));
	    return d;
    }
    
    /**
     * Active gradient with the same 20dp radius as roundedActiveFill, so the two swap without any
     * change in outline.
     */
    public Drawable roundedActiveGradient(Context context) {
    	loadThemeColors(context);
    	GradientDrawable d = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                	activeBgTop,
                	activeBgBottom
                	});
    	d.setCornerRadius(dp(context, 20));
    	return d;
    }
    
    /**
     * The gradient is the resting state and the baseBg fill the activated state.
     */
    public Drawable roundedActiveSelector(Context context) {
        return activatedStateDrawable(
                roundedActiveGradient(context), 
                roundedActiveFill(context));
    }
    
    /**
     * The reverse of activatedTextColors: activated views get baseFont and all others
     * activeBgFont. The colors line up with roundedActiveSelector, where the active gradient is
     * the resting state and the baseBg fill the activated one.
     */
    public ColorStateList activatedColors(Context context) {
    	loadThemeColors(context);
    	ColorStateList csl = new ColorStateList(
                new int[][] {
                    new int[] { android.R.attr.state_activated },
                    new int[] { }	                		
                },
                new int[] {
                    baseFont,
                    activeBgFont
                });
    	return csl;
	}
    
    /**
     * nav_back_off at rest and nav_back while pressed.
     */
    public Drawable navBackIcon(Context context) {
    	return pressedStateDrawable(
    			context, 
    			DrawableResources.nav_back_off, 
    			DrawableResources.nav_back);
    }
    
    /**
     * The off layer is the alarm_off image, inset 2dp, over the oval default-button gradient. The
     * on layer is the alarm_on image over the active oval. statesDrawable shows the on layer when
     * the view is activated or when it is pressed, and the off layer otherwise.
     */
    public Drawable alarmToggleDrawable(Context context) {    	
    	Drawable defaultButtonGradient = defaultButtonGradient(context);
        InsetDrawable buttonIcon = new InsetDrawable(
                context.getResources().getDrawable(DrawableResources.alarm_off_icon), 
                dp(context, 2), dp(context, 2), dp(context, 2), dp(context, 2)); 
        LayerDrawable alarmOff = new LayerDrawable(new Drawable[] { defaultButtonGradient, buttonIcon });
       
        Drawable activeGradient = rectActiveGradient(context);
        InsetDrawable buttonIconActive = new InsetDrawable(
                context.getResources().getDrawable(DrawableResources.alarm_on_icon), 
                dp(context, 2), dp(context, 2), 
                dp(context, 2), dp(context, 2)); 
        LayerDrawable alarmOn = new LayerDrawable(new Drawable[] { activeGradient, buttonIconActive });
        
        return statesDrawable(
                new int[] { android.R.attr.state_activated, android.R.attr.state_pressed }, 
                alarmOff,
                alarmOn); 
    }
    
    /**
     * Transparent until activated, then the activeBgBottom outline whose stroke width is dpValue.
     */
    public Drawable transOutlinedDrawable(Context context, int dpValue){
    	return activatedStateDrawable(
    			new ColorDrawable(resolveColor(context, ColorResources.trans)),
    			outlinedDrawable(context, dpValue)); 
    }	
    
    /**
     * The 3dp radius set first is replaced in each listed branch. ALL_CORNERS sets dpValue's
     * radius, and the LEFT and RIGHT branches set per-corner radii, which GradientDrawable uses in
     * place of the single radius. Only a mode outside the three cases keeps the 3dp.
     */
    public Drawable defaultButtonRounded(Context context, int dpValue, CornerMode mode) {
    	GradientDrawable d = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
						resolveColor(context, ColorResources.default_button_bg_top),
                		resolveColor(context, ColorResources.default_button_bg_bottom)
                        });    	
    	d.setCornerRadius(dp(context, 3));
    	switch	(mode){
    	case ALL_CORNERS:
    		d.setCornerRadius(dp(context, dpValue));
    		break;
    	case LEFT_CORNERS:
    		d.setCornerRadii(leftCornerRadii(context, dpValue));
    		break;
    	case RIGHT_CORNERS:
    		d.setCornerRadii(rightCornerRadii(context, dpValue));
    		break;
    	}
    	
    	return d;
    }
    
    /**
     * Oval filled with the red_light resource.
     */
    public Drawable redLightDrawable(Context context) {
    	return solidDrawable(resolveColor(context, ColorResources.red_light));
	}
    
    /**
     * Activated maps to the red resource; every other state maps to trans.
     */
    public ColorStateList redColors(Context context) {
    	return new ColorStateList(
        		new int[][] {
            		new int[] { android.R.attr.state_activated },
            		new int[] { }	                		
        		},
        		new int[] { 
        				resolveColor(context, ColorResources.red),
        				resolveColor(context, ColorResources.trans)
        				});
	}
    
    /**
     * Activated and focused both give trans; only views in neither state get field_bg_font_light.
     */
    public ColorStateList focusColors(Context context){
    	return new ColorStateList(
        		new int[][] {
            		new int[] { android.R.attr.state_activated },
            		new int[] { android.R.attr.state_focused },
            		new int[] { }
        		},
        		new int[] {
						resolveColor(context, ColorResources.trans),
						resolveColor(context, ColorResources.trans),
						resolveColor(context, ColorResources.field_bg_font_light)
        	});
    }
    
    /**
     * A transparent background layer under a ClipDrawable that reveals the rounded gradient from
     * the left edge in proportion to its level, 0 to 10000. Example: level 2500 shows the left
     * quarter. RIGHT_LEFT puts activeBgBottom at the right end and lightActiveBgBottom at the
     * left.
     */
    public Drawable progressBarDrawable(Context context) {
    	loadThemeColors(context);
        Drawable bgDrawable = new GradientDrawable();
        ((GradientDrawable) bgDrawable).setColor(resolveColor(context, ColorResources.trans));
        Drawable progressDrawable =  new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{                		
                		activeBgBottom,
                		lightActiveBgBottom
                		});
        ((GradientDrawable) progressDrawable).setCornerRadius(dp(context, 100));
        ClipDrawable clipProgress = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        return new LayerDrawable(new Drawable[] { bgDrawable, clipProgress });
    }
    
    /**
     * Active gradient with 3dp corners on all sides, from roundedGradient; no stroke is drawn.
     */
    public Drawable roundedOutlineDrawable(Context context){
		return roundedGradient(context, 3, CornerMode.ALL_CORNERS);
	}
	
	/**
	 * Same output as activeGradient; fieldGradientSelector uses this one.
	 */
	public Drawable activeGradientPlain(Context context) {
		loadThemeColors(context);
  		return new GradientDrawable(
  				GradientDrawable.Orientation.TOP_BOTTOM,
               new int[] { activeBgTop, activeBgBottom });
	}
	
	/**
	 * Gradient from lightActiveBgBottom at the top to white at the bottom, outlined 1dp in
	 * activeBgBottom, with 3dp corners.
	 */
	public Drawable errorBorderLayer(Context context){
		loadThemeColors(context);
		GradientDrawable d = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { 
						lightActiveBgBottom, 
						resolveColor(context, ColorResources.white)
						});
		d.setStroke(dp(context, 1), activeBgBottom);
		d.setCornerRadius(dp(context, 3));
		return d;
	}
	
	/**
	 * The resource-only red counterpart of errorBorderLayer: light_red to white, with a 1dp red
	 * stroke and 3dp corners.
	 */
	public Drawable redFieldDrawable(Context context){
		GradientDrawable d = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { 
						resolveColor(context, ColorResources.light_red), 
						resolveColor(context, ColorResources.white)
						});
		d.setStroke(dp(context, 1), resolveColor(context, ColorResources.red));
		d.setCornerRadius(dp(context, 3));
		return d;
	}
	
	/**
	 * Default-button gradient with 3dp corners on all sides.
	 */
	public Drawable defaultRoundedDrawable(Context context) {
    	return defaultButtonRounded(context, 3, CornerMode.ALL_CORNERS); 
    }
    
    /**
     * Field gradient with a 1dp stroke and 3dp corners on all sides.
     */
    public Drawable checkedCornerDrawable(Context context) {
    	return fieldRounded(context, 3, CornerMode.ALL_CORNERS);
    }
    
    /**
     * Calls fieldRoundedDown, so the gradient runs BOTTOM_TOP.
     */
    public Drawable fieldRoundedUp(Context context) {
    	return fieldRoundedDown(context, 3, CornerMode.ALL_CORNERS);
    }
    
    /**
     * BOTTOM_TOP reverses fieldGradient: field_bg_top is drawn at the bottom edge. The stroke and
     * its cast match fieldGradient.
     */
    public Drawable fieldGradientUp(Context context) {
		Drawable d = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] { 
                		resolveColor(context, ColorResources.field_bg_top), 
                		resolveColor(context, ColorResources.field_bg_bottom)
                		});
        ((GradientDrawable)d).setStroke(dp(context, 1), resolveColor(context, ColorResources.field_bg_stroke));
		return d;
    }
    
    /**
     * Default-button gradient with a 10dp radius; defaultButtonSelector pairs it with
     * activeRounded10.
     */
    public Drawable defaultButtonRounded10(Context context) {
    	GradientDrawable d = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
						resolveColor(context, ColorResources.default_button_bg_top),
                		resolveColor(context, ColorResources.default_button_bg_bottom)
                        });
    	d.setCornerRadius(dp(context, 10));
        return d;
    }
    
    /**
     * Solid activeBgBottom with the same 10dp radius, so the press state keeps the same outline.
     */
    public Drawable activeRounded10(Context context){
		loadThemeColors(context);
		GradientDrawable d = new GradientDrawable();
		d.setColor(activeBgBottom);
	    d.setCornerRadius(dp(context, 10));
	    return d;
	}
    
    /**
     * Transparent fill with only a 1dp field_bg_stroke outline and 3dp corners.
     */
    public Drawable fieldOutlineRounded(Context context) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(resolveColor(context, ColorResources.trans));
		d.setStroke(dp(context, 1), resolveColor(context, ColorResources.field_bg_stroke));
	    d.setCornerRadius(dp(context, 3));
	    return d;
	}
	    
    /**
     * Framework Color constants: opaque black at the top, fading to fully transparent at the
     * bottom.
     */
    public Drawable scrimBlackGradient(Context context) {
    	return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{
                		Color.BLACK,
                		Color.TRANSPARENT
                        });
    }
    
    /**
     * Pressed or checked shows the active gradient; otherwise the room-controls fill. Both use the
     * same 3dp radius and mode, so the shapes match when they swap.
     */
    public Drawable pressedCheckedRoundedSelector(Context context) {
        return statesDrawable(
				new int[] { android.R.attr.state_pressed, android.R.attr.state_checked }, 
				roomControlsRounded(context, 3, CornerMode.ALL_CORNERS),
				roundedGradient(context, 3, CornerMode.ALL_CORNERS));	
    }
    
    /**
     * Oval in room_controls_button_bg with a 3dp stroke in white_05_percent.
     */
    public Drawable roomControlsButton(Context context) {
    	GradientDrawable b = new GradientDrawable();
        b.setColor(resolveColor(context, ColorResources.room_controls_button_bg));
        b.setStroke(dp(context, 3), resolveColor(context, ColorResources.white_05_percent));
        b.setShape(GradientDrawable.OVAL);
        return b;
	}
    
    /**
     * Left-rounded version of pressedCheckedRoundedSelector.
     */
    public Drawable leftRoundedSelector(Context context) {
        return statesDrawable(
				new int[] { android.R.attr.state_pressed, android.R.attr.state_checked }, 
				roomControlsRounded(context, 3, CornerMode.LEFT_CORNERS),
				roundedGradient(context, 3, CornerMode.LEFT_CORNERS));
    }
	
    /**
     * Right-rounded version of pressedCheckedRoundedSelector.
     */
    public Drawable rightRoundedSelector(Context context) {
        return statesDrawable(
				new int[] { android.R.attr.state_pressed, android.R.attr.state_checked }, 
				roomControlsRounded(context, 3, CornerMode.RIGHT_CORNERS),
				roundedGradient(context, 3, CornerMode.RIGHT_CORNERS));
    }
    
    /**
     * A radius of 0 gives square corners on both the resting and highlighted shapes.
     */
    public Drawable squareSelector(Context context) {
    	return statesDrawable(
				new int[] { android.R.attr.state_pressed, android.R.attr.state_checked }, 
				roomControlsRounded(context, 0, CornerMode.ALL_CORNERS),
				roundedGradient(context, 0, CornerMode.ALL_CORNERS));
    }
    
    /**
     * The same rc_icon_dark image, inset 12dp on each side, sits over the oval default gradient at
     * rest and over the active oval while pressed. Each layer gets its own loaded instance of the
     * image.
     */
    public Drawable rcIconLayer(Context context){
		Drawable defaultButtonGradient = defaultButtonGradient(context);
		InsetDrawable buttonIcon = new InsetDrawable(
				context.getResources().getDrawable(DrawableResources.rc_icon_dark), 
				dp(context, 12), dp(context, 12), 
				dp(context, 12), dp(context, 12)); 
		LayerDrawable activities = new LayerDrawable(new Drawable[] { defaultButtonGradient, buttonIcon });
		
		Drawable activeGradient = rectActiveGradient(context);		
		InsetDrawable buttonIconActive = new InsetDrawable(
				context.getResources().getDrawable(DrawableResources.rc_icon_dark), 
				dp(context, 12), dp(context, 12), 
				dp(context, 12), dp(context, 12)); 
		LayerDrawable activitiesActive = new LayerDrawable(new Drawable[] { activeGradient, buttonIconActive });
		
		return pressedStateDrawable(activities, activitiesActive);
	}
	
	/**
	 * Same structure as rcIconLayer, using the services_dark image.
	 */
	public Drawable servicesIconLayer(Context context){
		Drawable defaultButtonGradient = defaultButtonGradient(context);
		InsetDrawable buttonIcon = new InsetDrawable(
				context.getResources().getDrawable(DrawableResources.services_dark), 
				dp(context, 12), dp(context, 12), 
				dp(context, 12), dp(context, 12)); 
		LayerDrawable activities = new LayerDrawable(new Drawable[] { defaultButtonGradient, buttonIcon });
		
		Drawable activeGradient = rectActiveGradient(context);		
		InsetDrawable buttonIconActive = new InsetDrawable(
				context.getResources().getDrawable(DrawableResources.services_dark), 
				dp(context, 12), dp(context, 12), 
				dp(context, 12), dp(context, 12)); 
		LayerDrawable activitiesActive = new LayerDrawable(new Drawable[] { activeGradient, buttonIconActive });
		
		return pressedStateDrawable(activities, activitiesActive);
	}
	
	/**
	 * Frames last 200, 200, 200 and 500 ms, so one cycle takes 1100 ms. oneShot keeps its default
	 * of false, so the sequence repeats, and nothing animates until the caller calls start.
	 */
	public Drawable roomKeyUnlockAnimation(Context context) {
		AnimationDrawable frames = new AnimationDrawable();
        frames.addFrame(context.getResources().getDrawable(DrawableResources.room_key_unlock_frame_0), 200);
        frames.addFrame(context.getResources().getDrawable(DrawableResources.room_key_unlock_frame_1), 200);
        frames.addFrame(context.getResources().getDrawable(DrawableResources.room_key_unlock_frame_2), 200);
        frames.addFrame(context.getResources().getDrawable(DrawableResources.room_key_unlock_frame_3), 500);        
        return frames;
	}
	
	/**
	 * Activated gives activeBgFont; every other state gets sectionFont.
	 */
	public ColorStateList activatedTextColors(Context context) {
		loadThemeColors(context);
        ColorStateList activeTextColor = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_activated},
                new int[]{}},
        new int[]{
        		activeBgFont,
                sectionFont
                });
        return activeTextColor;
    }
	
	/**
	 * A dark gray track under an activeBgBottom fill, both rounded 8dp. setId tags layer 0 as the
	 * background and layer 1 as the progress, the ids ProgressBar looks up to find the part whose
	 * level it changes. The ClipDrawable then shows the fill from the left in proportion to that
	 * level, 0 to 10000.
	 */
	public Drawable progressLayer(Context context){
		loadThemeColors(context);
		GradientDrawable backDrawable = new GradientDrawable();
    	backDrawable.setCornerRadius(dp(context, 8));
		backDrawable.setColor(resolveColor(context, ColorResources.dark_gray));
    	GradientDrawable progDrawable = new GradientDrawable();
    	progDrawable.setCornerRadius(dp(context, 8));
		progDrawable.setColor(activeBgBottom);
		
		Drawable clipProgDrawable = new ClipDrawable(
				progDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);				
		LayerDrawable progressLayer = new LayerDrawable(new Drawable[] { backDrawable, clipProgDrawable } );
		progressLayer.setId(0, android.R.id.background);
		progressLayer.setId(1, android.R.id.progress);
		return progressLayer;
	}
	
	/**
	 * star_off at rest and star_on while activated.
	 */
	public Drawable starSelector(Context context) {
		return activatedStateDrawable(
				context, 
				DrawableResources.star_off, 
				DrawableResources.star_on);
	}
	
	/**
	 * Oval filled with blue_light; grayLightDrawable and greenLightDrawable below do the same with
	 * their own resource colors.
	 */
	public Drawable blueLightDrawable(Context context) {    	
    	return solidDrawable(resolveColor(context, ColorResources.blue_light));
    }
    
	public Drawable grayLightDrawable(Context context) {
		return solidDrawable(resolveColor(context, ColorResources.gray_light));
	}
	
	public Drawable greenLightDrawable(Context context) {
    	return solidDrawable(resolveColor(context, ColorResources.green_light));
	}
    
    /**
     * Reads base_bg through themeColor rather than loadThemeColors, so an unset attribute gives 0,
     * fully transparent, not defaultBaseBg.
     */
    public Drawable baseBgRounded(Context context) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(themeColor(context, StyleAttrResources.base_bg));
        d.setCornerRadius(dp(context, 3));
        return d;
    }
    
    /**
     * BOTTOM_TOP puts red_gradient_start at the bottom and red_gradient_end at the top; dpValue
     * sets one radius for all corners.
     */
    public Drawable redGradientRounded(Context context, int dpValue) {
    	GradientDrawable d = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{
                		resolveColor(context, ColorResources.red_gradient_start), 
                		resolveColor(context, ColorResources.red_gradient_end)
                		});
    	d.setCornerRadius(dp(context, dpValue));
    	return d;
    }
    
    /**
     * Field gradient with a 1dp stroke. The corner switch matches roundedGradient, so a field and
     * an active shape built with the same dpValue and mode have identical outlines.
     */
    public Drawable fieldRounded(Context context, int dpValue, CornerMode mode) {
    	GradientDrawable d = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { 
						resolveColor(context, ColorResources.field_bg_top), 
						resolveColor(context, ColorResources.field_bg_bottom)
						});
        d.setStroke(dp(context, 1), resolveColor(context, ColorResources.field_bg_stroke));
    	switch (mode){
    	case ALL_CORNERS:
    		d.setCornerRadius(dp(context, dpValue));
    		break;
    	case LEFT_CORNERS:
    		d.setCornerRadii(leftCornerRadii(context, dpValue));
    		break;
    	case RIGHT_CORNERS:
    		d.setCornerRadii(rightCornerRadii(context, dpValue));
    		break;
    	}
    	
    	return d;
	}

    /**
     * Transparent at the top, fading to opaque black at the bottom.
     */
    public Drawable transBlackGradient(Context context) {		
    	return new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { 
                		resolveColor(context, ColorResources.trans), 
                		resolveColor(context, ColorResources.black)
                		});
	}
    
    /**
     * Pressed-state counterpart of redGradientRounded, with the same orientation and radius rule.
     */
    public Drawable redPressedGradientRounded(Context context, int dpValue) {
    	GradientDrawable d = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] { 
                		resolveColor(context, ColorResources.red_pressed_gradient_start), 
                		resolveColor(context, ColorResources.red_pressed_gradient_end)
                		});
    	d.setCornerRadius(dp(context, dpValue));
    	return d;
    }
    
    /**
     * Only the orientation differs from fieldRounded: BOTTOM_TOP puts field_bg_top at the bottom
     * edge.
     */
    public Drawable fieldRoundedDown(Context context, int dpValue, CornerMode mode) {
    	GradientDrawable d = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] { 
                		resolveColor(context, ColorResources.field_bg_top), 
                		resolveColor(context, ColorResources.field_bg_bottom)
                		});
    	d.setStroke(dp(context, 1), resolveColor(context, ColorResources.field_bg_stroke));
    	switch (mode){
    	case ALL_CORNERS:
    		d.setCornerRadius(dp(context, dpValue));
    		break;
    	case LEFT_CORNERS:
    		d.setCornerRadii(leftCornerRadii(context, dpValue));
    		break;
    	case RIGHT_CORNERS:
    		d.setCornerRadii(rightCornerRadii(context, dpValue));
    		break;
    	}
    	
    	return d;
    }
    
    /**
     * browser_back at rest and browser_back_press while pressed.
     */
    public Drawable browserBackSelector(Context context) {
        return pressedStateDrawable(
                context, 
                DrawableResources.browser_back, 
                DrawableResources.browser_back_press);
    }
    
    /**
     * Same fill and 3dp stroke as roomControlsButton, but a rectangle whose corners follow mode.
     * The pressed/checked selectors above use it as their resting state.
     */
    public Drawable roomControlsRounded(Context context, int dpValue, CornerMode mode) {
		GradientDrawable b = new GradientDrawable();
        b.setColor(resolveColor(context, ColorResources.room_controls_button_bg));
        b.setStroke(dp(context, 3), resolveColor(context, ColorResources.white_05_percent));
        switch (mode){
    	case ALL_CORNERS:
    		b.setCornerRadius(dp(context, dpValue));
    		break;
    	case LEFT_CORNERS:
    		b.setCornerRadii(leftCornerRadii(context, dpValue));
    		break;
    	case RIGHT_CORNERS:
    		b.setCornerRadii(rightCornerRadii(context, dpValue));
    		break;
    	}
    	return b;
	}
    
    /**
     * browser_forward at rest and browser_forward_press while pressed.
     */
    public Drawable browserForwardSelector(Context context) {
        return pressedStateDrawable(
                context, 
                DrawableResources.browser_forward, 
                DrawableResources.browser_forward_press);
    }

	/**
	 * printer_light at rest and printer_dark while pressed.
	 */
	public Drawable printerSelector(Context context){
    	return pressedStateDrawable(context, 
    			DrawableResources.printer_light, 
    			DrawableResources.printer_dark);
	}
	
	/**
	 * browser_refresh at rest and browser_refresh_pressed while pressed.
	 */
	public Drawable browserRefreshSelector(Context context) {		
		return pressedStateDrawable(context, 
				DrawableResources.browser_refresh, 
				DrawableResources.browser_refresh_pressed);		
	}
    
	
	/**
	 * export_light at rest and export_dark while pressed.
	 */
	public Drawable exportSelector(Context context){
    	return pressedStateDrawable(context, 
    			DrawableResources.export_light, 
    			DrawableResources.export_dark);
	}		

	/**
	 * Pressed gives activeBgBottom; the fallback uses announcementFont.
	 */
	public ColorStateList pressedColors(Context context){
    	loadThemeColors(context);
    	ColorStateList csl = new ColorStateList(
    			new int[][] {
    				new int[] { android.R.attr.state_pressed },
    				new int[] { }
    			}, 
    			new int[] {
    				activeBgBottom, 
    				announcementFont
    			});
    	return csl;
    }
	
	/**
	 * Keyed on state_checked, and identical in output to leftDefaultSelector.
	 */
	public Drawable leftDefaultPressedSelector(Context context) {
        return checkedStateDrawable(
        		fieldRoundedDown(context, 3, CornerMode.LEFT_CORNERS), 
        		roundedGradient(context, 3, CornerMode.LEFT_CORNERS));
    }
     
    /**
     * Keyed on state_checked; the resting shape uses default-button colors instead of field
     * colors.
     */
    public Drawable leftActivatedSelector(Context context) {
        return checkedStateDrawable(
        		defaultButtonRounded(context, 3, CornerMode.LEFT_CORNERS), 
        		roundedGradient(context, 3, CornerMode.LEFT_CORNERS));
    }
     
    /**
     * Same two left-rounded shapes as leftDefaultPressedSelector, but swapped on press instead of
     * on checked.
     */
    public Drawable leftPressedStateDrawable(Context context) {
        return pressedStateDrawable(
        		fieldRoundedDown(context, 3, CornerMode.LEFT_CORNERS), 
        		roundedGradient(context, 3, CornerMode.LEFT_CORNERS));
    }

	/**
	 * Field shape at rest and active shape while pressed, both rounded 3dp on all corners.
	 */
	public Drawable roundedPressedSelector(Context context){
    	return pressedStateDrawable(
    			fieldRoundedDown(context, 3, CornerMode.ALL_CORNERS), 
    			roundedGradient(context, 3, CornerMode.ALL_CORNERS));
    }
    
    /**
     * Reacts to state_pressed, not activated, using default-button colors at rest.
     */
    public Drawable roundedActivatedSelector(Context context){
    	return pressedStateDrawable(
    			defaultButtonRounded(context, 3, CornerMode.ALL_CORNERS), 
    			roundedGradient(context, 3, CornerMode.ALL_CORNERS));
    }

	/**
	 * Keyed on state_checked, and identical in output to rightDefaultSelector.
	 */
	public Drawable rightPressedSelector(Context context) {
        return checkedStateDrawable(
        		fieldRoundedDown(context, 3, CornerMode.RIGHT_CORNERS), 
        		roundedGradient(context, 3, CornerMode.RIGHT_CORNERS));
    }
     
    /**
     * Right-rounded counterpart of leftActivatedSelector.
     */
    public Drawable rightActivatedSelector(Context context) {
        return checkedStateDrawable(
        		defaultButtonRounded(context, 3, CornerMode.RIGHT_CORNERS), 
        		roundedGradient(context, 3, CornerMode.RIGHT_CORNERS));
    }
     
    /**
     * Right-rounded shapes swapped on press.
     */
    public Drawable rightDefaultPressedSelector(Context context) {
        return pressedStateDrawable(
        		fieldRoundedDown(context, 3, CornerMode.RIGHT_CORNERS), 
        		roundedGradient(context, 3, CornerMode.RIGHT_CORNERS));
    }
    
    /**
     * Rectangular button gradient at rest and the rectangular active gradient while checked;
     * neither shape is rounded.
     */
    public Drawable topGradientSelector(Context context) {
        return checkedStateDrawable(buttonGradient(context), activeGradient(context));
    }
     
    public Drawable leftDefaultSelector(Context context) {
        return checkedStateDrawable(
        		fieldRoundedDown(context, 3, CornerMode.LEFT_CORNERS), 
        		roundedGradient(context, 3, CornerMode.LEFT_CORNERS));
    }
     
    /**
     * BOTTOM_TOP field gradient at rest and the plain active gradient while checked.
     */
    public Drawable fieldGradientSelector(Context context) {
        return checkedStateDrawable(fieldGradientUp(context), activeGradientPlain(context));
    }
     
    public Drawable rightDefaultSelector(Context context) {
        return checkedStateDrawable(
        		fieldRoundedDown(context, 3, CornerMode.RIGHT_CORNERS), 
        		roundedGradient(context, 3, CornerMode.RIGHT_CORNERS));
    }
    
    /**
     * Red gradients with 3dp corners, with the pressed pair showing while pressed;
     * roundedTopSelector below is the same with 10dp.
     */
    public Drawable roundedDefaultSelector(Context context) {
        return pressedStateDrawable(
        		redGradientRounded(context, 3), 
        		redPressedGradientRounded(context, 3));
    }
     
    /**
     * Default-button gradient at rest and solid activeBgBottom while pressed, both rounded 10dp.
     */
    public Drawable defaultButtonSelector(Context context) {
        return pressedStateDrawable(defaultButtonRounded10(context), activeRounded10(context));
    }

    public Drawable roundedTopSelector(Context context) {
    	return pressedStateDrawable(
    			redGradientRounded(context, 10), 
    			redPressedGradientRounded(context, 10));
    }

	/**
	 * Checked gives activeBgFont; the resting color is the fixed default_button_bg_font resource.
	 */
	public ColorStateList checkedButtonColors(Context context) {
		loadThemeColors(context);
        ColorStateList checkedColors = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}},
        new int[]{
        		activeBgFont,
                resolveColor(context, ColorResources.default_button_bg_font)
                });
        return checkedColors;
	}
	
	
}
