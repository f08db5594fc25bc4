package com.zxing.qrcode;

import android.graphics.Bitmap;

import com.a.a.a_2;
import com.a.a.b_2;
import com.a.a.c_2;
import com.a.a.f;

import java.util.Hashtable;

public final class QrBitmapUtil {
	public static Bitmap createQrBitmap(String url, int width) throws f {
		c_2 writer = new c_2();

		Hashtable hints = new Hashtable();
		hints.put(b_2.b, "utf-8");

		com.a.a.a.b_2 matrix = writer.a(url, a_2.a, width, width, hints);

		// the encoded matrix may be larger than the requested size
		int matrixWidth = matrix.a();
		int matrixHeight = matrix.b();

		int[] pixels = new int[matrixWidth * matrixHeight];

		for (int y = 0; y < matrixHeight; y++) {
			for (int x = 0; x < matrixWidth; x++) {
				if (matrix.a(x, y)) {
					pixels[y * matrixWidth + x] = 0xff000000;
				}
			}
		}

		Bitmap qrImage = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);

		qrImage.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

		return qrImage;
	}

}
