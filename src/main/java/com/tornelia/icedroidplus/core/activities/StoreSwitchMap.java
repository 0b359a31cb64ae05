/*
 * Declares a package-private class with no members.
 */
package com.tornelia.icedroidplus.core.activities;

class StoreSwitchMap {
}
