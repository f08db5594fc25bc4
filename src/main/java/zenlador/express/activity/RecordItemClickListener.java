package zenlador.express.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import zenlador.express.model.CashRecord;

class RecordItemClickListener implements
		AdapterView.OnItemClickListener {
    final MyAccountActivity activity;

	RecordItemClickListener(MyAccountActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,
				CashDetailActivity.class);
		// position indexes records directly, so the list must show records in the same order and
		// have no header rows.
		intent.putExtra("cash_record",
				(CashRecord) activity.records.get(position));
		activity.startActivity(intent);
	}
}
