/*
 * Renders a string as a QR code in an Android bitmap: ZXing encodes it into a bit matrix, each set
 * module becomes an opaque black pixel, and every other pixel stays transparent.
 */
package com.zxing.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public final class QrBitmapUtil {
	public static Bitmap createQrBitmap(String url, int width) throws WriterException {
		QRCodeWriter writer = new QRCodeWriter();

		Hashtable hints = new Hashtable();
		// Tells the encoder to read the text as UTF-8, so non-ASCII characters in the content are
		// encoded in that charset.
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

		BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, width, width, hints);

		// the encoded matrix may be larger than the requested size
		int matrixWidth = matrix.getWidth();
		int matrixHeight = matrix.getHeight();

		// Java zero-fills the array, so each unset module keeps ARGB 0, which is fully transparent
		// rather than white.
		int[] pixels = new int[matrixWidth * matrixHeight];

		for (int y = 0; y < matrixHeight; y++) {
			for (int x = 0; x < matrixWidth; x++) {
				if (matrix.get(x, y)) {
					// The index is row-major: with a 200-wide matrix, module (3, 2) lands at
					// 2*200+3 = 403.
					pixels[y * matrixWidth + x] = 0xff000000;
				}
			}
		}

		Bitmap qrImage = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);

		qrImage.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

		return qrImage;
	}

}
