/*
 * Checks the server for a newer app version and starts installing a downloaded APK. getVersionName
 * reads the installed version, checkUpdate fetches the latest version record from the public
 * endpoint, and a caller compares the two before downloading. installApk then passes the file to
 * the system package installer. The download itself is not done here.
 */
package zenlador.express.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONObject;

import zenlador.express.config.AppConstants;
import zenlador.express.model.VersionInfo;

public class UpdateApi {

	private static final String publicUrl = AppConstants.serverUrl + "/public";

	public static String getVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pInfo;
		// Returned when the package manager does not know this app's own package name.
		String version = "1.0";
		try {
			pInfo = pm.getPackageInfo(context.getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	/**
	 * Returns null on a non-200 response or any error, otherwise the version info. The
	 * 5 second timeouts are shorter than the other APIs use.
	 */
	public static VersionInfo checkUpdate() {
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);

		// The code query parameter names which app's version record to return.
		String url = publicUrl + "/version?code=" + "gankuaidiyuan";
		VersionInfo record = new VersionInfo();
		try {
			HttpGet httpGet = new HttpGet(url);
			//请求网络数据，发送给服务器，执行指定的操作，并返回执行的结果
			HttpResponse httpResponse = httpClient.execute(httpGet);
			//查看相应的状态码
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			Log.e("update","当前状态码:"+statusCode);
			if (statusCode == 200) {
				record = new VersionInfo();
				HttpEntity entity = httpResponse.getEntity();
				BufferedReader br = new BufferedReader(new InputStreamReader(entity.getContent()));
				// The server's JSON must be on the first line of the body; later lines are
				// ignored.
				String json = br.readLine();
				JSONObject jo = new JSONObject(json);
				Log.d(UpdateApi.class.getName(), "GET:" + json);
				//设置内容
				record.setVersionName(jo.optString("vid"));
				record.setUrl(jo.optString("url"));
				record.setUpdateTime(jo.optString("updatetime"));
				record.setContext(jo.optString("context"));
			} else {
				record = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			record = null;
		} finally {
			// The client is shut down on every path, including when record ends up null.
			httpClient.getConnectionManager().shutdown();
		}
		return record;
	}
	
	
	public static void installApk(Context context, File file) {
		Intent intent = new Intent();
		// ACTION_VIEW with the APK MIME type asks the system installer to open the file; the file
		// must be readable by the installer through a file Uri.
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
}
