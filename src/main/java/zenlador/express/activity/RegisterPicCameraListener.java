/*
 * Popup button handler that closes RegisterPicActivity's popups before it starts photo capture
 * through takePhoto.
 */
package zenlador.express.activity;

import android.view.View;

class RegisterPicCameraListener implements View.OnClickListener {
    final RegisterPicActivity activity;

	RegisterPicCameraListener(RegisterPicActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopups();
		activity.takePhoto();
	}
}
