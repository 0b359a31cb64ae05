/*
 * Declares an empty package-private holder class with no members at all.
 */
package com.tornelia.icedroidplus.core.domain;

class EmptyMenuHolder {

}
