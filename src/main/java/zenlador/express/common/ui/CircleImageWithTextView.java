/*
 * Compound view that pairs a CircleImageView with a title TextView from one inflated layout. Only
 * the two-argument constructor, which Android uses when inflating from XML, reads the custom
 * attributes for title text, size, color and underline. The other constructors leave the title at
 * its layout defaults. The underline attribute is applied each time setTitle runs.
 */
package zenlador.express.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zenlador.express.R;

public class CircleImageWithTextView extends RelativeLayout
{

	private String			shape	= "circle";
	private CircleImageView	image;
	private TextView		title;
	private boolean			underlined;

	public CircleImageWithTextView(Context context)
	{
		super(context);
		initView(context);
	}

	public CircleImageWithTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleImageWithTextView);
		initAttrs(ta);
	}

	public CircleImageWithTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	public void initView(Context context)
	{
		View.inflate(context, R.layout.include_circle_image_text, this);
		image = (CircleImageView) findViewById(R.id.iv_circle_image);
		title = (TextView) findViewById(R.id.tv_circle_image);
	}

	public void initAttrs(TypedArray ta)
	{
		ta.getString(R.styleable.CircleImageWithTextView_android_textColor);
		String text = ta.getString(R.styleable.CircleImageWithTextView_title_text);
		// A missing title_size falls back to 15, and a missing textColor falls back to color 0.
		float textSize = ta.getDimension(R.styleable.CircleImageWithTextView_title_size, 15);
		int textColor = ta.getColor(R.styleable.CircleImageWithTextView_android_textColor, 0);
		// The underline flag is read before setTitle, so the first title already honours it.
		underlined = ta.getBoolean(R.styleable.CircleImageWithTextView_hasUnderline, false);
		setTitle(text);
		title.setTextColor(textColor);
		title.setTextSize(textSize);
		ta.recycle();
	}

	public void setImage(Bitmap bitmap)
	{
		image.setImageBitmap(bitmap);
	}

	public void setTextSize(int textSize)
	{
		title.setTextSize(textSize);
	}

	public void setTitle(String underlineText)
	{
		if (underlined)
		{
			// The text is wrapped in u tags and parsed as HTML, so any markup inside the text is
			// interpreted as well.
			title.setText(Html.fromHtml("<u>" + underlineText + "</u>"));
		}
		else
		{
			title.setText(underlineText);
		}
	}

	public void setTitleColor(int color)
	{
		title.setTextColor(color);
	}

}
