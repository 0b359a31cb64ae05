/*
 * Movement method for TextViews that opens touched links itself. When a finger lifts over a
 * URLSpan it starts the app's browser activity on tablets or a standard view intent elsewhere, and
 * in all other cases it defers to LinkMovementMethod. One shared instance serves all views, and
 * getMovementMethod must be called first, because it stores the context used by the tablet check
 * and the browser intent.
 */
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

public class LinkClickMovement extends LinkMovementMethod {
	
	private static LinkClickMovement instance = new LinkClickMovement();
    /**
     * Static, so each getMovementMethod call overwrites it for all views; holds the application
     * context, not an activity.
     */
    private static Context context;
    
    public LinkClickMovement() {}

    public static MovementMethod getMovementMethod(Context ctx)
    {
        context = ctx.getApplicationContext();
        return instance;
    }

    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
    {
        boolean handled = true;
        if(event.getAction() == MotionEvent.ACTION_UP){
            int x = (int)event.getX();
            int y = (int)event.getY();
            // Touch coordinates are moved into layout space by removing padding and adding scroll,
            // e.g. x 120 with left padding 16 and scroll 30 gives 134.
            int innerX = x - widget.getTotalPaddingLeft();
            int innerY = y - widget.getTotalPaddingTop();
            int layoutX = innerX + widget.getScrollX();
            int layoutY = innerY + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(layoutY), layoutX);
            // Only spans covering the touched character count, and only the first of them is
            // opened.
            URLSpan links[] = buffer.getSpans(offset, offset, android.text.style.URLSpan.class);
            if(links.length != 0){
                String url = links[0].getURL();
                if(HttpUtility.isTablet(context))
                {
                    Intent intent = new Intent(context, BrowserIceActivity.class);
                    intent.putExtra("url", url);
                    widget.getContext().startActivity(intent);
                } else
                {
                    Uri uri = Uri.parse(url);
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                    widget.getContext().startActivity(viewIntent);
                }
                // Returning true consumes the lift, so LinkMovementMethod does not also act on the
                // link.
                return handled;
            }
        }
        handled = super.onTouchEvent(widget, buffer, event);
        return handled;
    }
    
}
