/*
 * Declares an empty package-private class that has no members.
 */
package com.tornelia.icedroidplus.core.adapters;

class EmptyStubTwo
{
}
