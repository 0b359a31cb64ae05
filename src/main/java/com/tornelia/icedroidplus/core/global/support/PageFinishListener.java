/*
 * Callback that WebPageClient invokes after a page finishes loading, taking no arguments.
 */
package com.tornelia.icedroidplus.core.global.support;

public interface PageFinishListener {
	public void onPageFinished();
}
