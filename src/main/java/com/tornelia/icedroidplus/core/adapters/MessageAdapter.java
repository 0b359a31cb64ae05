/*
 * Lists messages with a title, a date, HTML-rendered content and a status indicator that marks
 * unread ones. Read state comes from a private shared-preferences file whose name is a string
 * resource: a message counts as read when its id is stored there with any string value. This
 * adapter only reads that file, and its rows recycle through a MessageViewHolder kept in each
 * view's tag.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.global.domain.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends SelectableAdapter
{
    private Context context;

    private List messages = new ArrayList();

    /**
     * Opened once in the constructor; each getView looks up the current message id in it.
     */
    private SharedPreferences prefs;

    public MessageAdapter( Context context, List messages )
    {
        this.context = context;
        prefs = this.context.getSharedPreferences( context.getString( StringResources.messages_read_cache ), Context.MODE_PRIVATE );
        // Copied so the adapter's rows do not change when the caller's list does.
        this.messages.addAll( messages );
    }

    public Message getMessage( int position )
    {
        return ( Message ) this.messages.get( position );
    }

    @Override
    public int getCount()
    {
        return this.messages.size();
    }

    @Override
    public Object getItem( int position )
    {
        return getMessage( position );
    }

    @Override
    public long getItemId( int position )
    {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        MessageViewHolder holder = null;
        if ( convertView == null )
        {
            holder = new MessageViewHolder( this );
            convertView = LayoutInflater.from( this.context ).inflate( LayoutResources.message_item_layout, null );
            holder.title = ( TextViewPlus ) convertView.findViewById( ResourceIds.MessageItemLayout_Title );
            holder.date = ( TextViewPlus ) convertView.findViewById( ResourceIds.MessageItemLayout_Date );
            holder.content = ( TextViewPlus ) convertView.findViewById( ResourceIds.MessageItemLayout_Content );
            holder.title.setTextColor( helper.pressedSelectedColors( context ) );
            holder.date.setTextColor( helper.pressedSelectedTextColors( context ) );
            holder.content.setTextColor( helper.pressedSelectedColors( context ) );
            // The indicator is not kept in the holder, so getView looks it up again on each bind
            // to set its activated state.
            final ImageView statusIndicator = ( ImageView ) convertView.findViewById( ResourceIds.MessageItemLayout_StatusIndicator );
            statusIndicator.setImageDrawable( helper.activeRoundedSelector( context ) );
            convertView.setTag( holder );
        }
        else
        {
            holder = ( MessageViewHolder ) convertView.getTag();
        }
        holder.title.setText( ( ( Message ) this.messages.get( position ) ).title );
        holder.date.setText( ( ( Message ) this.messages.get( position ) ).date );
        // Newlines become <br> tags first because HTML rendering collapses plain line breaks into
        // spaces.
        holder.content.setText( Html.fromHtml( ( ( Message ) this.messages.get( position ) ).content.replace( "\n", "<br>" ) ) );

        // This is how we figure out if the message has been read or not.
        final String messageId = ( ( Message ) this.messages.get( position ) ).id;
        // A null lookup means the id was never stored, so the indicator is activated as unread;
        // any stored value deactivates it.
        if ( prefs.getString( messageId, null ) == null )
            convertView.findViewById( ResourceIds.MessageItemLayout_StatusIndicator ).setActivated( true );
        else
            convertView.findViewById( ResourceIds.MessageItemLayout_StatusIndicator ).setActivated( false );

        return convertView;
    }
}
