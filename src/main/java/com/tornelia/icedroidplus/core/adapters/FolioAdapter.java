/*
 * Feeds an adapter view with one row per OrderInfo, showing its type, its due date and time
 * reformatted, and its price as currency. Rows follow the view-holder pattern: the first bind
 * inflates the layout, looks up the three text views and sets their colour lists once, then stores
 * them in the view's tag so recycled views skip the lookups.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.OrderInfo;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FolioAdapter extends SelectableAdapter
{

    /**
     * Private copy of the caller's list, filled once in the constructor, so later changes to the
     * caller's list do not reach the adapter; each element is cast to OrderInfo when drawn.
     */
    private List items = new ArrayList();

    private Context context;

    private LayoutInflater inflater;

    public FolioAdapter( Context context, List items )
    {
        super();
        this.context = context;
        this.inflater = ( LayoutInflater ) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.items.addAll( items );
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem( int position )
    {
        return items.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        FolioViewHolder viewHolder = null;
        if ( convertView == null )
        {
            convertView = this.inflater.inflate( LayoutResources.folio_item_layout, null );
            viewHolder = new FolioViewHolder( this );
            viewHolder.itemName = ( TextViewPlus ) convertView.findViewById( ResourceIds.folioitemlayout_item );
            viewHolder.date = ( TextViewPlus ) convertView.findViewById( ResourceIds.folioitemlayout_date );
            viewHolder.charge = ( TextViewPlus ) convertView.findViewById( ResourceIds.folioitemlayout_charge);
            // Colours are set only at inflation because they are the same for every row; the item
            // name uses a different colour list from the date and charge.
            viewHolder.itemName.setTextColor( helper.pressedSelectedColors(this.context));
            viewHolder.date.setTextColor( helper.pressedSelectedTextColors(this.context));
            viewHolder.charge.setTextColor( helper.pressedSelectedTextColors(this.context));
            convertView.setTag( viewHolder );
        }
        else
        {
            viewHolder = ( FolioViewHolder ) convertView.getTag();
        }

        viewHolder.itemName.setText( ( ( OrderInfo ) this.items.get( position ) ).type );
        // Joins the due date and time with a space, then reformats the result to two-digit
        // month.day.year followed by a 12-hour time with an AM/PM marker.
        viewHolder.date.setText( DateUtils.reformatDate( ( ( OrderInfo ) this.items.get( position ) ).dueDate + " " + ( ( OrderInfo ) this.items.get( position ) ).dueTime, "MM.dd.yy h:mm a" ) );
        viewHolder.charge.setText( ( ( OrderInfo ) this.items.get( position ) ).price.formatCurrency() );

        return convertView;
    }

}
