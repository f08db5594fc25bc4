/*
 * Stores the user's own QR code string in shared preferences and builds share links. The QR value
 * lives in a private preferences file named after AppConstants.versionName, so saveOwnQr and
 * getOwnQr must use the same name. shortenUrl asks an external service for a short form of a link,
 * and inviteUrl builds the long invite link that can be passed to it.
 */
package zenlador.express.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import zenlador.express.common.util.HttpUtils;
import zenlador.express.config.AppConstants;

public class PublicUtil {
	private static String tag = "PublicUtil";
	public final static String publicUrl = AppConstants.serverUrl + "/public";
	/**
	 * Set again by each save or get call; it only caches the last preferences handle.
	 */
	private static SharedPreferences prefs;
	
	public static void saveOwnQr(Context context, String code) {
		prefs = context.getSharedPreferences(AppConstants.versionName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("own_qr",code);
		// commit writes to storage synchronously before returning.
		editor.commit();  //提交于保存
	}
	
	public static String getOwnQr(Context context){
		prefs = context.getSharedPreferences(AppConstants.versionName,Context.MODE_PRIVATE);
		String code = prefs.getString("own_qr","");
		return code;
	}
	
	//长链接转成短链接
	public static String shortenUrl(String url) {
		// The link is sent as form data without URL-encoding, so query characters such as & in it
		// would split the form field.
		String response = HttpUtils.post("http://dwz.cn/create.php", "url="+url, "utf-8");
		// Stays empty when the reply is not JSON or has no "tinyurl" field.
		String shortUrl = "";
		try {
			JSONObject jo = new JSONObject(response);
			shortUrl = jo.getString("tinyurl");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shortUrl;
	}
	
	//邀请链接
	public static String inviteUrl(String cid) {
		// The courier id goes into the send_id query parameter.
		String url = publicUrl + "/user_invite?send_id=" + cid;
		return url;
	}
}
