// Stand-in for the file-download library's downloader (the library is not available): download()
// fetches the URL with HttpURLConnection on its own thread into the target file (replacing it) and
// calls the callback on the main thread: onLoading after each block, then onSuccess with the file or
// onFailure.
package lib.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lib.http.download.callback.FileDownloadCallback;

public class ApkDownloader {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void download(final String url, final String target, final FileDownloadCallback<File> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				fetch(url, new File(target), callback);
			}
		}, "ApkDownloader").start();
	}

	private void fetch(String url, final File file, final FileDownloadCallback<File> callback) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			final int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				fail(callback, new IOException("HTTP " + status), status, connection.getResponseMessage());
				return;
			}
			final long total = connection.getContentLengthLong();
			long current = 0;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[32 * 1024];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					current += n;
					final long done = current;
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onLoading(total, done);
						}
					});
				}
			} finally {
				out.close();
				in.close();
			}
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(file);
				}
			});
		} catch (IOException e) {
			fail(callback, e, 0, e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void fail(final FileDownloadCallback<File> callback, final Throwable error, final int status,
			final String message) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onFailure(error, status, message);
			}
		});
	}
}
