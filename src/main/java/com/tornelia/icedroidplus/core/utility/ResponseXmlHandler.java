/*
 * SAX handler that reads a service reply: it tracks whether parsing is inside Success, Message,
 * ReservationId or Status elements, collects their text, and derives a success flag and a boolean
 * result from any true or false text. Element names are matched case-insensitively against
 * localName, which SAX fills only when the parser is namespace-aware. Each start tag of a tracked
 * element clears its buffer, so only the last occurrence's text is kept.
 */
package com.tornelia.icedroidplus.core.utility;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.tornelia.icedroidplus.core.global.support.Logger;

public class ResponseXmlHandler extends DefaultHandler {
    private boolean success;
    private boolean inStatus;
    private boolean inMessage;
    private boolean inMessageElement;
    private boolean inSuccess;
    private boolean inReservationId;
    private String statusValue = "";
    private String messageText = "";
    private String messageValue = "";
    private String reservationId = "";
    private boolean parsedBoolean;

    /**
     * isSuccess and getResult differ: for <Success>true</Success><Other>x</Other> getResult is
     * true, but the stray x makes isSuccess false.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * The last "true" or "false" text in the reply; other text does not change it.
     */
    public boolean getResult() {
        return parsedBoolean;
    }

    /**
     * Any text chunk equal to "true" or "false" sets success, whatever element it is in.
     * Non-whitespace text outside the tracked elements sets success to false. A later chunk can
     * therefore undo an earlier "true". Text chunks inside an element are appended to its field.
     */
    public void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);
        String text = new String(ch, start, length);
        Logger.debug("XMLResponse", "Found Char" + text);
        // Branch order sets priority: a true or false chunk wins over any buffer, then Message,
        // ReservationId and Status are checked in that order.
        if (text.equalsIgnoreCase("true")) {
            success = true;
            parsedBoolean = true;
        } else if (text.equalsIgnoreCase("false")) {
            success = false;
            parsedBoolean = false;
        } else if (inMessageElement)
            messageValue += text;
        else if (inReservationId)
            reservationId += text;
        else if (inStatus)
            statusValue += text;
        else if (inMessage)
            messageText += text;
        else if (text.trim().length() > 0)
            success = false;
    }

    public void endDocument() throws SAXException {
        super.endDocument();
    }

    /**
     * Flags are plain booleans, so a nested element of the same name clears the flag at its own
     * end tag.
     */
    public void endElement(String uri, String localName, String qName) {
        Logger.debug("XMLResponse", (new StringBuilder()).append("<").append(localName).append(">").toString());
        // Elements named boolean need no flag; their text is handled by the true or false test in
        // characters.
        if (localName.equalsIgnoreCase("boolean")) {
        } else if (localName.equalsIgnoreCase("Success"))
            inSuccess = false;
        else if (localName.equalsIgnoreCase("Message")) {
            inMessage = false;
            inMessageElement = false;
        } else if (localName.equalsIgnoreCase("ReservationId"))
            inReservationId = false;
        else if (localName.equalsIgnoreCase("Status"))
            inStatus = false;
    }

    public void startDocument() throws SAXException {
        super.startDocument();
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        Logger.debug("XMLResponse", (new StringBuilder()).append("<").append(localName).append(">").toString());
        if (localName.equalsIgnoreCase("boolean")) {
        } else if (localName.equalsIgnoreCase("Success"))
            inSuccess = true;
        else if (localName.equalsIgnoreCase("Message")) {
            inMessage = true;
            inMessageElement = true;
            messageText = "";
            messageValue = "";
        } else if (localName.equalsIgnoreCase("ReservationId")) {
            inReservationId = true;
            reservationId = "";
        } else if (localName.equalsIgnoreCase("Status")) {
            inStatus = true;
            statusValue = "";
        }
    }
}
