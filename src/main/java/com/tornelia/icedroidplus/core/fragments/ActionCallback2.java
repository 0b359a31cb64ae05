/*
 * Declares one callback type whose single method, onComplete, takes no arguments and returns
 * nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

public interface ActionCallback2 {
	public void onComplete();
}
