/*
 * Wraps the courier endpoints of the backend in static methods. Each method builds a new Apache
 * HttpClient with its own timeouts and sends a request to baseUrl + "/" + courier id + "/" +
 * action. Most requests are form POSTs that carry mac; the three order lists are GETs with mac in
 * the query string. Each method turns the HTTP status into an int code or a map holding an
 * "isSuccess" code, and 200 bodies are parsed with org.json into Courier or Order objects. A
 * second group keeps the logged-in courier and a push flag in one private SharedPreferences file
 * named by AppConstants.versionName. All network calls block until the response or a timeout.
 */
package zenlador.express.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONArray;
import org.json.JSONObject;

import zenlador.express.config.AppConstants;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.Courier;
import zenlador.express.model.Order;

/**
 * Results follow no single scheme: write calls return plain int codes, while login and the order
 * lists return maps keyed by isSuccess. The same HTTP status maps to different numbers in
 * different methods (401 gives 301, 2001, 2004, 2005 or 3005 depending on the method), so each
 * caller must compare against the codes of the exact method it calls.
 */
public class CourierApi {

	/**
	 * Reassigned by saveCourier, saveJPushEnabled and isJPushEnabled from the context they are
	 * given. loadCourier and clearCourier fetch their own handle, so no method relies on a value
	 * left here by an earlier call.
	 */
	private static SharedPreferences prefs;

	/**
	 * Every endpoint hangs off this root. For example, id "c1" with action "login" gives baseUrl +
	 * "/c1/login". sendSmsCode is the only call that posts to the root itself.
	 */
	public static final String baseUrl = AppConstants.serverUrl + "/courier";
	private static String logTag = "courier"; // 工程中的模块名目

	/**
	 * 快递小哥登陆
	 * 
	 * @param phonenumber
	 *            电话号码
	 */
	public static HashMap login(String phonenumber, String pw, String mac) {
		// The phone number is concatenated into the path as-is, while pw and mac travel in the
		// POST body.
		String url = baseUrl + "/" + phonenumber + "/login";
		HashMap res = new HashMap();
		// A fresh client per call. The finally block shuts down its connection manager on every
		// path, exceptions included, so nothing opened here outlives the call.
		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

		try {
			HttpPost post = new HttpPost(url);
			List params = new ArrayList();
			BasicNameValuePair paramPw = new BasicNameValuePair("pw", pw);
			BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

			params.add(paramPw);
			params.add(paramMac);

			// The charset name utf8 makes the form fields percent-encode as UTF-8 bytes.
			post.setEntity(new UrlEncodedFormEntity(params, "utf8"));
			HttpResponse response = httpclient.execute(post);
			int statusCode = response.getStatusLine().getStatusCode();

			// Only a 200 response is read. Just the first line of the body is parsed, using the
			// reader's default charset, so the server's JSON object has to arrive on a single
			// line.
			if (statusCode == 200) {
				// 获取返回数据
				HttpEntity entity = response.getEntity();
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						entity.getContent()));
				String line = rd.readLine();
				// A body that is not a JSON object throws here and ends in the catch with
				// isSuccess 2007.
				JSONObject jsonObj = new JSONObject(line);
				Courier lightCourier = new Courier();

				// optString returns "" for an absent key, so cid, cname and identifynum are always
				// set, possibly to "". The isNull guards below leave company, workcode, province,
				// manualComment, city, area, regTime and referrer untouched when the key is
				// missing or JSON null.
				lightCourier.setCid(jsonObj.optString("cid"));
				lightCourier.setCname(jsonObj.optString("cname"));

				if (!jsonObj.isNull("company")) {
					lightCourier.setCompany(jsonObj.optString("company"));
				}

				if (!jsonObj.isNull("workcode")) {
					lightCourier.setWorkcode(jsonObj.optString("workcode"));
				}

				lightCourier.setIdentifyNum(jsonObj.optString("identifynum"));

				if (!jsonObj.isNull("province")) {
					lightCourier.setProvince(jsonObj.optString("province"));
				}

				if (!jsonObj.isNull("manual_comment")) {
					lightCourier.setManualComment(jsonObj
							.optString("manual_comment"));
				}

				if (!jsonObj.isNull("city")) {
					lightCourier.setCity(jsonObj.optString("city"));
				}

				if (!jsonObj.isNull("area")) {
					lightCourier.setArea(jsonObj.optString("area"));
				}

				if (!jsonObj.isNull("regtime")) {
					lightCourier.setRegTime(jsonObj.optString("regtime"));
				}
				
				// The key is spelled refferrer here, in saveCourier, in loadCourier and in
				// updateReferrer. Renaming it in only one of these places would break the round
				// trip from server to preferences.
				if (!jsonObj.isNull("refferrer")) {
					lightCourier.setReferrer(jsonObj.optString("refferrer"));
				}

				// optInt yields 0 when sex or status is absent or not numeric.
				lightCourier.setSex(jsonObj.optInt("sex"));
				lightCourier.setStatus(jsonObj.optInt("status"));

				// On 200 the map holds isSuccess 300 plus the courier under "courier". Every other
				// outcome holds only isSuccess: 400 gives 2006, 401 gives 301, 403 gives -1, and
				// any other status or exception gives 2007.
				res.put("isSuccess", 300);
				res.put("courier", lightCourier);
			}

			else if (statusCode == 400) {
				res.put("isSuccess", 2006);
			} else if (statusCode == 401) {
				res.put("isSuccess", 301);
			} else if (statusCode == 403) {
				res.put("isSuccess", -1);
			} else {
				res.put("isSuccess", 2007);
			}
		} catch (Exception e) {
			res.put("isSuccess", 2007);
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return res;
	}

	/**
	 * 登陆验证返回用户信息（获取登录页面用户信息）
	 * 
	 * @param cid
	 *            快递小哥手机号
	 * @param mac
	 *            防止攻击的密码
	 */
	public static Courier loginConfirm(String cid, String mac) {
		// Returns a Courier only for a 200 with a parsable body. A non-200 status and any
		// exception both return null, so callers see the same result for a rejected mac and a
		// network failure.
		String url = baseUrl + "/" + cid + "/login_confirm";
		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);

		Courier lightCourier = null;

		try {
			HttpPost post = new HttpPost(url);

			List params = new ArrayList();

			// Only mac is sent; the courier is identified by cid in the path.
			BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);
			params.add(paramMac);

			post.setEntity(new UrlEncodedFormEntity(params, "utf8"));

			HttpResponse response = httpclient.execute(post);
			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode == 200) {
				// 获取返回数据
				HttpEntity entity = response.getEntity();
				BufferedReader rd = new BufferedReader(new InputStreamReader(
						entity.getContent()));
				// The Courier exists before parsing starts. The catch resets lightCourier to null,
				// so an object left half-filled by a failed parse is never returned.
				lightCourier = new Courier();
				String line = rd.readLine();

				JSONObject jsonObj = new JSONObject(line);

				// Unlike login, cid is read with getString, which throws when the key is absent;
				// the catch then turns that into a null result. refferrer also uses getString but
				// is reached only after the isNull check.
				lightCourier.setCid(jsonObj.getString("cid"));
				lightCourier.setCname(jsonObj.optString("cname"));

				if (!jsonObj.isNull("company")) {
					lightCourier.setCompany(jsonObj.optString("company"));
				}

				if (!jsonObj.isNull("workcode")) {
					lightCourier.setWorkcode(jsonObj.optString("workcode"));
				}

				lightCourier.setIdentifyNum(jsonObj.optString("identifynum"));

				if (!jsonObj.isNull("province")) {
					lightCourier.setProvince(jsonObj.optString("province"));
				}

				if (!jsonObj.isNull("manual_comment")) {
					lightCourier.setManualComment(jsonObj
							.optString("manual_comment"));
				}

				if (!jsonObj.isNull("city")) {
					lightCourier.setCity(jsonObj.optString("city"));
				}

				if (!jsonObj.isNull("area")) {
					lightCourier.setArea(jsonObj.optString("area"));
				}

				if (!jsonObj.isNull("regtime")) {
					lightCourier.setRegTime(jsonObj.optString("regtime"));
				}

				if (!jsonObj.isNull("refferrer")) {
					lightCourier.setReferrer(jsonObj.getString("refferrer"));
				}

				lightCourier.setSex(jsonObj.optInt("sex"));
				lightCourier.setStatus(jsonObj.optInt("status"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			lightCourier = null;
		}

		return lightCourier;
	}

	/**
	 * 保存快递小哥信息
	 */
	public static void saveCourier(Context context, Courier courier) {

		// A null courier is ignored and nothing is written.
		if (courier != null) {
			// The courier fields share this file with the JPush flag, so whatever clears the file
			// clears both.
			prefs = context.getSharedPreferences(AppConstants.versionName,
					Context.MODE_PRIVATE);
			Editor editor = prefs.edit();

			// Only these keys are stored. Province, manualComment and sex are never written, so
			// loadCourier hands them back unset.
			editor.putString("cid", courier.getCid());
			editor.putString("cname", courier.getCname());
			editor.putString("phone", courier.getPhone());
			editor.putString("regtime", courier.getRegTime());
			editor.putInt("status", courier.getStatus());
			editor.putString("company", courier.getCompany());
			editor.putString("identifynum", courier.getIdentifyNum());
			editor.putString("area", courier.getArea());
			editor.putString("city", courier.getCity());

			// workcode and refferrer are written only when non-null. Saving a courier that lacks
			// them keeps whatever value an earlier save left in the file.
			if (courier.getWorkcode() != null) {
				editor.putString("workcode", courier.getWorkcode());
			}

			if (courier.getReferrer() != null) {
				editor.putString("refferrer", courier.getReferrer());
			}

			// commit writes synchronously on the calling thread before returning.
			editor.commit();
		}
	}

	/**
	 * 通过配置文件，加载出车小哥的信息
	 * 
	 * @return 未保存过快递小哥时为 null
	 */
	public static Courier loadCourier(Context context) {

		SharedPreferences lastCourierInfo = context.getSharedPreferences(
				AppConstants.versionName, Context.MODE_PRIVATE);

		Courier lightCourier = null;

		// -10000 is the fallback when status was never stored; it is used only when a cid exists.
		int status = lastCourierInfo.getInt("status", -10000);
		String cid = lastCourierInfo.getString("cid", "");

		// An empty or missing cid means no courier is stored, either never saved or wiped by
		// clearCourier, and the result is null. Otherwise every string field falls back to ""
		// rather than null, including workcode and refferrer when saveCourier skipped them.
		if (!cid.equals("")) {
			lightCourier = new Courier();
			lightCourier.setCid(cid);
			lightCourier.setStatus(status);
			lightCourier.setArea(lastCourierInfo.getString("area", ""));
			lightCourier.setCname(lastCourierInfo.getString("cname", ""));
			lightCourier.setPhone(lastCourierInfo.getString("phone", ""));
			lightCourier.setRegTime(lastCourierInfo.getString("regtime", ""));
			lightCourier.setCompany(lastCourierInfo.getString("company", ""));
			lightCourier.setWorkcode(lastCourierInfo.getString("workcode", ""));
			lightCourier.setIdentifyNum(lastCourierInfo.getString("identifynum",
					""));

			String city = lastCourierInfo.getString("city", "");
			String bindRefferrerCid = lastCourierInfo.getString("refferrer", "");
			lightCourier.setReferrer(bindRefferrerCid);

			lightCourier.setCity(city);
		}

		return lightCourier;
	}

	/**
	 * clear removes every key in the shared file, not only the courier fields. Afterwards
	 * loadCourier returns null and isJPushEnabled falls back to true.
	 */
	public static void clearCourier(Context context) {
		Editor editor = context.getSharedPreferences(AppConstants.versionName,
				Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * 提交快递小哥的姓名、证件号、公司以及工号
	 * 
	 * @param cid
	 *            快递小哥手机号
	 */
	public static int submitRegInfo(String cid, String cname,
			String identifynum, String company, String workcode, String mac) {

		// Starts at 2007, which any exception or unlisted status leaves in place. 200 gives 2000,
		// 401 gives 2001, 403 gives 2002 and 400 gives 2006.
		int statusCode = 2007;

		try {
			HttpClient httpclient = new DefaultHttpClient();

			// 连接超时
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

			// 读取数据超时
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

			String url = baseUrl + "/" + cid + "/reg_info";
			HttpPost post = new HttpPost(url);

			// The four registration fields are bundled into one JSON string sent as the form field
			// info next to mac. org.json's put removes the key when the value is null, so a null
			// argument is simply absent from info.
			JSONObject jsonInfo = new JSONObject();
			jsonInfo.put("cname", cname);
			jsonInfo.put("identifynum", identifynum);
			jsonInfo.put("company", company);
			jsonInfo.put("workcode", workcode);

			List params = new ArrayList();
			BasicNameValuePair paramInfo = new BasicNameValuePair("info",
					jsonInfo.toString());
			BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

			params.add(paramInfo);
			params.add(paramMac);

			post.setEntity(new UrlEncodedFormEntity(params, "utf8"));

			HttpResponse response = httpclient.execute(post);

			int statusCodeInt = response.getStatusLine().getStatusCode();

			if (statusCodeInt == 200) {
				statusCode = 2000;
			} else if (statusCodeInt == 401) {
				statusCode = 2001;
			} else if (statusCodeInt == 403) {

				statusCode = 2002;
			} else if (statusCodeInt == 400) {
				statusCode = 2006;

			}
		} catch (Exception e) {

		}

		return statusCode;
	}

	/**
	 * 更新快递小哥的小区和工号
	 * 
	 * @param cid
	 *            快递小哥手机号
	 */
	public static int updateCourierInfo(String cid, String area,
			String workcode, String mac) {

		// Defaults to 2001, so every non-200 status and every exception return 2001; only 200
		// gives 2000.
		int statusCode = 2001;

		try {
			HttpClient httpclient = new DefaultHttpClient();

			// 连接超时
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

			// 读取数据超时
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

			String url = baseUrl + "/" + cid + "/update";
			HttpPost post = new HttpPost(url);

			List params = new ArrayList();
			// area, workcode and mac go as UTF-8 form fields; the path carries cid with the update
			// action.
			BasicNameValuePair paramArea = new BasicNameValuePair("area", area);
			BasicNameValuePair paramWorkcode = new BasicNameValuePair(
					"workcode", workcode);
			BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

			params.add(paramArea);
			params.add(paramWorkcode);
			params.add(paramMac);

			post.setEntity(new UrlEncodedFormEntity(params, "utf8"));

			HttpResponse response = httpclient.execute(post);

			if (response.getStatusLine().getStatusCode() == 200) {
				statusCode = 2000;
			}
		} catch (Exception e) {

		}

		return statusCode;
	}

	/**
	 * 提交注册的所有信息
	 */

	public static int submitRegistration(String cid, String mac) {

		// Unlisted statuses leave 2007, while an exception sets 2001 in the catch. 200 gives 2000,
		// 401 gives 2005, 403 gives 2002 and 400 gives 2009.
		int statusCode = 2007;

		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

		String url = baseUrl + "/" + cid + "/reg_submit";

		HttpPost post = new HttpPost(url);

		List params = new ArrayList();
		BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

		params.add(paramMac);

		// The client, URL and parameter list are built before the try, so only encoding and
		// executing the request are inside the catch.
		try {

			post.setEntity(new UrlEncodedFormEntity(params, "utf8"));

			HttpResponse response = httpclient.execute(post);

			int resStatuscode = response.getStatusLine().getStatusCode();

			if (resStatuscode == 200) {
				statusCode = 2000;
			} else if (resStatuscode == 401) {
				statusCode = 2005;
			} else if (resStatuscode == 403) {
				statusCode = 2002;
			} else if (resStatuscode == 400) {
				statusCode = 2009;
			}

		} catch (Exception e) {
			e.printStackTrace();
			statusCode = 2001;
		}

		return statusCode;
	}

	/**
	 * 注册：验证验证码
	 * 
	 * @param phonenumber
	 *            电话号码
	 * @param captcha
	 *            验证码
	 */
	public static int registerPassword(String phonenumber, String pw,
			String captcha, String province, String city, String mac) {

		// 200 gives 2000, 403 gives 2002, 401 gives 2004, 400 gives 2006 and 404 gives 2008. Any
		// other status or an exception keeps 2007.
		int statusCode = 2007;

		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

		// The phone number forms the path. pw, captcha, province, city and mac follow as UTF-8
		// form fields in that order.
		String url = baseUrl + "/" + phonenumber + "/reg_pw";
		Log.d(logTag, "密码注册界面地址" + url);

		HttpPost post = new HttpPost(url);

		List params = new ArrayList();
		BasicNameValuePair paramPw = new BasicNameValuePair("pw", pw);
		BasicNameValuePair paramCaptcha = new BasicNameValuePair("captcha",
				captcha);
		BasicNameValuePair paramProvince = new BasicNameValuePair("province",
				province);
		BasicNameValuePair paramCity = new BasicNameValuePair("city", city);
		BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

		params.add(paramPw);
		params.add(paramCaptcha);
		params.add(paramProvince);
		params.add(paramCity);
		params.add(paramMac);

		try {

			post.setEntity(new UrlEncodedFormEntity(params, "utf8"));

			HttpResponse response = httpclient.execute(post);

			int resStatusCode = response.getStatusLine().getStatusCode();

			if (resStatusCode == 200) {
				statusCode = 2000;
			}

			else if (resStatusCode == 403) {
				statusCode = 2002;
			}

			else if (resStatusCode == 401) {
				statusCode = 2004;
			} else if (resStatusCode == 400) {
				statusCode = 2006;
			} else if (resStatusCode == 404) {
				statusCode = 2008;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return statusCode;
	}

	/**
	 * 注册：发送验证码
	 * 
	 * @param phonenumber
	 *            电话号码
	 */
	public static int sendSmsCode(String phonenumber) {

		int statusCode = 2007;

		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

		// The phone number travels as the form field phone, not in the path, and no mac is sent.
		String url = baseUrl;
		HttpPost post = new HttpPost(url);

		List params = new ArrayList();
		Log.d(logTag, phonenumber);
		BasicNameValuePair paramPhone = new BasicNameValuePair("phone",
				phonenumber);

		params.add(paramPhone);

		try {

			// This uses the one-argument constructor, so the fields are encoded with the library's
			// default charset instead of the utf8 passed elsewhere.
			post.setEntity(new UrlEncodedFormEntity(params));

			HttpResponse response = httpclient.execute(post);
			int resStatuscode = response.getStatusLine().getStatusCode();

			// The returned 400 and 401 are this method's own codes, not the HTTP status passed
			// through. HTTP 200 gives 400, any other status (for example 500) gives 401, and an
			// exception gives 2007.
			if (resStatuscode == 200) {
				Log.d(logTag, "获取验证码成功！" + resStatuscode);
				statusCode = 400;
			} else {
				Log.d(logTag, "获取验证码失败！" + resStatuscode);
				statusCode = 401;
			}

		} catch (Exception e) {
			e.printStackTrace();
			statusCode = 2007;
		}

		return statusCode;
	}

	public static int resetPassword(String phonenumber, String pw,
			String captcha) {

		// Only pw and captcha are sent, with no mac. 200 gives 2000, 400 gives 2006, 403 gives
		// 2001, 406 gives 2003, 401 gives 2004 and 404 gives 2008. Other statuses and exceptions
		// keep 2007.
		int statusCode = 2007;

		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

		String url = baseUrl + "/" + phonenumber + "/reg_repw";
		HttpPost post = new HttpPost(url);

		List params = new ArrayList();
		BasicNameValuePair paramPw = new BasicNameValuePair("pw", pw);
		BasicNameValuePair paramCaptcha = new BasicNameValuePair("captcha",
				captcha);

		params.add(paramPw);
		params.add(paramCaptcha);

		try {

			post.setEntity(new UrlEncodedFormEntity(params, "utf8"));
			HttpResponse response = httpclient.execute(post);

			int resStatusCode = response.getStatusLine().getStatusCode();

			if (resStatusCode == 200) {
				statusCode = 2000;
			}

			else if (resStatusCode == 400) {
				statusCode = 2006;
			}

			else if (resStatusCode == 403) {
				statusCode = 2001;
			}

			else if (resStatusCode == 406) {
				statusCode = 2003;
			}

			else if (resStatusCode == 401) {
				statusCode = 2004;
			} else if (resStatusCode == 404) {
				statusCode = 2008;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return statusCode;
	}

	/**
	 * 校验注册结果
	 */
	public static int verifyPassword(String phonenumber, String pw, String mac) {

		// 200 gives 2000, 400 gives 2006, 401 gives 3005, 406 gives 5002 and 403 gives 2001. Other
		// statuses and exceptions keep 2007.
		int statusCode = 2007;

		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);

		String url = baseUrl + "/" + phonenumber + "/verify_pw";

		HttpPost post = new HttpPost(url);

		try {

			List params = new ArrayList();
			BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);
			BasicNameValuePair paramPw = new BasicNameValuePair("pw", pw);

			params.add(paramMac);
			params.add(paramPw);

			post.setEntity(new UrlEncodedFormEntity(params, "utf8"));

			HttpResponse response = httpclient.execute(post);

			int resStatusCode = response.getStatusLine().getStatusCode();

			if (resStatusCode == 200) {
				Log.i(logTag, "验证成功" + resStatusCode);
				statusCode = 2000;
			} else if (resStatusCode == 400) {
				Log.i(logTag, "参数错误" + resStatusCode);
				statusCode = 2006;
			} else if (resStatusCode == 401) {
				Log.i(logTag, "mac错误" + resStatusCode);
				statusCode = 3005;
			} else if (resStatusCode == 406) {
				Log.i(logTag, "次数限制" + resStatusCode);
				statusCode = 5002;
			} else if (resStatusCode == 403) {
				Log.i(logTag, "服务异常" + resStatusCode);
				statusCode = 2001;
			}

		} catch (Exception e) {
			Log.i(logTag, "连接超时");
			e.printStackTrace();
			// abort cancels the request so its connection is released after a timeout or other
			// failure.
			post.abort();
		}

		return statusCode;
	}

	/**
	 * 快递小哥进行报告位置系列请求
	 * 
	 * @param cid
	 *            手机号
	 * @param action
	 *            路由
	 * @param postionString
	 *            报告位置
	 * @param mac
	 *            防攻击密码
	 */
	public static int postPosition(String cid, String action,
			String postionString, String mac) {

		// Declared without a value. Every branch of the if chain and the catch assigns it, which
		// Java requires before the return.
		int statusCode;

		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

		// action becomes the last path segment. The two wrappers below pass "position" and
		// "upload_position", so updatePosition with cid "c1" posts to baseUrl + "/c1/position".
		String url = baseUrl + "/" + cid + "/" + action;

		HttpPost post = new HttpPost(url);

		List params = new ArrayList();
		BasicNameValuePair paramPostion = new BasicNameValuePair("position",
				postionString);
		BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

		params.add(paramPostion);
		params.add(paramMac);

		try {

			post.setEntity(new UrlEncodedFormEntity(params));

			HttpResponse response = httpclient.execute(post);

			int resStatuscode = response.getStatusLine().getStatusCode();

			// 200 gives 1100, 403 gives -1, 401 gives 2001, 406 gives 3003, 400 gives 2006 and any
			// other status gives 1101. An exception aborts the request and gives 2007.
			if (resStatuscode == 200) {
				statusCode = 1100;
			} else if (resStatuscode == 403) {

				// 快递小哥未绑定
				statusCode = -1;

			} else if (resStatuscode == 401) {

				statusCode = 2001;

			} else if (resStatuscode == 406) {

				Log.d(logTag, "位置参数格式不对" + resStatuscode);
				// 快递小哥位置经纬度不合法
				statusCode = 3003;
			} else if (resStatuscode == 400) {
				statusCode = 2006;
			} else {
				statusCode = 1101;
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			post.abort();
			statusCode = 2007;
		}

		return statusCode;
	}

	/**
	 * 进入app界面、点击上线需要向服务器定位
	 * 
	 * @param cid
	 *            承运商id（手机号）
	 * @param position
	 *            经纬度坐标
	 * @param mac
	 *            防御攻击加密密码
	 */
	public static int goOnline(String cid, String position, String mac) {

		// 4444 is what the catch returns after aborting the request. Every received status
		// overwrites it: 200 gives 702, 400 gives 2006, 403 gives -1, 401 gives 2001, 406 gives
		// 3003 and others give 2007.
		int statusCode = 4444;

		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

		String url = baseUrl + "/" + cid + "/online";
		HttpPost post = new HttpPost(url);

		List params = new ArrayList();

		BasicNameValuePair paramPostion = new BasicNameValuePair("position",
				position);
		BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

		params.add(paramPostion);
		params.add(paramMac);

		try {

			post.setEntity(new UrlEncodedFormEntity(params));

			HttpResponse response = httpclient.execute(post);

			int resStatuscode = response.getStatusLine().getStatusCode();

			if (resStatuscode == 200) {
				statusCode = 702;
				Log.d(logTag, "上线成功--" + resStatuscode);
			} else if (resStatuscode == 400) {
				statusCode = 2006;
				Log.d(logTag, "位置参数不对--" + resStatuscode);
			} else if (resStatuscode == 403) {
				statusCode = -1;
				Log.d(logTag, "未激活" + resStatuscode);
			} else if (resStatuscode == 401) {
				statusCode = 2001;
				Log.d(logTag, "验证失败" + resStatuscode);
			} else if (resStatuscode == 406) {
				statusCode = 3003;
				Log.d(logTag, "位置参数格式不对" + resStatuscode);
			} else {
				statusCode = 2007;
			}

		} catch (Exception e) {
			e.printStackTrace();
			post.abort();
			statusCode = 4444;
		}

		return statusCode;
	}

	/**
	 * Sends to the position action and returns postPosition's codes unchanged.
	 */
	public static int updatePosition(String cid, String position, String mac) {
		return postPosition(cid, "position", position, mac);
	}

	/**
	 * Same request as updatePosition; the two differ only in the path segment upload_position.
	 */
	public static int uploadPosition(String cid, String position, String mac) {
		return postPosition(cid, "upload_position", position, mac);
	}

	/**
	 * 绑定推荐人
	 * @param cid 快递小哥手机号
	 * @param referrer 推荐人
	 */
	public static int updateReferrer(String cid, String referrer, String mac) {

		// 200 gives 2000, 400 gives 2006, 403 gives 3004, 406 gives 3003 and 401 gives 2001. Other
		// statuses and exceptions keep 2007.
		int statusCode = 2007;

		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

		// Both the path segment and the form field are spelled refferrer, the same key login reads
		// back into the courier.
		String url = baseUrl + "/" + cid + "/refferrer";
		HttpPost post = new HttpPost(url);

		List params = new ArrayList();
		BasicNameValuePair paramReferrer = new BasicNameValuePair("refferrer", referrer);
		BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

		params.add(paramReferrer);
		params.add(paramMac);

		try {

			post.setEntity(new UrlEncodedFormEntity(params, "utf8"));
			Log.d(logTag, "参数：" + params.toString());

			HttpResponse response = httpclient.execute(post);
			int resStatuscode = response.getStatusLine().getStatusCode();

			if (resStatuscode == 200) {
				Log.d(logTag, "修改密码成功！" + resStatuscode);
				statusCode = 2000;
			} else if (resStatuscode == 400) {
				Log.d(logTag, "参数错误！" + resStatuscode);
				statusCode = 2006;
			} else if (resStatuscode == 403) {
				Log.d(logTag, "改手机号未注册过！" + resStatuscode);
				statusCode = 3004;
			} else if (resStatuscode == 406) {
				Log.d(logTag, "密码格式错误！" + resStatuscode);
				statusCode = 3003;
			} else if (resStatuscode == 401) {
				Log.d(logTag, "服务器异常！" + resStatuscode);
				statusCode = 2001;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return statusCode;

	}

	public static int removeAvailableOrders(String cid, JSONArray orderIds,
			String mac) {

		// 200 gives 5004, 400 gives 2006 and 401 gives 2001. Any other status, and any exception,
		// keep 2007; a null orderIds throws inside the try and is covered too.
		int statusCode = 2007;

		try {
			HttpClient httpclient = new DefaultHttpClient();

			// 连接超时
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

			// 读取数据超时
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

			String url = baseUrl + "/" + cid + "/remove_available_orders";
			HttpPost post = new HttpPost(url);

			List params = new ArrayList();
			// The array is sent as its JSON text. For example, ids 3 and 7 become the value [3,7],
			// which the form entity then URL-encodes.
			BasicNameValuePair paramOids = new BasicNameValuePair("oids",
					orderIds.toString());
			BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

			Log.e(logTag, orderIds.toString());

			params.add(paramOids);
			params.add(paramMac);

			post.setEntity(new UrlEncodedFormEntity(params, "utf8"));

			HttpResponse response = httpclient.execute(post);
			int resStatuscode = response.getStatusLine().getStatusCode();

			if (resStatuscode == 200) {
				statusCode = 5004;
			} else if (resStatuscode == 400) {
				statusCode = 2006;
			} else if (resStatuscode == 401) {
				statusCode = 2001;
			}

		} catch (Exception e) {

		}

		return statusCode;
	}

	/**
	 * 进入app界面需要获取可接订单列表
	 * 
	 * @param cid
	 *            快递小哥手机号
	 * @param mac
	 *            防止攻击加密密码
	 * @return HashMap
	 */
	public static Map getAvailableOrders(String cid, String mac) {

		// Every path puts isSuccess into this map. On 200 it may also hold msg and, when orders
		// are present, availabledOrders as a List of Order.
		Map map = new HashMap();

		Order order = null;

		List lightOrders = new ArrayList();

		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

		// As a GET, mac is appended to the query string exactly as given rather than sent as a
		// form field.
		String url = baseUrl + "/" + cid + "/available_order" + "?mac=" + mac;

		try {
			HttpGet get = new HttpGet(url);
			HttpResponse response = httpclient.execute(get);
			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode == 200) {
				// 获取返回数据
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();

				// The body goes through AppUtils.readStream and is parsed as one JSON object
				// expected to hold msg and orders.
				String json = AppUtils.readStream(is);
				JSONObject jsonObj = new JSONObject(json);
				// getString throws when msg is absent, so such a 200 body falls to the catch and
				// returns 2007. An empty msg is kept out of the map.
				String msg = jsonObj.getString("msg");
				if (!TextUtils.isEmpty(msg)) {
					map.put("msg", msg);
				}
				JSONArray ordersJsonArray = jsonObj.getJSONArray("orders");

				// getJSONArray throws for a missing key, so the empty-array case is the one that
				// lands here. It sets isSuccess 1000 without an availabledOrders entry, and
				// callers must treat the missing list as no orders.
				if (ordersJsonArray == null || ordersJsonArray.length() == 0) {
					map.put("isSuccess", 1000);
				} else {
					JSONArray bundleArray = ordersJsonArray;

					JSONObject jsonObject = null;

					for (int i = 0; i < bundleArray.length(); i++) {
						jsonObject = bundleArray.getJSONObject(i);

						// One Order per element. Missing numbers read as 0 through optInt and as
						// NaN through optDouble, and missing strings read as "". fee and score are
						// narrowed from double to float.
						order = new Order();
						order.setOid(jsonObject.optInt("oid"));
						order.setUid(jsonObject.optString("uid"));
						order.setCid(jsonObject.optString("cid"));
						order.setUserName(jsonObject.optString("uname"));
						order.setCourierName(jsonObject.optString("cname"));
						order.setOrderTime(jsonObject
								.optString("ordertime"));
						order.setGenTime(jsonObject.optString("gentime"));
						order.setConfirmTime(jsonObject
								.optString("confirmtime"));
						order.setStatus(jsonObject.optInt("status"));
						order.setTrackingNo(jsonObject
								.optString("tracking_no"));
						order.setSubOid(jsonObject.optInt("suboid"));
						order.setCompany(jsonObject
								.optString("ucompany"));
						order.setCompany(jsonObject
								.optString("ccompany"));
						order.setOrigin(jsonObject
								.optString("origin"));
						order.setAddress(jsonObject
								.optString("address"));
						order.setAddressDetail(jsonObject
								.optString("details"));
						order.setDestination(jsonObject
								.optString("destination"));
						order.setVolume(jsonObject.optDouble("volumn"));
						order.setWeight(jsonObject.optDouble("weight"));
						order.setContext(jsonObject.optString("context"));
						order.setFee((float) jsonObject
								.optDouble("fee"));
						order.setScore((float) jsonObject
								.optDouble("score"));
						order.setNotifyCount(jsonObject.optInt("notify_cnum"));

						// distance is read only by this method; the other two order lists do not
						// set it.
						order
								.setDistance(jsonObject.optDouble("distance"));

						lightOrders.add(order);
					}
					// A non-empty list reports the same 1000 as the empty case, so the presence of
					// availabledOrders is what tells the two apart.
					map.put("isSuccess", 1000);
					map.put("availabledOrders", lightOrders);
				}
			}

			else if (statusCode == 401) {
				// 401 gives 3005, 403 gives -1, 400 gives 2006 and 406 gives 702. Any other
				// status, and any exception including a malformed body, give 2007.
				map.put("isSuccess", 3005);
				Log.i(logTag, "mac验证失败" + statusCode);
			}

			else if (statusCode == 403) {
				map.put("isSuccess", -1);
				Log.i(logTag, "未激活" + statusCode);
			}

			else if (statusCode == 400) {
				map.put("isSuccess", 2006);
				Log.i(logTag, "参数错误" + statusCode);
			}

			else if (statusCode == 406) {
				map.put("isSuccess", 702);
				Log.i(logTag, "已经离线" + statusCode);
			}

			else {
				map.put("isSuccess", 2007);
				Log.i(logTag, "服务器出错" + statusCode);
			}
		} catch (Exception e) {
			Log.i(logTag, "服务器出错");
			map.put("isSuccess", 2007);
		}
		return map;
	}

	/**
	 * 快递员望已经完成的订单列表
	 * 
	 * @param cid
	 *            快递员手机号
	 * @param mac
	 *            验证码
	 */
	public static Map getTakenOrders(String cid, String mac) {

		Map map = new HashMap();

		Order order = null;

		List lightOrders = new ArrayList();

		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

		// Same request shape as getAvailableOrders, but on the taken_order action.
		String url = baseUrl + "/" + cid + "/taken_order" + "?mac=" + mac;

		try {
			HttpGet get = new HttpGet(url);
			HttpResponse response = httpclient.execute(get);

			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode == 200) {
				// 获取返回数据
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();

				String json = AppUtils.readStream(is);
				JSONObject jsonObj = new JSONObject(json);

				// There is no msg handling and no empty-list branch here. An empty orders array
				// still yields isSuccess 500 with an empty completedOrder list.
				JSONArray ordersJsonArray = jsonObj.getJSONArray("orders");
				JSONArray bundleArray = ordersJsonArray;

				JSONObject jsonObject = null;

				for (int i = 0; i < bundleArray.length(); i++) {
					jsonObject = bundleArray.getJSONObject(i);

					order = new Order();
					order.setOid(jsonObject.optInt("oid"));
					order.setUid(jsonObject.optString("uid"));
					order.setCid(jsonObject.optString("cid"));
					order.setOrderTime(jsonObject.optString("ordertime"));
					order.setUserName(jsonObject.optString("uname"));
					order.setCourierName(jsonObject.optString("cname"));
					order.setGenTime(jsonObject.optString("gentime"));
					order.setConfirmTime(jsonObject.optString("confirmtime"));
					order.setStatus(jsonObject.optInt("status"));
					order.setTrackingNo(jsonObject
							.optString("tracking_no"));
					order.setSubOid(jsonObject.optInt("suboid"));
					order.setCompany(jsonObject.optString("ucompany"));
					order.setCompany(jsonObject.optString("ccompany"));
					order.setOrigin(jsonObject.optString("origin"));
					order.setAddress(jsonObject.optString("address"));
					order.setAddressDetail(jsonObject.optString("details"));
					order.setDestination(jsonObject.optString("destination"));
					order.setVolume(jsonObject.optDouble("volumn"));
					order.setWeight(jsonObject.optDouble("weight"));
					order.setContext(jsonObject.optString("context"));
					order.setFee((float) jsonObject.optDouble("fee"));
					order.setScore((float) jsonObject
							.optDouble("score"));
					order.setNotifyCount(jsonObject.optInt("notify_cnum"));
					// onlinepay_status is read only in this method; the other order lists leave it
					// unset.
					order.setOnlinePayStatus(jsonObject
							.optInt("onlinepay_status"));

					lightOrders.add(order);
				}

				map.put("completedOrder", lightOrders);
				map.put("isSuccess", 500);
			}

			else if (statusCode == 401) {
				// 401 gives 2001, 403 gives -1, and 409 or an exception give 501. Any other status
				// leaves the map without an isSuccess entry, so callers need a case for its
				// absence.
				map.put("isSuccess", 2001);
			}

			else if (statusCode == 403) {
				map.put("isSuccess", -1);
			}

			else if (statusCode == 409) {
				map.put("isSuccess", 501);
			}
		} catch (Exception e) {
			map.put("isSuccess", 501);
		}

		return map;
	}

	/**
	 * Fetches orders from the taken_by_courier action with mac in the query string. On 200 it
	 * returns notCompletedOrder plus isSuccess 500, even when the array is empty.
	 */
	public static Map getNotCompletedOrders(String cid, String mac) {

		Map map = new HashMap();

		Order order = null;

		List lightOrders = new ArrayList();

		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

		// 读取数据超时
		httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);

		String url = baseUrl + "/" + cid + "/taken_by_courier" + "?mac=" + mac;

		try {
			HttpGet get = new HttpGet(url);
			HttpResponse response = httpclient.execute(get);

			// Logs the HTTP status before it is mapped, under the class log tag.
			Log.d(logTag,
					response.getStatusLine().getStatusCode() + "");
			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode == 200) {
				// 获取返回数据
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();

				String json = AppUtils.readStream(is);
				JSONObject jsonObj = new JSONObject(json);

				JSONArray ordersJsonArray = jsonObj.getJSONArray("orders");
				JSONArray bundleArray = ordersJsonArray;

				JSONObject jsonObject = null;

				for (int i = 0; i < bundleArray.length(); i++) {
					jsonObject = bundleArray.getJSONObject(i);

					order = new Order();
					order.setOid(jsonObject.optInt("oid"));
					order.setUid(jsonObject.optString("uid"));
					order.setCid(jsonObject.optString("cid"));
					order.setUserName(jsonObject.optString("uname"));
					order.setCourierName(jsonObject.optString("cname"));
					order.setOrderTime(jsonObject.optString("ordertime"));
					order.setGenTime(jsonObject.optString("gentime"));
					order.setConfirmTime(jsonObject.optString("confirmtime"));
					order.setStatus(jsonObject.optInt("status"));
					order.setTrackingNo(jsonObject
							.optString("tracking_no"));
					order.setSubOid(jsonObject.optInt("suboid"));
					order.setCompany(jsonObject.optString("ucompany"));
					order.setCompany(jsonObject.optString("ccompany"));
					order.setOrigin(jsonObject.optString("origin"));
					order.setAddress(jsonObject.optString("address"));
					order.setAddressDetail(jsonObject.optString("details"));
					order.setDestination(jsonObject.optString("destination"));
					order.setVolume(jsonObject.optDouble("volumn"));
					order.setWeight(jsonObject.optDouble("weight"));
					order.setContext(jsonObject.optString("context"));
					order.setFee((float) jsonObject.optDouble("fee"));
					order.setScore((float) jsonObject
							.optDouble("score"));
					order.setNotifyCount(jsonObject.optInt("notify_cnum"));

					lightOrders.add(order);
				}

				map.put("notCompletedOrder", lightOrders);
				map.put("isSuccess", 500);
			}

			else if (statusCode == 401) {
				// 401 gives 2001, 403 gives -1, any other status gives 501 and an exception gives
				// 2007. Unlike getTakenOrders, every outcome sets isSuccess.
				map.put("isSuccess", 2001);
			}

			else if (statusCode == 403) {
				map.put("isSuccess", -1);
			}

			else {
				map.put("isSuccess", 501);
			}
		} catch (Exception e) {
			map.put("isSuccess", 2007);
		}

		return map;

	}

	/**
	 * Stores the flag under JPush in the shared file; clearCourier erases it along with the
	 * courier.
	 */
	public static void saveJPushEnabled(Context context, boolean enabled) {
		prefs = context.getSharedPreferences(
				AppConstants.versionName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("JPush", enabled);
		editor.commit();
	}

	public static boolean isJPushEnabled(Context context) {
		prefs = context.getSharedPreferences(
				AppConstants.versionName,
				Context.MODE_PRIVATE);
		// Returns true when the flag was never saved or after clearCourier, so push counts as
		// enabled by default.
		return prefs.getBoolean("JPush", true);
	}

	public static int goOffline(String cid, String mac) {
		// Any non-200 status or exception returns 701; only 200 gives 700.
		int statusCode = 701;
		try {
			HttpClient httpclient = new DefaultHttpClient();

			// 连接超时
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

			// 读取数据超时
			httpclient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 14000);

			String url = baseUrl + "/" + cid + "/offline";
			HttpPost post = new HttpPost(url);

			List params = new ArrayList();
			BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

			params.add(paramMac);
			post.setEntity(new UrlEncodedFormEntity(params));

			HttpResponse response = httpclient.execute(post);

			int resStatusCode = response.getStatusLine().getStatusCode();

			if (resStatusCode == 200) {
				statusCode = 700;
			}
		} catch (Exception e) {

		}
		return statusCode;
	}
	
	public static int submitReview(String cid, String context, String mac) {
		// Starts at 2006. The last branch reassigns only statuses other than 400, so 400 also
		// returns 2006. 200 gives 2000, 401 gives 2001, 406 gives 2006 and others give 2007; an
		// exception returns 2007 straight from the catch.
		int statusCode = 2006;

		HttpClient httpclient = new DefaultHttpClient();

		// 连接超时
		httpclient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

		// 读取数据超时
		httpclient.getParams().setParameter(
				CoreConnectionPNames.SO_TIMEOUT, 14000);

		String url = baseUrl + "/" + cid + "/review";
		HttpPost post = new HttpPost(url);

		List params = new ArrayList();
		BasicNameValuePair paramContext = new BasicNameValuePair("context", context);
		BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

		params.add(paramContext);
		params.add(paramMac);

		try {
			post.setEntity(new UrlEncodedFormEntity(params, "utf8"));
			HttpResponse response = httpclient.execute(post);

			int resStatusCode = response.getStatusLine().getStatusCode();

			if (resStatusCode == 200) {
				statusCode = 2000;
			}

			else if (resStatusCode == 401) {
				statusCode = 2001;
			} else if (resStatusCode == 406) {
				statusCode = 2006;
			} else if (resStatusCode != 400) {
				statusCode = 2007;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 2007;
		}

		return statusCode;
	}
	
	/**
	 * 绑定极光推送的regid（用于消息推送）
	 * @param cid 手机号
	 * @param regid 极光推送注册id
	 */
	public static int bindJPushRegId(String cid, String regid, String mac) {

		// 4001 for every non-200 status or exception, 4000 for 200.
		int statusCode = 4001;

		try {
			HttpClient httpclient = new DefaultHttpClient();

			// 连接超时
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

			// 读取数据超时
			httpclient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 14000);

			String url = baseUrl + "/" + cid + "/jpush/regid";
			HttpPost post = new HttpPost(url);

			BasicNameValuePair paramRegid = new BasicNameValuePair(
					"regid", regid);

			BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

			ArrayList params = new ArrayList();
			params.add(paramRegid);
			params.add(paramMac);
			
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = httpclient.execute(post);

			HttpEntity entity = response.getEntity();

			BufferedReader rd = new BufferedReader(new InputStreamReader(
					entity.getContent()));

			// The first body line is read and discarded before the status is checked. An empty
			// body makes readLine return null without error, while a response with no entity
			// throws into the catch and leaves 4001.
			rd.readLine();
			int statusCodeInt = response.getStatusLine().getStatusCode();

			if (statusCodeInt == 200) {
				statusCode = 4000;
			}
		} catch (Exception e) {

		}
		return statusCode;
	}

	/**
	 * 绑定极光推送的alias（用于消息推送）
	 *
	 * @param cid 手机号
	 * @param alias 极光推送别名
	 */
	public static int bindJPushAlias(String cid, String alias, String mac) {
		// 4003 for any failure, 4002 for 200.
		int statusCode = 4003;

		try {
			HttpClient httpclient = new DefaultHttpClient();

			// 连接超时
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

			// 读取数据超时
			httpclient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 14000);

			String url = baseUrl + "/" + cid + "/jpush/alias";
			HttpPost post = new HttpPost(url);

			BasicNameValuePair paramAlias = new BasicNameValuePair(
					"alias", alias);

			BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

			ArrayList params = new ArrayList();
			params.add(paramAlias);
			params.add(paramMac);

			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = httpclient.execute(post);

			HttpEntity entity = response.getEntity();

			BufferedReader rd = new BufferedReader(new InputStreamReader(
					entity.getContent()));

			String line = rd.readLine();
			int statusCodeInt = response.getStatusLine().getStatusCode();

			if (statusCodeInt == 200) {
				// On 200 the first body line is logged under the tag HTTP rather than the class
				// log tag.
				Log.d("HTTP", "POST:" + line);
				statusCode = 4002;
			}

		} catch (Exception e) {

		}
		return statusCode;
	}

	/**
	 * 绑定极光推送的tag（用于消息推送）
	 *
	 * @param cid 手机号
	 * @param tag 极光推送标签
	 */
	public static int bindJPushTag(String cid, String tag, String mac) {
		// 4005 for any failure, 4004 for 200. Unlike the regid and alias calls, the response body
		// is never read.
		int statusCode = 4005;

		try {
			HttpClient httpclient = new DefaultHttpClient();

			// 连接超时
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);

			// 读取数据超时
			httpclient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 14000);

			String url = baseUrl + "/" + cid + "/jpush/tag";
			HttpPost post = new HttpPost(url);

			BasicNameValuePair paramTag = new BasicNameValuePair(
					"tag", tag);

			BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);

			ArrayList params = new ArrayList();
			params.add(paramTag);
			params.add(paramMac);

			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = httpclient.execute(post);

			int statusCodeInt = response.getStatusLine().getStatusCode();

			if (statusCodeInt == 200) {
				statusCode = 4004;
			}
		} catch (Exception e) {

		}
		return statusCode;
	}
}
