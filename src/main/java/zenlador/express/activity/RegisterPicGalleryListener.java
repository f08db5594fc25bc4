/*
 * Popup button handler that closes the popups and then opens picture selection from the gallery
 * through pickFromGallery.
 */
package zenlador.express.activity;

import android.view.View;

class RegisterPicGalleryListener implements View.OnClickListener {
    final RegisterPicActivity activity;

	RegisterPicGalleryListener(RegisterPicActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopups();
		activity.pickFromGallery();
	}
}
