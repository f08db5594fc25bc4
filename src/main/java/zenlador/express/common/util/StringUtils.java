/*
 * Treats null and zero-length sequences as empty; whitespace alone is not empty.
 */
package zenlador.express.common.util;

public class StringUtils {
	public static boolean isEmpty(CharSequence str) {
		return (str == null) || (str.length() == 0);
	}
}
