/*
 * Settings row that shows a title and an optional red marker image from one inflated layout. Only
 * the two-argument constructor reads the item_title and item_hasRedFlag attributes, and there the
 * marker defaults to off. The other constructors leave the layout's own state.
 */
package zenlador.express.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zenlador.express.R;

public class SettingClickView extends RelativeLayout
{

	private TextView		titleView;
	private ImageView		flagView;

	private static final String	TAG	= SettingClickView.class.getSimpleName();

	public SettingClickView(Context context)
	{
		super(context);
		initView(context);
	}

	public SettingClickView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
		initAttrs(ta);
	}

	public SettingClickView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context)
	{
		View.inflate(context, R.layout.include_setting_item, this);
		titleView = (TextView) findViewById(R.id.tv_setting_title);
		flagView = (ImageView) findViewById(R.id.iv_setting_red_flag);
	}

	private void initAttrs(TypedArray ta)
	{
		String title = ta.getString(R.styleable.SettingItemView_item_title);
		Boolean flag = ta.getBoolean(R.styleable.SettingItemView_item_hasRedFlag, false);
		titleView.setText(title);
		setRedFlag(flag);
		ta.recycle();
	}

	public void setRedFlag(Boolean flag)
	{
		// The flag is unboxed here, so passing null throws.
		if (flag)
		{
			// The hotspot image is set each time, before the marker is made visible.
			flagView.setImageResource(R.drawable.hotspot);
			flagView.setVisibility(View.VISIBLE);
		}
		else
		{
			// Invisible rather than gone, so the row keeps the marker's space and its layout does
			// not shift.
			flagView.setVisibility(View.INVISIBLE);
		}
	}

	public void setTitle(String title)
	{
		titleView.setText(title);
	}

}
