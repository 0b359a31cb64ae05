/*
 * Fills the tablet title and text panes from the tapped row, rendering the description through
 * Html.fromHtml.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.domain.GenericSubSection;

class SectionItemClickListener implements AdapterView.OnItemClickListener
{
    final InfoFragment fragment;

    SectionItemClickListener(InfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes the same list that showContent built the adapter from:
        // sectionItemDetails in section mode, otherwise generalSection.subSections, whose entries
        // are cast to GenericSubSection.
        if (fragment.useSections)
        {
            fragment.sectionTitle.setText(fragment.subSection.sectionItemDetails.get(position).itemName);
            fragment.sectionText.setText(Html.fromHtml(fragment.subSection.sectionItemDetails.get(position).itemDescription));
        }
        else
        {
            fragment.sectionTitle.setText(((GenericSubSection) fragment.generalSection.subSections.get(position)).sectionName);
            fragment.sectionText.setText(Html.fromHtml(((GenericSubSection) fragment.generalSection.subSections.get(position)).sectionDescription));
        }
    }
}
