package com.tornelia.icedroidplus.core.utility.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * The text of each element of an XML service reply, by element name.
 */
public class ParsedResponse {
    final Map values = new HashMap();

    /**
     * Null when the reply has no such element.
     */
    public String getValue(String name) {
        return (String) values.get(name);
    }
}
