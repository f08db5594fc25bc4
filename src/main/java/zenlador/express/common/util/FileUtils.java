/*
 * Copies an input stream into a file, first creating any missing parent directories, which are
 * found by cutting the path at its last separator. I/O failures surface as RuntimeExceptions, and
 * the finally block closes the input stream whether the copy succeeds or fails.
 */
package zenlador.express.common.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
	public static String getParentPath(String fullPath) {
		String parentPath = fullPath;
		if (!StringUtils.isEmpty(fullPath)) {
			final int index = fullPath.lastIndexOf(File.separator);
			// A path without a separator has an empty parent, e.g. "a.txt" gives "" while
			// "/sd/a.txt" gives "/sd"; null or empty input is returned unchanged.
			parentPath = index == -1 ? "" : fullPath.substring(0, index);
		}
		return parentPath;
	}

	public static boolean writeStream(File file, InputStream input) {
		return writeStream(file, input, false);
	}

	public static boolean writeStream(File file, InputStream input, boolean append) {
		FileOutputStream output = null;
		try {
			ensureParentDir(file.getAbsolutePath());
			output = new FileOutputStream(file, append);
			byte[] buffer = new byte[1024];
			int temp = -1;
			while ((temp = input.read(buffer)) != -1) {
				output.write(buffer, 0, temp);
			}
			output.flush();
			return true;
		} catch (FileNotFoundException e) {
			throw new RuntimeException("FileNotFoundException occurred. ", e);
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			try {
				input.close();
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				throw new RuntimeException("IOException occurred. ", e);
			}
		}
	}

	public static boolean ensureParentDir(String fullPath) {
		String parentPath = getParentPath(fullPath);
		// False here means the path had no directory part, so nothing was checked or created.
		if (StringUtils.isEmpty(parentPath)) {
			return false;
		}
		File parent = new File(parentPath);
		return (parent.exists() && parent.isDirectory()) ? true : parent.mkdirs();
	}
}
