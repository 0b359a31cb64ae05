package com.tornelia.icedroidplus.core.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.activities.BrowserIceActivity;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;

/**
 * Opens tapped URL spans itself: in BrowserIceActivity on tablets, otherwise through a VIEW
 * intent.
 */
public class LinkClickMovement extends LinkMovementMethod {
	
	private static LinkClickMovement instance = new LinkClickMovement();
    /**
     * This is shared by every text view that uses the instance, and the last caller of
     * getMovementMethod wins.
     */
    private static Context context;
    
    public LinkClickMovement() {}

    public static MovementMethod getMovementMethod(Context context1)
    {
        context = context1.getApplicationContext();
        return instance;
    }

    public boolean onTouchEvent(TextView textview, Spannable spannable, MotionEvent motionevent)
    {
        boolean flag = true;
        if(motionevent.getAction() == MotionEvent.ACTION_UP){
            int i = (int)motionevent.getX();
            int j = (int)motionevent.getY();
            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll, then finds the character offset.
            int k = i - textview.getTotalPaddingLeft();
            int l = j - textview.getTotalPaddingTop();
            int i1 = k + textview.getScrollX();
            int j1 = l + textview.getScrollY();
            Layout layout = textview.getLayout();
            int k1 = layout.getOffsetForHorizontal(layout.getLineForVertical(j1), i1);
            URLSpan aurlspan[] = (URLSpan[])spannable.getSpans(k1, k1, android.text.style.URLSpan.class);
            // Only the first span at the offset is used. Misses and all non-UP events fall through
            // to the default handling.
            if(aurlspan.length != 0){
                String s = aurlspan[0].getURL();
                if(HttpUtility.isTablet(context))
                {
                    Intent intent = new Intent(context, BrowserIceActivity.class);
                    intent.putExtra("url", s);
                    textview.getContext().startActivity(intent);
                } else
                {
                    Uri uri = Uri.parse(s);
                    Intent intent1 = new Intent("android.intent.action.VIEW", uri);
                    textview.getContext().startActivity(intent1);
                }
                return flag;
            }
        }
        flag = super.onTouchEvent(textview, spannable, motionevent);
        return flag;
    }
    
}
