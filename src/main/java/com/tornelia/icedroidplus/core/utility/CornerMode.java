/*
 * Names three corner choices: all corners, the left pair, or the right pair.
 */
package com.tornelia.icedroidplus.core.utility;

public enum CornerMode {
	ALL_CORNERS, LEFT_CORNERS, RIGHT_CORNERS 
}
