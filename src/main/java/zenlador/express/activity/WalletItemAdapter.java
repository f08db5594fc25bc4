/*
 * List adapter for the wallet screen. Position 0 is a balance header, the next positions hold one
 * row per account in the given list, and a deal row comes last. Each call inflates a new view, and
 * the list is read live, so the count follows the list after changes.
 */
package zenlador.express.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zenlador.express.R;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.AccountInfo;
import zenlador.express.table.PayChannelMaps;

class WalletItemAdapter extends BaseAdapter {
	private Context context;
	private List items;
	public WalletItemAdapter(Context baseContext, List accounts) {
		context = baseContext;
		items = accounts;
	}

	@Override
	public int getCount() {
		// Two rows are added to the accounts: the header and the last row. With 3 accounts the
		// count is 5, positions 1 to 3 are accounts and position 4 is the deal row.
		return items.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId give no per-row data, so row content is tied only to position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = null;
		ItemViewHolder holder = null;
		if(position == 0){
			result = View.inflate(context, R.layout.income_merge_item, null);
			TextView balanceText = (TextView)result.findViewById(R.id.balance);
			String balance = AppUtils.loadBalance(context);
			// The header text is AppUtils.loadBalance followed by "元".
			balanceText.setText(balance + "元");
		}else if(position > 0 && position < items.size() + 1){
			// Position p shows account p − 1 because row 0 is the header.
			AccountInfo item = (AccountInfo)items.get(position - 1);
			result = View.inflate(context, R.layout.account_item, null);
			holder = new ItemViewHolder();
			holder.icon = (ImageView)result.findViewById(R.id.icon);
			holder.title = (TextView)result.findViewById(R.id.bank_name);
			holder.subtitle = (TextView)result.findViewById(R.id.account_number);
			result.setTag(holder);
			holder.icon.setImageBitmap(AppUtils.loadBankLogo(context,item.getAccountType()));
			// The title is the name that PayChannelMaps.codeToName gives for the account type.
			holder.title.setText((CharSequence)PayChannelMaps.codeToName.get(item.getAccountType()));
			holder.subtitle.setText(item.getAccountCode());
		}else{
			result = View.inflate(context, R.layout.deal_item,null);
		}
		
		return result;
	}

}
