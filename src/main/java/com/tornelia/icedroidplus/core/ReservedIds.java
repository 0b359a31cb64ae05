/*
 * Declares no fields or methods, so it supplies no values to any code.
 */
package com.tornelia.icedroidplus.core;

public final class ReservedIds
{
}
