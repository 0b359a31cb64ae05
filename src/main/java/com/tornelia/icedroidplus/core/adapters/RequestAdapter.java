/*
 * Lists requests as rows with a title, a status, a reformatted date and time, and content text.
 * The request list is copied at construction; each row is inflated once from the request layout,
 * its four text views are looked up and coloured, and they are then cached in a RequestViewHolder
 * stored in the view's tag, so recycled rows only get new text.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.RequestInfo;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RequestAdapter extends SelectableAdapter
{
    private Context context;

    /**
     * Filled only in the constructor; every element is cast to RequestInfo when read.
     */
    private List requests = new ArrayList();

    public RequestAdapter( Context context, List requests )
    {
        this.context = context;
        this.requests.addAll( requests );
    }

    public RequestInfo getRequest( int position )
    {
        return ( RequestInfo ) this.requests.get( position );
    }

    @Override
    public int getCount()
    {
        return this.requests.size();
    }

    @Override
    public Object getItem( int position )
    {
        return getRequest( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        RequestViewHolder holder = null;
        if ( convertView == null )
        {
            holder = new RequestViewHolder( this );
            convertView = LayoutInflater.from( this.context ).inflate( LayoutResources.request_item_layout, null );
            holder.title = ( TextViewPlus ) convertView.findViewById( ResourceIds.requestitemlayout_title );
            holder.status = ( TextViewPlus ) convertView.findViewById( ResourceIds.requestitemlayout_status );
            holder.date = ( TextViewPlus ) convertView.findViewById( ResourceIds.requestitemlayout_date );
            holder.content = ( TextViewPlus ) convertView.findViewById( ResourceIds.requestitemlayout_content );
            // Title, status and content share one colour list and the date uses the other, all set
            // once per inflated row.
            holder.title.setTextColor( helper.pressedSelectedColors( this.context ) );
            holder.status.setTextColor( helper.pressedSelectedColors( this.context ) );
            holder.date.setTextColor( helper.pressedSelectedTextColors( this.context ) );
            holder.content.setTextColor( helper.pressedSelectedColors( this.context ) );
            convertView.setTag( holder );
        }
        else
        {
            holder = ( RequestViewHolder ) convertView.getTag();
        }

        holder.title.setText( ( ( RequestInfo ) this.requests.get( position ) ).title );
        holder.status.setText( ( ( RequestInfo ) this.requests.get( position ) ).status );
        // Date and time are joined with a space before reformatting into two-digit month.day.year
        // and a 12-hour time with AM/PM, the same pattern the folio rows use.
        holder.date.setText( DateUtils.reformatDate( ( ( RequestInfo ) this.requests.get( position ) ).date + " " + ( ( RequestInfo ) this.requests.get( position ) ).time, "MM.dd.yy h:mm a" ) );
        holder.content.setText( ( ( RequestInfo ) this.requests.get( position ) ).content );

        return convertView;
    }

}
