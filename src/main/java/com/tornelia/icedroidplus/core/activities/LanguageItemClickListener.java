/*
 * Handles a pick in the language popup. It closes the popup, shows the picked language's name and
 * flag on the dashboard and stores its id as the language preference. When the id differs from the
 * current one, it resets the Language singleton and restarts IceApplication with the same intent
 * extras, so all content is loaded in the new language.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.ImageManager;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

class LanguageItemClickListener implements AdapterView.OnItemClickListener
{
    final LanguagePickerClickListener owner;

    LanguageItemClickListener (LanguagePickerClickListener owner)
    {
        this.owner = owner;
    }

    public void onItemClick (AdapterView parent, View view, int position, long id)
    {
        //getting the list item at the position of click
        owner.activity.firstPopup.dismiss();
        // The adapter items are Language objects, so the cast gives the entry that was clicked.
        owner.activity.languageInfo = (Language) parent.getItemAtPosition (position);
        owner.activity.languageNameLabel.setText (owner.activity.languageInfo.displayName);

        // The flag image is loaded into the dashboard's flag view from the picked language's flag
        // reference.
        ImageManager.getInstance ().displayImage (
            owner.activity,
            owner.activity.languageInfo.languageFlag,
            owner.activity.languageFlag
        );

        // The current id is read before the preference is overwritten, so the comparison below is
        // against the old choice.
        String oldLanguage = Language.getInstance().currentGuid(owner.activity.context);
        // The preference is written even when the same language is picked again; only the relaunch
        // is skipped.
        PreferenceStore.setStringPreference(owner.activity.context, "language", owner.activity.languageInfo.languageId);
        // Reload the application when a different language was picked.
        if (!owner.activity.languageInfo.languageId.equals(oldLanguage))
        {
            // The selection is reset; the relaunch loads the language data again for the new choice.
            Language.reset();
            // Copying the current extras keeps the launch parameters, such as a remote settings
            // URL, for the restarted app.
            Intent intent = new Intent(owner.activity, IceApplication.class);
            intent.putExtras(owner.activity.getIntent());
            owner.activity.startActivity(intent);
            // Finishing the dashboard removes the screen that was built in the old language.
            owner.activity.finish();
        }
    }
}
