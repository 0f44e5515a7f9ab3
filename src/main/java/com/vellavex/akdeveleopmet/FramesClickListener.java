/*
 * Sends every click on the view it is attached to on to the activity's showImageSourceDialog.
 */
package com.vellavex.akdeveleopmet;

import android.view.View;

class FramesClickListener implements View.OnClickListener {
	final Frames_Activity activity;

	FramesClickListener(Frames_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showImageSourceDialog();
	}
}
