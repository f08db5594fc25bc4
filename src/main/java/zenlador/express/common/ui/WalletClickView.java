/*
 * Wallet row with an icon, a title and a description from one inflated layout. The two-argument
 * constructor reads wallet_text, wallet_account and wallet_icon, while the other constructors keep
 * the layout's defaults. getDes and setDes read and replace the description afterwards.
 */
package zenlador.express.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zenlador.express.R;

public class WalletClickView extends RelativeLayout
{

	private TextView			titleView;
	private ImageView			iconView;
	private TextView			descView;

	private static final String	TAG	= WalletClickView.class.getSimpleName();

	public WalletClickView(Context context)
	{
		super(context);
		initView(context);
	}

	public WalletClickView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WalletItemView);
		initAttrs(ta);
	}

	public WalletClickView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context)
	{
		View.inflate(context, R.layout.include_wallet_item, this);
		titleView = (TextView) findViewById(R.id.tv_wallet_title);
		iconView = (ImageView) findViewById(R.id.iv_wallet_icon);
		descView = (TextView) findViewById(R.id.tv_wallte_des);
	}

	private void initAttrs(TypedArray ta)
	{
		String title = ta.getString(R.styleable.WalletItemView_wallet_text);
		String desc = ta.getString(R.styleable.WalletItemView_wallet_account);
		// -1 marks a missing icon attribute, so the layout's own image is kept.
		int src = ta.getResourceId(R.styleable.WalletItemView_wallet_icon, -1);
		// An empty or missing account leaves the layout's description text in place.
		if (!TextUtils.isEmpty(desc))
		{
			descView.setText(desc);
		}
		titleView.setText(title);
		// The resolved icon id is logged at error level, including -1 when no icon is set.
		Log.e(TAG, "加载图标" + src);
		if (src != -1)
		{
			iconView.setImageResource(src);
		}
		ta.recycle();
	}

	public String getDes()
	{
		return descView.getText().toString();
	}

	public void setDes(String des)
	{
		descView.setText(des);
	}
}
