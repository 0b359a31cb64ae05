/*
 * Callback contract for objects that can reload their contents on request.
 */
package com.tornelia.icedroidplus.core.global.domain;

public interface Refreshable {
    void refresh();
}
