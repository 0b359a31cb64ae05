/*
 * Opens the fragment's request dialog for its current sub-section, passing the shown section title
 * as the course name.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class RequestClickListener implements View.OnClickListener
{
    final InfoFragment fragment;

    RequestClickListener(InfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.showRequestDialog(fragment.subSection, fragment.sectionTitle.getText().toString());
    }
}
