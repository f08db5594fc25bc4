// Stand-in for the QR encoder's bit matrix under the obfuscated name com.a.a.a.b_2 (the encoder is not
// available under this name): zxing's BitMatrix, handed on: a() width, b() height, a(x, y) whether
// the module is dark.
package com.a.a.a;

import com.google.zxing.common.BitMatrix;

public class b_2 {
	private final BitMatrix matrix;

	public b_2(BitMatrix matrix) {
		this.matrix = matrix;
	}

	public int a() {
		return matrix.getWidth();
	}

	public int b() {
		return matrix.getHeight();
	}

	public boolean a(int x, int y) {
		return matrix.get(x, y);
	}
}
