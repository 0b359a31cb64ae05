/*
 * Caches the three text views of a printer row for PrinterAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

class PrinterViewHolder
{
	TextViewPlus orgName;

	TextViewPlus model;

	TextViewPlus address;
}
