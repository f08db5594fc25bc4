// Stand-in for the QR encoder's failure type, which the app catches as com.encoder.core.WriterException
// (the encoder is not available under this name; zxing does the encoding). com.a.a.f, the type
// QrBitmapUtil throws, is this exception.
package com.encoder.core;

public class WriterException extends Exception {
	public WriterException(Throwable cause) {
		super(cause);
	}
}
