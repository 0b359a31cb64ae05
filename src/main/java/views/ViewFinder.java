package views;

import android.app.Activity;
import android.view.View;

/**
 * Finds a child view by its id, under a root view or in an activity's content.
 */
public class ViewFinder {

	/**
	 * @return the view with the given id under root, or null if there is none.
	 */
	public static View findView(View root, int id) {
		return root.findViewById(id);
	}

	/**
	 * @return the view with the given id in the activity's content, or null if there is none.
	 */
	public static View findView(Activity activity, int id) {
		return activity.findViewById(id);
	}
}
