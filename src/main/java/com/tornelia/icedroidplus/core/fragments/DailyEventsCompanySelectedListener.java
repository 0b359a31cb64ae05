/*
 * Applies a company picked in the daily events popup: stores the matching MenuItem, shows the
 * name, closes the popup and reloads the events.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.PopupWindow;

import com.tornelia.android.widget.StringCallback;
import com.tornelia.icedroidplus.core.domain.MenuItem;

import java.util.List;

class DailyEventsCompanySelectedListener implements StringCallback {
    final OptionsPickerClickListener parent;
    final PopupWindow popupWindow;

    DailyEventsCompanySelectedListener(OptionsPickerClickListener parent, PopupWindow popupWindow)
    {
        this.parent = parent;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onResult(String value) {
        for (MenuItem menuItem : (List<MenuItem>) parent.fragment.companies)
        {
            // The first item whose menuName equals the picked text wins. If none matches,
            // selectedCompany keeps its previous value while the label still shows the new text.
            if (menuItem.menuName.equals(value))
            {
                parent.fragment.selectedCompany = menuItem;
                break;
            }
        }

        parent.fragment.companyView.setText(value);

        popupWindow.dismiss();

        parent.fragment.reloadEvents();
    }
}
