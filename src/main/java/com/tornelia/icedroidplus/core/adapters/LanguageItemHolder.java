package com.tornelia.icedroidplus.core.adapters;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tornelia.android.widget.TextViewPlus;

/**
 * Holds the items of a language item.
 */
class LanguageItemHolder {
    /**
     * The adapter that created this holder, fixed at construction.
     */
    final LanguageAdapter owner;
    
	/**
	 * The flag image view.
	 */
	ImageView flagView;

	/**
	 * The progress bar shown while the flag image loads.
	 */
	ProgressBar progressBar;

	/**
	 * The name of the language.
	 */
	TextViewPlus nameView;
	
	/**
	 * The adapter fills in the views after construction.
	 */
	LanguageItemHolder(LanguageAdapter owner) {
		this.owner = owner;
	}
}
