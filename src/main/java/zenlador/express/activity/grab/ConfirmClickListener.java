/*
 * Starts a submission on click. It runs only when AppUtils reports no double click and canSubmit
 * is true, and then it prepares, refreshes and starts SubmitTask.
 */
package zenlador.express.activity.grab;

import android.view.View;

import zenlador.express.helper.AppUtils;

class ConfirmClickListener implements View.OnClickListener {
	final MineFragment submitController;

    ConfirmClickListener(final MineFragment submitController) {
		this.submitController=submitController;
	}

	@Override
	public void onClick(View v) {

		if(!AppUtils.isDoubleClick() && submitController.canSubmit){
			submitController.prepare();
			submitController.refreshable.refresh();
			new SubmitTask(submitController).start();
		}

	}

}
