/*
 * Settings row with a title and a description line from one inflated layout. The two-argument
 * constructor, which Android uses when inflating from XML, fills both from the guide_item_title
 * and guide_item_title_des attributes. The other constructors leave the layout's own text, and
 * setTitle and setDes can replace either value later.
 */
package zenlador.express.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zenlador.express.R;

public class SettingClickGuideView extends RelativeLayout
{

	private TextView		titleView;
	private TextView		descView;

	private static final String	TAG	= SettingClickGuideView.class.getSimpleName();

	public SettingClickGuideView(Context context)
	{
		super(context);
		initView(context);
	}

	public SettingClickGuideView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
		// Attributes are read after initView, because initAttrs writes into the text views that
		// initView finds.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingGuideItemView);
		initAttrs(ta);
	}

	public SettingClickGuideView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context)
	{
		View.inflate(context, R.layout.include_setting_guide_item, this);
		titleView = (TextView) findViewById(R.id.tv_setting_guide_title);
		descView = (TextView) findViewById(R.id.tv_setting_guide_des);
	}

	private void initAttrs(TypedArray ta)
	{
		String title = ta.getString(R.styleable.SettingGuideItemView_guide_item_title);
		String desc = ta.getString(R.styleable.SettingGuideItemView_guide_item_title_des);
		titleView.setText(title);
		descView.setText(desc);
		// The typed array is recycled once both values are read and must not be used afterwards.
		ta.recycle();
	}

	public void setTitle(String title)
	{
		titleView.setText(title);
	}


	public void setDes(String des)
	{
		descView.setText(des);
	}

}
