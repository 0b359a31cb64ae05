/*
 * Replaces the fragment in a container within one transaction, optionally with fade animations and
 * a back-stack entry.
 */
package com.tornelia.icedroidplus.core.global.support;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.tornelia.icedroidplus.core.FragmentAnimResources;

public class FragmentHelper {
	public static void replaceFragment(FragmentManager fragmentManager, Fragment newFragment, int containerResId, String tag, boolean addToBackStack, boolean customAnimations) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (customAnimations) {
        	// The same fade pair serves entering, exiting and the reverse moves when Back pops the
        	// entry.
        	transaction.setCustomAnimations(FragmentAnimResources.fragment_fade_in,
            		FragmentAnimResources.fragment_fade_out,
            		FragmentAnimResources.fragment_fade_in,
            		FragmentAnimResources.fragment_fade_out);
        }
        if (addToBackStack) {
        	// The tag doubles as the back-stack name, so Back restores the previous fragment.
        	transaction.replace(containerResId, newFragment, tag).addToBackStack(tag);
        } else {
        	transaction.replace(containerResId, newFragment, tag);
        }
        // commit only schedules the transaction, so the new fragment is not yet attached when this
        // returns.
        transaction.commit();
	}
}
