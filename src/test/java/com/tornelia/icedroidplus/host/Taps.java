package com.tornelia.icedroidplus.host;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.GenericMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * What a guest taps, found by what the screen shows: a home tile, a row of a list or grid, a
 * dialog's window.
 */
public final class Taps {
	private Taps() {
	}

	/**
	 * Taps the row showing the text (a menu card: its title) in a list under root, once it is in and
	 * the list answers; lets no time pass after, so a screen it asks for is still to be read.
	 */
	public static void tap(AppHost host, View root, String text) throws Exception {
		host.until(() -> lists(root, new ArrayList<AdapterView<?>>()).stream().anyMatch(list -> tryItem(host, list, text)), 30000);
	}

	/** Taps the row of the list that shows the text once it is in, then lets the app run. */
	public static void item(AppHost host, AdapterView<?> list, String text) throws Exception {
		tap(host, list, text);
		host.settle();
	}

	/** Taps the row showing the text in any list of the current screen, once it is in. */
	public static void item(AppHost host, String text) throws Exception {
		tap(host, host.current.getWindow().getDecorView(), text);
		host.settle();
	}

	/** Taps a home tile once the menus are in; on tablets the menu pages are turned until it shows. */
	public static void tile(AppHost host, String title) throws Exception {
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; host.step()) {
			ViewPager pager = (ViewPager) host.current.findViewById(ResourceIds.menusViewPager);
			AdapterView<?> grid = (AdapterView<?>) host.current.findViewById(ResourceIds.menusList);
			for (int page = 0; pager != null && pager.getAdapter() != null && page < pager.getAdapter().getCount(); page++) {
				pager.setCurrentItem(page, false);
				host.settle();
				for (AdapterView<?> list : lists(pager, new ArrayList<AdapterView<?>>()))
					if (tryItem(host, list, title)) {
						host.settle();
						return;
					}
			}
			if (pager == null && grid != null && tryItem(host, grid, title)) {
				host.settle();
				return;
			}
		}
		throw new AssertionError("no tile " + title);
	}

	/** The window of the dialog shown under the tag. */
	public static View dialog(Activity activity, String tag) {
		return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
	}

	/** The texts shown under the view, in layout order. */
	public static List<String> texts(AppHost host, View root) {
		List<String> texts = new ArrayList<String>();
		host.collectTexts(root, texts);
		return texts;
	}

	/** The texts of all rows of the list, scrolled into view or not. */
	public static List<String> rows(AppHost host, AdapterView<?> list) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) host.collectTexts(list.getAdapter().getView(i, null, list), texts);
		return texts;
	}

	private static boolean tryItem(AppHost host, AdapterView<?> list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			View row = list.getAdapter().getView(i, null, list);
			// a list that does not answer yet (no listener) is tried again
			if (texts(host, row).contains(text) || (item instanceof GenericMenu && text.equals(((GenericMenu) item).menuTitle)))
				return list.performItemClick(row, i, list.getItemIdAtPosition(i));
		}
		return false;
	}

	private static List<AdapterView<?>> lists(View view, List<AdapterView<?>> found) {
		if (view instanceof AdapterView && view.isShown()) found.add((AdapterView<?>) view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			lists(((ViewGroup) view).getChildAt(i), found);
		return found;
	}
}
