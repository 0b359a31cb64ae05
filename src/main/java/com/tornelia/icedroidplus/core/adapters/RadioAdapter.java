/*
 * Lists radio countries as checkable rows showing each country's name. The item list is copied at
 * construction, and rows are inflated from the radio item layout, whose text view gets its
 * checked-state colours once and is then reused through a RadioViewHolder stored in the view's
 * tag.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.CheckedTextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.RadioCountry;

import java.util.ArrayList;
import java.util.List;

public class RadioAdapter extends SelectableAdapter
{
    private Context context;

    private LayoutInflater inflater;

    private List items = new ArrayList();

    public RadioAdapter( Context context, List items )
    {
        super();
        this.context = context;
        this.items.addAll( items );
        inflater = ( LayoutInflater ) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem( int position )
    {
        // Returns the RadioCountry itself, while the id below is just the position.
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
        RadioViewHolder holder = null;

        if ( convertView == null )
        {
            convertView = this.inflater.inflate( LayoutResources.radio_item, null );
            holder = new RadioViewHolder( this );
            holder.label = ( CheckedTextViewPlus ) convertView.findViewById( ResourceIds.radioItem_item );
            // The colour list is set only at inflation; recycled rows keep it, so each bind only
            // changes the text.
            holder.label.setTextColor( helper.checkedTextColors( this.context ) );
            convertView.setTag( holder );
        }
        else
        {
            holder = ( RadioViewHolder ) convertView.getTag();
        }

        holder.label.setText( ( ( RadioCountry ) this.items.get( position ) ).name );

        return convertView;
    }

}
