/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or an empty string if MD5 is
 * unavailable.
 */
package zenlador.express.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	public static String md5(String source) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(source.getBytes());
			StringBuffer hexString = new StringBuffer();
			for (byte b : digest) {
				String hex = Integer.toHexString(b & 0xFF);
				// Pads single hex digits, e.g. byte 0x0A gives "a", which becomes "0a".
				if (hex.length() == 1) {
					hexString.append("0");
				}

				hexString.append(hex);

			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
