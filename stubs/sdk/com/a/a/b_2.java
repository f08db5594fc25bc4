// Stand-in for the QR encoder's hint keys under the obfuscated name com.a.a.b_2 (the encoder is not
// available under this name): b = zxing's EncodeHintType.CHARACTER_SET.
package com.a.a;

import com.google.zxing.EncodeHintType;

public final class b_2 {
	public static final b_2 b = new b_2(EncodeHintType.CHARACTER_SET);

	final EncodeHintType type;

	private b_2(EncodeHintType type) {
		this.type = type;
	}
}
