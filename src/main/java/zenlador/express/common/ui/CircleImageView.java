/*
 * Reads the ring width and colour from XML attributes once, in the constructor, and keeps the last
 * bitmap given to setImageBitmap. onDraw paints that bitmap through a BitmapShader onto a circle
 * fitted to the view's shorter side. Images set through other setters do not change the kept
 * bitmap; plain ImageView drawing is used only while no bitmap has been set this way.
 */
package zenlador.express.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import zenlador.express.R;

/**
 * An ImageView that draws its bitmap cropped to a circle, with an optional ring
 * (border_width, border_color).
 */
public class CircleImageView extends ImageView
{
	private Bitmap	bitmap;
	private final Paint	bitmapPaint	= new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint	borderPaint	= new Paint(Paint.ANTI_ALIAS_FLAG);
	private int		borderWidth;

	public CircleImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		// A default of 0 means no ring is drawn.
		borderWidth = ta.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		// Defaults to opaque white.
		borderPaint.setColor(ta.getColor(R.styleable.CircleImageView_border_color, 0xffffffff));
		ta.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	public void setImageBitmap(Bitmap bm)
	{
		bitmap = bm;
		// The field is set before the super call, whose redraw reads it in onDraw.
		super.setImageBitmap(bm);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (bitmap == null)
		{
			super.onDraw(canvas);
			return;
		}
		float size = Math.min(getWidth(), getHeight());
		// The radius leaves room for the whole border, e.g. a 100 by 80 view with a 4 px border
		// gives size 80 and radius 36.
		float radius = size / 2f - borderWidth;
		// Scales the bitmap to cover the circle, centred in the view.
		float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// A 200 by 100 bitmap in an 80 by 80 view scales by 0.8 to 160 by 80 and shifts by -40
		// across and 0 down, so its centre meets the view's centre.
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
		// CLAMP repeats edge pixels wherever the scaled bitmap does not reach.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		bitmapPaint.setShader(shader);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, bitmapPaint);
		if (borderWidth > 0)
		{
			// A stroke is centred on its path, so a path at half the border width inside the edge
			// puts the whole ring between the image circle and the view's edge.
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f - borderWidth / 2f, borderPaint);
		}
	}
}
