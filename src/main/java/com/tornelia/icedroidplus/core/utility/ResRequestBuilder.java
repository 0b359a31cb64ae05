/*
 * Builds an XML request body: fragments are kept in call order and toString wraps them in a
 * ResRequest root, so the caller must balance openTag and closeTag. A null tag adds nothing.
 * toString leaves the fragments in place and can be called more than once.
 */
package com.tornelia.icedroidplus.core.utility;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ResRequestBuilder
{
  
    private List parts;

    public ResRequestBuilder()
    {
        parts = new ArrayList();
    }

    public ResRequestBuilder openTag(String tag)
    {
        if(tag != null)
        {
            parts.add((new StringBuilder()).append("<").append(tag).append(">").toString());
        }
        return this;
    }

    public ResRequestBuilder addElement(String tag, String value)
    {
        if(tag != null)
        {
            String start = (new StringBuilder()).append("<").append(tag).append(">").toString();
            String content;
            if(value != null)
                content = TextUtils.htmlEncode(value);
            else
                content = "";
            String element = (new StringBuilder()).append((new StringBuilder()).append(start).append(content).toString()).append("</").append(tag).append(">").toString();
            parts.add(element);
        }
        return this;
    }

    public ResRequestBuilder closeTag(String tag)
    {
        if(tag != null)
        {
            parts.add((new StringBuilder()).append("</").append(tag).append(">").toString());
        }
        return this;
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("<ResRequest>");
        for(int i = 0; i < parts.size(); i++)
            builder.append((new StringBuilder()).append("").append((String)parts.get(i)).toString());

        builder.append("</ResRequest>");
        return builder.toString();
    }
}
