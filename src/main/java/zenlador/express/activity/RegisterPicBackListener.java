package zenlador.express.activity;

import android.view.View;

class RegisterPicBackListener implements View.OnClickListener {
    final RegisterPicActivity activity;

	RegisterPicBackListener(RegisterPicActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the popups, then starts taking a photo.
		activity.dismissPopups();
		activity.takePhoto();
	}
}
