/*
 * Parses an XML reply held in a string with a SAX parser into a ParsedResponse that maps each
 * element's local name to the text gathered since the last start or end tag. The anonymous
 * handler's buffer is the only state: start tags clear it, character events append to it and end
 * tags store it. An element name that occurs more than once keeps the text of its last occurrence,
 * because put overwrites.
 */
package com.tornelia.icedroidplus.core.utility.parser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads an XML service reply such as
 * &lt;ResResponse&gt;&lt;Success&gt;true&lt;/Success&gt;&lt;GuestUserInfo&gt;{...}&lt;/GuestUserInfo&gt;&lt;/ResResponse&gt;.
 */
public class ResponseParser {

    public static ParsedResponse parse(String xml) throws Exception {
        final ParsedResponse response = new ParsedResponse();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness makes the parser fill localName with the name without any prefix,
        // which is the key endElement stores under.
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new InputSource(new StringReader(xml)), new DefaultHandler() {
            final StringBuilder text = new StringBuilder();

            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                text.setLength(0);
            }

            public void characters(char[] ch, int start, int length) {
                // One element's text may arrive in several character events, so the pieces are
                // appended rather than stored as they come.
                text.append(ch, start, length);
            }

            // An element holding other elements keeps only the text after its last child.
            public void endElement(String uri, String localName, String qName) {
                response.values.put(localName, text.toString());
                text.setLength(0);
            }
        });
        return response;
    }
}
