/*
 * Opens an HttpURLConnection and writes one multipart body by hand: opening boundary, part
 * headers, the raw file bytes, closing boundary. The outcome is reduced to an int code. The
 * content type is chosen from the file name alone.
 */
package zenlador.express.common.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上传文件: a multipart/form-data POST of one file (part "file").
 */
public class FileUploader {
	/**
	 * Separates the parts; it is written before the file part and, with a trailing "--", after it.
	 */
	private static final String BOUNDARY = "----ZenlaDorUpload7d4a6d158c9";

	/**
	 * @return 3000 when the server answers 200, 3001 for any other status, 2007 when the file
	 *         cannot be read or the request fails
	 */
	public static int upload(File file, String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(14000);
			conn.setReadTimeout(14000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			// Only a name ending in .png, in any letter case, gives image/png; every other name is
			// sent as image/jpeg.
			String type = file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.writeBytes("--" + BOUNDARY + "\r\n");
			out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n");
			out.writeBytes("Content-Type: " + type + "\r\n\r\n");
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// The CRLF before the closing boundary ends the file bytes; the trailing "--" marks
			// the last part.
			out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
			out.flush();
			out.close();
			// getResponseCode completes the request and waits for the status; only exactly 200
			// counts, so 201 or 204 give 3001.
			return conn.getResponseCode() == 200 ? 3000 : 3001;
		} catch (Exception e) {
			e.printStackTrace();
			// The same code covers a bad URL, a 14 second timeout and an unreadable file.
			return 2007;
		} finally {
			if (conn != null) {
				// Runs on success and failure alike, so the connection is released either way.
				conn.disconnect();
			}
		}
	}
}
