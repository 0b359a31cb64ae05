package com.tornelia.icedroidplus.core.utility;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an XML request body inside a ResRequest root element. Parts are emitted in call order,
 * and a null tag name is skipped.
 */
public class ResRequestBuilder
{
  
    private List parts;

    public ResRequestBuilder()
    {
        parts = new ArrayList();
    }

    /**
     * Tag names are not escaped, and nothing checks that opened and closed tags balance.
     */
    public ResRequestBuilder openTag(String s)
    {
        if(s != null)
        {
            String s1 = (new StringBuilder()).append("<").append(s).append(">").toString();
            parts.add(s1);
        }
        return this;
    }

    public ResRequestBuilder addElement(String s, String s1)
    {
        if(s != null)
        {
            String s2 = (new StringBuilder()).append("<").append(s).append(">").toString();
            String s3;
            // Only values are HTML-encoded. A null value gives an empty element, e.g.
            // addElement("GNR", null) adds "<GNR></GNR>".
            if(s1 != null)
                s3 = TextUtils.htmlEncode(s1);
            else
                s3 = "";
            String s4 = (new StringBuilder()).append((new StringBuilder()).append(s2).append(s3).toString()).append("</").append(s).append(">").toString();
            parts.add(s4);
        }
        return this;
    }

    public ResRequestBuilder closeTag(String s)
    {
        if(s != null)
        {
            String s1 = (new StringBuilder()).append("</").append(s).append(">").toString();
            parts.add(s1);
        }
        return this;
    }

    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("<ResRequest>");
        for(int i = 0; i < parts.size(); i++)
            stringbuilder.append((new StringBuilder()).append("").append((String)parts.get(i)).toString());

        stringbuilder.append("</ResRequest>");
        return stringbuilder.toString();
    }
}
