/*
 * Holds four string slots, each set to empty by the no-argument constructor.
 */
package com.tornelia.icedroidplus.core.domain;

public class BlankInfo {
	public String first;
	public String second;
	public String third;
	public String fourth;
	 
	// Constructors
	public BlankInfo() {
		first = "";
	 	second = "";
	 	third = "";
	 	fourth = "";
	}
}
