/*
 * Lists printers, each a BlankInfo, as rows that show its second, third and fourth fields as
 * organisation name, model and address. The printer list is copied at construction, and rows are
 * reused through a PrinterViewHolder kept in each view's tag, whose three text views get their
 * colour lists once, when the row is inflated.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.BlankInfo;

import java.util.ArrayList;
import java.util.List;

public class PrinterAdapter extends SelectableAdapter
{
    private Context context;

    private List printers = new ArrayList();

    public PrinterAdapter( Context context, List printers )
    {
        this.context = context;
        this.printers.addAll( printers );
    }

    /**
     * Casts the stored element; getItem returns the same object through this method.
     */
    public BlankInfo getPrinter( int position )
    {
        return ( BlankInfo ) this.printers.get( position );
    }

    @Override
    public int getCount()
    {
        return this.printers.size();
    }

    @Override
    public Object getItem( int position )
    {
        return getPrinter( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        PrinterViewHolder holder = null;
        if ( convertView == null )
        {
            // Unlike the other holders here, this one keeps no reference to its adapter.
            holder = new PrinterViewHolder();
            convertView = LayoutInflater.from( this.context ).inflate( LayoutResources.printer_item_layout, null );
            holder.orgName = ( TextViewPlus ) convertView.findViewById( ResourceIds.printeritemlayout_orgname );
            holder.model = ( TextViewPlus ) convertView.findViewById( ResourceIds.printeritemlayout_model );
            holder.address = ( TextViewPlus ) convertView.findViewById( ResourceIds.printeritemlayout_address );
            // Name and address share one colour list and the model uses the other; recycled rows
            // keep these, so later binds only change text.
            holder.orgName.setTextColor( helper.pressedSelectedColors( this.context ) );
            holder.model.setTextColor( helper.pressedSelectedTextColors( this.context ) );
            holder.address.setTextColor( helper.pressedSelectedColors( this.context ) );
            convertView.setTag( holder );
        }
        else
        {
            holder = ( PrinterViewHolder ) convertView.getTag();
        }

        holder.orgName.setText( ( ( BlankInfo ) this.printers.get( position ) ).second );
        holder.model.setText( ( ( BlankInfo ) this.printers.get( position ) ).third );
        holder.address.setText( ( ( BlankInfo ) this.printers.get( position ) ).fourth );

        return convertView;
    }
}
