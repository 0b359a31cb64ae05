/*
 * On a list tap, builds the arguments for an InfoDetailFragment from the background bitmap, stored
 * as PNG bytes, and the tapped section data. It then hands the new fragment and the bitmap to
 * bitmapListener for display.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import java.io.ByteArrayOutputStream;

class InfoDetailItemClickListener implements AdapterView.OnItemClickListener {

	InfoFragment fragment;

	InfoDetailItemClickListener(InfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long id) {

		Bundle args = new Bundle();

		// PNG is lossless, so the quality argument 100 is ignored and the whole bitmap is copied
		// into the bundle.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		fragment.backgroundBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();

		args.putByteArray("image", byteArray);

		if (fragment.useSections) {
			args.putParcelable("subSection", fragment.subSection);
			args.putParcelable("detail", (Parcelable) fragment.subSection.sectionItemDetails.get(position));
			args.putBoolean("isSubSection", fragment.useSections);
		} else {
			// Without sections, position indexes generalSection.subSections instead of
			// subSection.sectionItemDetails.
			args.putParcelable("subSection", (Parcelable) fragment.generalSection.subSections.get(position));

		}

		InfoDetailFragment photo = new InfoDetailFragment();
		photo.setArguments(args);
		// DetailCallback keeps the tapped position.
		photo.setActionListener(new DetailCallback(this, position));

		// Without a bitmapListener the detail fragment is built but never shown.
		if (fragment.bitmapListener != null) {
			fragment.bitmapListener.onBitmapLoaded(photo, fragment.backgroundBitmap);
		}
	}

}
