// Stand-in for the QR encoder's writer under the obfuscated name com.a.a.c_2 (the encoder is not
// available under this name): a(...) encodes the text with zxing's QRCodeWriter into a matrix at
// least width x height modules, with the character set given under the hint key b_2.b.
package com.a.a;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

public class c_2 {
	public com.a.a.a.b_2 a(String contents, a_2 format, int width, int height, java.util.Map hints) throws f {
		try {
			return new com.a.a.a.b_2(new QRCodeWriter().encode(contents, format.format, width, height,
					java.util.Map.of(EncodeHintType.CHARACTER_SET, hints.get(b_2.b))));
		} catch (WriterException e) {
			throw new f(e);
		}
	}
}
