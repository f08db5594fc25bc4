/*
 * Turns a content URI into a file path by querying its MediaStore DATA column. If the query or the
 * read throws, the error is printed and the URI's own path is returned instead.
 */
package zenlador.express.common.util;

import android.app.Activity;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaPathUtils {
	public static String getRealPathFromUri(Activity activity, Uri contentUri) {

		System.out.println(contentUri);
		String[] proj = { MediaStore.Images.Media.DATA };
		CursorLoader loader = new CursorLoader(activity, contentUri, proj, null, null, null);
		// Runs the query directly on the calling thread.
		Cursor cursor = loader.loadInBackground();
		try {
			int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return contentUri.getPath();
	}
}
