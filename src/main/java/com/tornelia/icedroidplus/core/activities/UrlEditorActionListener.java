/*
 * Runs when the keyboard's Go action fires in the address field. It turns the typed text into a
 * URL, writes that URL back to the field, loads it in the web view, then removes focus and hides
 * the soft keyboard.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class UrlEditorActionListener implements TextView.OnEditorActionListener
{
    final BrowserIceActivity activity;

    UrlEditorActionListener(BrowserIceActivity _owner)
    {
        this.activity=_owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        // IME action "go"
        if (actionId==EditorInfo.IME_ACTION_GO)
        {
            String url=this.activity.addressField.getText().toString();
            if (!url.startsWith("http://") && !url.startsWith("https://"))
            {
                // Input whose host part ends with a known domain is opened as an address, anything else is searched for
                boolean isSearch=true;
                // The host is everything before the first slash, for example example.com/a/b gives
                // example.com; text without a slash is checked whole.
                String host=url.split("/",2)[0];
                for (String domain : BrowserIceActivity.topLevelDomains)
                {
                    if (host.endsWith(domain))
                    {
                        url="http://"+url;
                        isSearch=false;
                        break;
                    }
                }
                if (isSearch)
                {
                    try
                    {
                        // For example cheap hotels is encoded as cheap+hotels in the q parameter;
                        // if encoding throws, url keeps the raw typed text and that is loaded.
                        url="http://www.google.com/search?q="+URLEncoder.encode(url,"UTF-8")+"&safe=active";
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            this.activity.addressField.setText(url);
            this.activity.webView.loadUrl(url);
            this.activity.addressField.clearFocus();
            ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.addressField.getWindowToken(),0);
            return true;
        }
        // Any other action returns false, so the text view handles it in its default way.
        return false;
    }
}
