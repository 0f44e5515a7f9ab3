/*
 * Turns a click in the photo-source list into the matching request on Frames_Activity. The request
 * codes 1 and 2 tell the activity's result handling which source answered.
 */
package com.vellavex.akdeveleopmet;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * "Take Photo" asks the camera to write temp.jpg in the root of external storage (request 1),
 * "Choose from Gallery" picks an external image (request 2) and "Cancel" dismisses the dialog.
 */
class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
	final Frames_Activity activity;
	final CharSequence[] items;

	PhotoSourceDialogListener(Frames_Activity activity, CharSequence[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// Matches on the label text, not the position, so the items array may be in any order, but
		// its labels must be exactly these strings. equals compares the item with a String, so a
		// styled CharSequence never matches; an index past the array end throws.
		if (items[item].equals("Take Photo")) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes its picture to the given file rather than returning it, so the
			// result intent need not carry the image.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
			activity.startActivityForResult(intent, 1);
		} else if (items[item].equals("Choose from Gallery")) {
			Intent pickPhoto = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// The gallery's answer carries the picked image's URI as its data.
			activity.startActivityForResult(pickPhoto, 2);
		} else if (items[item].equals("Cancel")) {
			dialog.dismiss();
		}
	}
}
