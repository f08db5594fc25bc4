// Stand-in for the QR encoder's barcode format under the obfuscated name com.a.a.a_2 (the encoder is
// not available under this name): a = zxing's BarcodeFormat.QR_CODE.
package com.a.a;

import com.google.zxing.BarcodeFormat;

public final class a_2 {
	public static final a_2 a = new a_2(BarcodeFormat.QR_CODE);

	final BarcodeFormat format;

	private a_2(BarcodeFormat format) {
		this.format = format;
	}
}
