/*
 * Shows a list of strings as checkable rows and records which one matches the preselected value
 * given at construction. The index is found once in the constructor and exposed through
 * getSelectedIndex; the row views only show the text, with background and colours set when a row
 * is first inflated.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.CheckedTextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerAdapter extends SelectableAdapter
{
    private Context context;

    private LayoutInflater inflater;

    private List items = new ArrayList();

    /**
     * Stays -1 when the selected item is null or matches no entry.
     */
    private int selectedIndex = -1;

    public OptionsPickerAdapter( Context context, List items, String selectedItem )
    {
        this.context = context;
        inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        this.items.addAll( items );

        // First match wins: items A, B, B with selection B give index 1. Items must be Strings, or
        // the cast fails.
        for ( int i = 0; i < this.items.size(); i++ )
        {
            if ( selectedItem != null )
            {
                if ( ( ( String ) this.items.get( i ) ).equals( selectedItem ) )
                {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    public int getSelectedIndex()
    {
        return this.selectedIndex;
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem( int position )
    {
        return this.items.get( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        OptionsViewHolder holder = null;
        if ( convertView == null )
        {
            holder = new OptionsViewHolder( this );
            convertView = this.inflater.inflate( LayoutResources.options_picker_item, null );
            holder.text = ( CheckedTextViewPlus ) convertView.findViewById( ResourceIds.optionspicker_item );
            holder.text.setBackgroundDrawable( helper.checkedRoundBackground( context ) );
            holder.text.setTextColor( helper.checkedTextColorList( context ) );
            convertView.setTag( holder );
        }
        else
        {
            holder = ( OptionsViewHolder ) convertView.getTag();
        }
        // Each item is cast to CharSequence, which a String satisfies.
        holder.text.setText( ( CharSequence ) ( this.items.get( position ) ) );
        return convertView;
    }
}
