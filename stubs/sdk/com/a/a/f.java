// Stand-in for the QR encoder's failure type under the obfuscated name com.a.a.f (the encoder is not
// available under this name): zxing's WriterException, handed on.
package com.a.a;

import com.encoder.core.WriterException;

public class f extends WriterException {
	public f(Throwable cause) {
		super(cause);
	}
}
