/*
 * Click handler that opens a share dialog over the browser activity, offering the text currently
 * shown in its address field.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.fragments.ShareDialogFragment;

class BrowserShareClickListener implements View.OnClickListener
{
    final BrowserIceActivity activity;

    BrowserShareClickListener(BrowserIceActivity _owner)
    {
        this.activity=_owner;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle=new Bundle();
        // The fragment gets the address under the key content, read at the moment of the click, so
        // any text the user has typed but not submitted is shared too.
        bundle.putString("content",this.activity.addressField.getText().toString());
        ShareDialogFragment dialog=new ShareDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(this.activity.getFragmentManager(),"ShareDialogFragment");
        return;
    }
}
