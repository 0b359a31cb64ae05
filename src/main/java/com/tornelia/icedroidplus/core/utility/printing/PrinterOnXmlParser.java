/*
 * Turns XML responses from a document-processing call and a directory search into app values with
 * XmlPullParser. parseDocProcessResult reports whether the first returnCode element holds "0", and
 * parseDirectory turns each printer element into a BlankInfo. Both public methods build a
 * namespace-aware parser over the response bytes. Both catch every exception, including the one a
 * null response causes, then log it and return false or an empty list. The private helpers share
 * one parser cursor: readText and parsePrinter move it forward, and the loops that call them carry
 * on from wherever it stopped.
 */
package com.tornelia.icedroidplus.core.utility.printing;

import com.tornelia.icedroidplus.core.domain.BlankInfo;
import com.tornelia.icedroidplus.core.global.support.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PrinterOnXmlParser
{
    // Event types: 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG, 4 = TEXT
    private static boolean isSuccessReturnCode(XmlPullParser parser)
        throws XmlPullParserException, IOException
    {
        // This stays "" when no returnCode element appears, so a missing code counts as a failure.
        String returnCode = "";
        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
        {
            if ((eventType == XmlPullParser.START_TAG) && (parser.getName().equals("returnCode")))
            {
                returnCode = readText(parser);
                break;
            }
        }
        // Only the exact text "0" counts as success, so "00" or " 0" is a failure.
        return returnCode.equals("0");
    }

    private static BlankInfo parsePrinter(XmlPullParser parser)
        throws XmlPullParserException, IOException
    {
        BlankInfo printer = new BlankInfo();
        // The printerID attribute can only be read while the cursor is on the printer start tag,
        // so callers must call this method there.
        printer.first = parser.getAttributeValue(null, "printerID");
        // Read until the closing printer tag
        for (int eventType = parser.getEventType(); (eventType != XmlPullParser.END_DOCUMENT) && ((eventType != XmlPullParser.END_TAG) || (!parser.getName().equals("printer"))); eventType = parser.next())
        {
            if (eventType == XmlPullParser.START_TAG)
            {
                // Tags other than these four are skipped. The address parts are joined with no
                // separator, so "1 Main St" and "Suite 2" give "1 Main StSuite 2".
                if (parser.getName().equals("orgName"))
                    printer.second = readText(parser);
                else if (parser.getName().equals("model"))
                    printer.third = readText(parser);
                else if (parser.getName().equals("addrLine1"))
                    printer.fourth = readText(parser);
                else if (parser.getName().equals("addrLine2"))
                    printer.fourth = (printer.fourth + readText(parser));
            }
        }
        return printer;
    }

    private static List parsePrinters(XmlPullParser parser)
        throws XmlPullParserException, IOException
    {
        ArrayList printers = new ArrayList();
        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
        {
            if ((eventType == XmlPullParser.START_TAG) && (parser.getName().equals("printer")))
                printers.add(parsePrinter(parser));
        }
        return printers;
    }

    /**
     * Moves one event forward. If that event is text, it returns the text and moves on to the next
     * tag, normally the element's end tag. For an empty element such as <model/>, it returns ""
     * and leaves the cursor on that end tag.
     */
    private static String readText(XmlPullParser parser)
        throws IOException, XmlPullParserException
    {
        String text = "";
        if (parser.next() == XmlPullParser.TEXT)
        {
            text = parser.getText();
            parser.nextTag();
        }
        return text;
    }

    public static boolean parseDocProcessResult(String response)
    {
        boolean success;
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            // The string is encoded with the platform default charset. The null encoding lets the
            // parser work out the encoding from the bytes.
            parser.setInput(new ByteArrayInputStream(response.getBytes()), null);
            success = isSuccessReturnCode(parser);
            return success;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            Logger.error("PrinterOnXmlParser", "An error occured while parsing the PrinterOn DocProcess response");
            success = false;
        }
        return success;
    }

    public static List parseDirectory(String response)
    {
        List printers;
        try
        {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes()), null);
            printers = parsePrinters(parser);
            return printers;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            Logger.error("PrinterOnXmlParser", "An error occured while parsing the PrinterOn directory search response");
            printers = new ArrayList();
        }
        return printers;
    }
}
