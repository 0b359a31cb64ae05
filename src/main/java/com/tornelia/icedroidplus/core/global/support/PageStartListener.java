/*
 * Callback that WebPageClient invokes when a page starts loading, receiving its URL.
 */
package com.tornelia.icedroidplus.core.global.support;

public interface PageStartListener {
	public void onPageStarted(String url);
}
