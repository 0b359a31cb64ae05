/*
 * Shows GenericMenu entries as rows with a title and a medium image loaded through the
 * ImageManager singleton. Unlike the sibling adapters, which copy their lists, it keeps the
 * caller's list itself, so changes to that list appear on the next redraw. Row views are cached in
 * a MenuViewHolder stored in each view's tag.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.global.support.ImageManager;

import java.util.List;

public class MenuAdapter2 extends SelectableAdapter
{
    private Context context;

    private List menus;

    private LayoutInflater inflater = null;

    public MenuAdapter2( Context context, List menus )
    {
        super();
        this.context = context;
        this.menus = menus;
        this.inflater = LayoutInflater.from( this.context );
    }

    public GenericMenu getMenu( int position )
    {
        return ( GenericMenu ) this.menus.get( position );
    }

    @Override
    public int getCount()
    {
        return this.menus.size();
    }

    /**
     * Every row reports itself disabled, so the list view does not treat any row as clickable or
     * selectable.
     */
    @Override
    public boolean isEnabled( int position )
    {
        return false;
    }

    @Override
    public Object getItem( int position )
    {
        return getMenu( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        MenuViewHolder holder = null;

        if ( convertView == null )
        {
            holder = new MenuViewHolder( this );

            convertView = this.inflater.inflate( LayoutResources.premium_menu_item_layout, null );

            holder.name = ( TextViewPlus ) convertView.findViewById( ResourceIds.menuItemName );
            // The gradient background is set once per inflated row because it is the same for
            // every menu.
            holder.name.setBackgroundDrawable( helper.blackGradient(context) );
            holder.image = ( ImageView ) convertView.findViewById( ResourceIds.menuItemImage );

            convertView.setTag( holder );
        }
        else
        {
            holder = ( MenuViewHolder ) convertView.getTag();
        }

        holder.name.setText( ( ( GenericMenu ) this.menus.get( position ) ).menuTitle );

        // Runs on every bind, recycled rows included, with the current menu's medium image field.
        ImageManager.getInstance().displayImage( this.context, ( ( GenericMenu ) this.menus.get( position ) ).imageMedium, ( ImageView ) holder.image );

        return convertView;
    }
}
