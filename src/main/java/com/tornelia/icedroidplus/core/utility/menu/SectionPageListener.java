/*
 * Forwards page selections from fragments wired by attachSectionListener to the owner's
 * pageListener, read at each call. It behaves like DelegatingPageListener and drops the call when
 * pageListener is null.
 */
package com.tornelia.icedroidplus.core.utility.menu;

import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;

class SectionPageListener implements OnWeatherSelectedListener {
    final SubmenuClickListener owner;

    SectionPageListener(SubmenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onWeatherSelected(BaseIceFragment fragment, String title, String url, float weight) {
        if (owner.pageListener != null)
            owner.pageListener.onWeatherSelected(fragment, title, url, weight);
    }
}
