/*
 * Opens the language picker as a popup over the dashboard. It inflates the popup layout, themes
 * its background and list selector, and fills the list with every known language through a
 * LanguageAdapter that marks the current one. It stores the popup in the activity's firstPopup
 * field, where LanguageItemClickListener dismisses it after a pick. The list is stored in the
 * activity's alarmList field.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.StyleResources;
import com.tornelia.icedroidplus.core.adapters.LanguageAdapter;
import com.tornelia.icedroidplus.core.global.domain.Language;

class LanguagePickerClickListener implements View.OnClickListener
{
    final DashboardIceActivity activity;

    LanguagePickerClickListener (DashboardIceActivity activity)
    {
        this.activity = activity;
    }

    public void onClick (View v)
    {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService (Context.LAYOUT_INFLATER_SERVICE);

        // No parent is given, so the layout parameters come from the PopupWindow created below.
        View customView = layoutInflater.inflate (LayoutResources.language_picker_popup_layout, null);


        // Set the main background.
        customView.findViewById (ResourceIds.languagepicker_main).setBackgroundDrawable (activity.themeHelper.sectionRoundedDrawable (activity.context));
        // Set the highlight for the selected list item.
        ((ListView) customView.findViewById (ResourceIds.languagepicker_languages)).setSelector (activity.themeHelper.checkedOverlay (activity.context));


        // The last argument makes the popup focusable, so it takes key input and the Back key can
        // close it.
        activity.firstPopup = new PopupWindow (
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        activity.alarmList = ((ListView) customView.findViewById (ResourceIds.languagepicker_languages));
        // The current language id is passed so the adapter can highlight the language in use.
        LanguageAdapter adapter = new LanguageAdapter (
                activity,
                Language.getInstance ().items,
                activity.globalDomain.languageId,
                LayoutResources.dashboard_language_item_layout
        );
        activity.alarmList.setAdapter (adapter);
        // The item listener gets this listener as owner, so it can reach the activity and its
        // popup.
        activity.alarmList.setOnItemClickListener (new LanguageItemClickListener (this));

        // Both dimensions wrap the content, so the popup takes the size of its list.
        activity.firstPopup.setWindowLayoutMode (
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );

        //Clear the default translucent background
        final Drawable emptyBackground = new BitmapDrawable();
        // A non-null background is set so the popup keeps handling touches outside it, while the
        // empty drawable stays invisible.
        activity.firstPopup.setBackgroundDrawable (emptyBackground);

        activity.firstPopup.setAnimationStyle (StyleResources.PopupAnimation);

        //Displaying the popup at the specified location, + offsets.
        activity.firstPopup.showAtLocation (
                activity.languageLayout,
                Gravity.BOTTOM | Gravity.LEFT,
                18,
                95
        );
    }
}
