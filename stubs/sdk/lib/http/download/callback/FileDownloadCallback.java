// Stand-in for the file-download library's callback (the library is not available): ApkDownloader
// calls it on the main thread with the progress, then with the file or the failure. Each method
// does nothing unless overridden.
package lib.http.download.callback;

public class FileDownloadCallback<T> {
	// total is the length the server gave, or -1 when it gave none.
	public void onLoading(long total, long current) {
	}

	public void onSuccess(T result) {
	}

	// statusCode is the HTTP status of a refused request, or 0 when the transfer failed.
	public void onFailure(Throwable error, int statusCode, String message) {
	}
}
