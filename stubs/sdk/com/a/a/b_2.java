// Stand-in for the QR encoder's hint keys under the obfuscated name com.a.a.b_2 (the encoder is not
// available under this name): b is the character-set key of the hints table that QrBitmapUtil hands
// to the writer.
package com.a.a;

public final class b_2 {
	public static final b_2 b = new b_2();

	private b_2() {
	}
}
