/*
 * Wraps the server's courier payment endpoints. Each network method builds a form-encoded POST to
 * baseUrl/cid/action carrying a mac field plus its own fields, runs it on a fresh client with its
 * own timeouts, and maps the HTTP status to an integer code. The wallet and channel-list calls
 * return a HashMap instead, with the code under "isSuccess" and, on a 200, the parsed Wallet or
 * AccountInfo list. setPaySafe and isPaySafe keep a local pay_safe flag in the SharedPreferences
 * file named by AppConstants.versionName. The network calls block until a response, an exception
 * or a timeout.
 */
package zenlador.express.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

import zenlador.express.config.AppConstants;
import zenlador.express.model.AccountInfo;
import zenlador.express.model.Wallet;

public class PayApi {

	/**
	 * Every endpoint URL is this prefix, a slash, the caller's cid and an action name, for example
	 * baseUrl + "/42/wallet" for cid "42".
	 */
	public static final String baseUrl = AppConstants.serverUrl + "/courier";
	private static String tag = PayApi.class.getSimpleName();
	/**
	 * Reassigned from the given Context on each setPaySafe or isPaySafe call; only those two
	 * methods use it.
	 */
	private static SharedPreferences prefs;
	/**
	 * Sends mac and cash_pw to verify_cash_pw with 5-second connect and read timeouts, shorter
	 * than the 14 seconds the other calls use. Maps 200 to 2000, 400 to 2006, 401 to 3005, 403 to
	 * 2001, 404 to 1000 and 406 to 5002.
	 */
	public static int verifyCashPw(String cid ,String cashPw ,String mac){
		// Kept for any unlisted status and for any exception, so a timeout and an unexpected
		// status both return 2007.
		int status = 2007;
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
		client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 5000);
		//处理连接超时
		String url = baseUrl + "/" + cid + "/verify_cash_pw";
		HttpPost post = new HttpPost(url);
		List <NameValuePair> list = new ArrayList<NameValuePair>();
		NameValuePair nvpMac = new BasicNameValuePair("mac",mac);
		NameValuePair nvpWp = new BasicNameValuePair("cash_pw", cashPw);
		list.add(nvpMac);
		list.add(nvpWp);
		try {
			// Encodes the pairs as a URL-encoded form body in UTF-8, in the order they were added
			// to the list.
			UrlEncodedFormEntity encode = new UrlEncodedFormEntity(list,"utf8");
			post.setEntity(encode);
			HttpResponse response = client.execute(post);
			int code = response.getStatusLine().getStatusCode();
			if(code==200){
				Log.i(tag, "验证提现成功" + code);
				status = 2000;
			}else if(code==400){
				Log.i(tag, "参数错误" + code);
				status = 2006;
			}else if(code==401){
				Log.i(tag, "mac错误" + code);
				status = 3005;
			} else if (code == 406) {
				Log.i(tag, "次数限制" + code);
				status = 5002;
			}else if(code==403){
				Log.i(tag, "验证错误" + code);
				status = 2001;
			}else if(code==404){
				Log.i(tag, "没有设置提现密码" + code);
				status = 1000;
			}else{
				Log.i(tag, "服务错误" + code);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Abort releases the request's connection before the finally block shuts the client
			// down.
			post.abort();
			Log.i(tag, "连接超时");
		} finally {
			// The client is created per call, so shutting its connection manager here frees its
			// connections on success, on an error status and after an exception alike.
			client.getConnectionManager().shutdown();
		}
		return status;
	}
	/**
	 * 解除提现渠道绑定
	 * @param cid
	 * @param payPw
	 * @param bankType
	 * @param mac
	 * @return
	 */
	public static int unbindPayChannel(String cid,String payPw,String bankType ,String mac){
		// Sends mac, channel (taken from bankType) and cash_pw. Maps 200 to 1006, 400 to 2006, 401
		// to 3005, 403 to 1007 and 404 to 1000. Any other status or any exception returns 2007.
		int isSuccess = 2007;
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 14000);
		client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 14000);
		String url = baseUrl + "/" + cid + "/unbind_pay_channel";
		HttpPost post = new HttpPost(url);
		List <NameValuePair> list = new ArrayList<NameValuePair>();
		NameValuePair nvpMac = new BasicNameValuePair("mac", mac);
		NameValuePair nvpBt = new BasicNameValuePair("channel", bankType);
		NameValuePair nvpWp = new BasicNameValuePair("cash_pw", payPw);
		list.add(nvpMac);
		list.add(nvpBt);
		list.add(nvpWp);
		try {
			UrlEncodedFormEntity encode = new UrlEncodedFormEntity(list,"utf8");
			post.setEntity(encode);
			HttpResponse response = client.execute(post);
			int code = response.getStatusLine().getStatusCode();
			if(code==200){
				//操作成功
				Log.i(tag, "解绑成功" + code);
				isSuccess = 1006;
			}else if(code==400){
				//参数错误
				Log.i(tag, "参数错误" + code);
				isSuccess = 2006;
			}else if(code==401){
				//账户校验失败
				Log.i(tag, "mac验证失败" + code);
				isSuccess = 3005;
			}else if(code==403){
				//支付密码校验失败
				Log.i(tag, "支付密码错误" + code);
				isSuccess = 1007;
			}else if(code==404){
				Log.i(tag, "未曾设置过支付密码" + code);
				isSuccess = 1000;
			}else{
				Log.i(tag, "服务异常" + code);
			}	
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(tag, "服务异常");
			post.abort();
		} finally {
			client.getConnectionManager().shutdown();
		}
		
		return isSuccess;
	}
	/**
	 * 绑定提现渠道
	 * @param cid
	 */
	public static int bindPayChannel(String cid,String payPw ,String bankAcount,String bankType,String mac){
		// Only 404 and 406 leave this starting 1003 in place. 200 gives 1002, 401 gives 3005, 400
		// gives 2006, 403 gives 2001 and any other status gives 2007. Unlike the other
		// int-returning calls, an exception yields 4444 rather than the default.
		int isSuccess = 1003;
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 14000);
		client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 14000);
		String url = baseUrl + "/" + cid + "/bind_pay_channel";
		HttpPost post = new HttpPost(url);
		List <NameValuePair> list = new ArrayList<NameValuePair>();
		// The body carries four fields: account, mac, channel and cash_pw.
		NameValuePair nvpBa = new BasicNameValuePair("account", bankAcount);
		NameValuePair nvpMac = new BasicNameValuePair("mac", mac);
		NameValuePair nvpBt = new BasicNameValuePair("channel", bankType);
		NameValuePair nvpWp = new BasicNameValuePair("cash_pw", payPw);
		list.add(nvpBa);
		list.add(nvpMac);
		list.add(nvpBt);
		list.add(nvpWp);
		try {
			UrlEncodedFormEntity encode = new UrlEncodedFormEntity(list,"utf8");
			post.setEntity(encode);
			HttpResponse response = client.execute(post);
			int code = response.getStatusLine().getStatusCode();
			if(code==200){
				//操作成功
				Log.i(tag, "绑定成功" + code);
				isSuccess = 1002;
			}else if(code==401){
				//账户校验失败
				Log.i(tag, "mac错误" + code);
				isSuccess = 3005;
			}else if(code==400){
				//参数错误
				Log.i(tag, "参数错误" + code);
				isSuccess = 2006;
			}else if(code==403){
				Log.i(tag, "绑定失败" + code);
				isSuccess = 2001;
			}else if(code==404){
				//保持默认状态
			}else if(code==406){
				//已经绑定过该类型
				Log.i(tag, "已经绑定过该类型" + code);
			}else{
				isSuccess = 2007;
			}	
		} catch (Exception e) {
			e.printStackTrace();
			post.abort();
			Log.i(tag, "连接超时");
			isSuccess = 4444;
		} finally {
			client.getConnectionManager().shutdown();
		}
		return isSuccess;
	}
	/**
	 * 获取自己的钱包信息
	 * @param cid
	 * @return 5000, 2006, 3005, -1, 2007, 4444
	 */
	public static Map fetchWallet(String cid,String mac){
		// Every path through the try puts an Integer under isSuccess. 200 gives 5000 plus a wallet
		// entry, 400 gives 2006, 401 gives 3005, 403 gives -1, other statuses give 2007 and any
		// exception gives 4444.
		Map map = new HashMap();
		// Created before the try so that the finally block can shut it down even when building the
		// request throws.
		HttpClient client = new DefaultHttpClient();
		try {
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 14000);
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 14000);
			String url = baseUrl + "/" + cid + "/wallet";
			HttpPost post = new HttpPost(url);
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			NameValuePair nvpMac = new BasicNameValuePair("mac", mac);
			list.add(nvpMac);
			UrlEncodedFormEntity encode = new UrlEncodedFormEntity(list,"utf8");
			post.setEntity(encode);
			HttpResponse response = client.execute(post);
			int code = response.getStatusLine().getStatusCode();
			if(code==200){
				HttpEntity entity = response.getEntity();
				BufferedReader br = new BufferedReader(new InputStreamReader(entity.getContent()));
				// Only the first line of the body is read, so the JSON object has to arrive on a
				// single line. A null from an empty body makes the JSONObject constructor throw,
				// which ends in the 4444 branch.
				String strEntity = br.readLine();
				JSONObject jEntity = new JSONObject(strEntity);
				Wallet wallet = new Wallet();
				// Each getString, getInt and getDouble throws JSONException when its key is absent
				// or not convertible. The 5000 entry is only put after every field is read, so one
				// bad field makes the whole call return 4444 with no wallet.
				wallet.setCid(jEntity.getString("cid"));
				wallet.setScore(jEntity.getInt("score"));
				wallet.setBalance(jEntity.getDouble("balance"));
				wallet.setOrderSum(jEntity.getInt("order_sum"));
				wallet.setTagGood(jEntity.getInt("tag_good"));
				wallet.setTagBad(jEntity.getInt("tag_bad"));
				map.put("isSuccess", 5000);
				map.put("wallet", wallet);
				Log.d(tag, "我的qiangbao"+wallet.toString());
			}else if(code==400){
				Log.i(tag, "参数错误" + code);
				map.put("isSuccess", 2006);
			}else if(code==401){
				Log.i(tag, "mac错误" + code);
				map.put("isSuccess", 3005);
			}else if(code==403){
				Log.i(tag, "审核未通过" + code);
				map.put("isSuccess", -1);
			}else{
				Log.i(tag, "服务错误" + code);
				map.put("isSuccess", 2007);
			}
		} catch (Exception e) {
			e.printStackTrace();
			map.put("isSuccess", 4444);
		} finally {
			client.getConnectionManager().shutdown();
		}
		return map;
	}
	/**
	 *设置自己的支付密码是是否已经通过验证
	 */
	public static void setPaySafe(Context context){
		// commit writes synchronously, so a following isPaySafe on the same file reads true.
		// Nothing in this class ever writes false.
		prefs = context.getSharedPreferences(AppConstants.versionName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("pay_safe", true);
		editor.commit();
	}

	/**
	 * Sends only mac to check_cash_pw. Maps 200 to 1001, 401 to 3005, 400 to 2006 and 404 to 1000.
	 * Any other status or exception returns 2007.
	 */
	public static int checkCashPw(String cid ,String mac){
		int status = 2007;
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 14000);
		client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 14000);
		String url = baseUrl + "/" + cid + "/check_cash_pw";
		HttpPost post = new HttpPost(url);
		List <NameValuePair> list = new ArrayList<NameValuePair>();
		NameValuePair nvpMac = new BasicNameValuePair("mac",mac);
		list.add(nvpMac);
		try {
			UrlEncodedFormEntity encode = new UrlEncodedFormEntity(list,"utf8");
			post.setEntity(encode);
			HttpResponse response = client.execute(post);
			int code = response.getStatusLine().getStatusCode();
			if(code==200){
				Log.i(tag, "存在提现密码" + code);
				status = 1001;
			}else if(code==401){
				Log.i(tag, "mac错误" + code);
				status = 3005;
			}else if(code==400){
				Log.i(tag, "参数错误" + code);
				status = 2006;
			}else if(code==404){
				Log.i(tag, "不存在提现密码" + code);
				status = 1000;
			}else{
				Log.i(tag, "服务异常" + code);
			}
		} catch (Exception e) {
			e.printStackTrace();
			post.abort();
			Log.i(tag, "连接超时");
		} finally {
			client.getConnectionManager().shutdown();
		}
		return status;
	}

	/**
	 * Sends cash_pw and mac to set_cash_pw. Maps 200 to 1004, 401 to 3005 and 400 to 2006. Every
	 * other status and every exception returns 2007.
	 */
	public static int setCashPw(String cid ,String cashPw ,String mac){
		int status = 2007;
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 14000);
		client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 14000);
		String url = baseUrl + "/" + cid + "/set_cash_pw";
		HttpPost post = new HttpPost(url);
		List <NameValuePair> list = new ArrayList<NameValuePair>();
		NameValuePair nvpWp = new BasicNameValuePair("cash_pw", cashPw);
		NameValuePair nvpMac = new BasicNameValuePair("mac",mac);
		list.add(nvpWp);
		list.add(nvpMac);
		try {
			UrlEncodedFormEntity encode = new UrlEncodedFormEntity(list,"utf8");
			post.setEntity(encode);
			HttpResponse response = client.execute(post);
			int code = response.getStatusLine().getStatusCode();
			if(code==200){
				Log.i(tag, "设置密码成功" + code);
				status = 1004;
			}else if(code==401){
				Log.i(tag, "验证失败" + code);
				status = 3005;
			}else if(code==400){
				Log.i(tag, "参数错误" + code);
				status = 2006;
			}else{
				Log.i(tag, "服务错误" + code);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(tag, "链接超时");
			post.abort();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return status;
	}
	/**
	 *获取自己的支付密码是是否已经通过验证
	 */
	public static boolean isPaySafe(Context context){
		prefs = context.getSharedPreferences(AppConstants.versionName, Context.MODE_PRIVATE);
		// Returns false when the key was never written, for example before any setPaySafe call on
		// this device.
		boolean isSafe = prefs.getBoolean("pay_safe", false);
		return isSafe;
	}
	/**
	 * The returned map's isSuccess is 2000 plus an accounts list when a 200 body holds at least
	 * one channel. An empty array or a 404 gives 1006, 401 gives 3005, 400 gives 2006, and other
	 * statuses or any exception give 2007.
	 */
	public static Map listPayChannels(String cid,String mac){
		HttpClient client = new DefaultHttpClient();
		Map map = new HashMap();
		client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 14000);
		client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 14000);
		String url = baseUrl + "/" + cid + "/list_pay_channel";
		HttpPost post = new HttpPost(url);
		List <NameValuePair> list = new ArrayList<NameValuePair>();
		NameValuePair nvpMac = new BasicNameValuePair("mac", mac); 
		list.add(nvpMac);//用户验证
		try {
			UrlEncodedFormEntity encode = new UrlEncodedFormEntity(list,"utf8");
			post.setEntity(encode);
			HttpResponse response = client.execute(post);
			int code = response.getStatusLine().getStatusCode();
			if(code==200){
				HttpEntity entity = response.getEntity();
				BufferedReader br = new BufferedReader(new InputStreamReader(entity.getContent()));
				String strEntity = br.readLine();
				JSONObject jEntity = new JSONObject(strEntity);
				Log.i(tag, "成功获取" + code+ "--"+ jEntity.toString());
				String id = jEntity.optString("id");
				String name = jEntity.optString("name");
				// getJSONArray throws when channels is missing, which sends the call to the catch
				// with 2007.
				JSONArray jArray = jEntity.getJSONArray("channels");
				List<AccountInfo> infos = new  ArrayList<AccountInfo>();
				for(int i=0;i<jArray.length();i++){
					// The cast throws ClassCastException if an array element is not an object,
					// which also ends in the 2007 branch.
					JSONObject jAccount = (JSONObject) jArray.get(i);
					// optString yields an empty string for a missing channel or account, so such
					// entries still become AccountInfo objects.
					String itemType = jAccount.optString("channel");
					String itemAccount = jAccount.optString("account");
					AccountInfo ainfo = new AccountInfo(itemType, itemAccount);
					infos.add(ainfo);
				}
				// A 200 with an empty channels array gets the same 1006 as a 404, so callers see
				// both as having no bound channel.
				if(infos.size() > 0){
					map.put("isSuccess", 2000);
					map.put("accounts", infos);
				}else{
					map.put("isSuccess", 1006);
				}
			}else if(code==401){
				Log.i(tag, "mac错误" + code);
				map.put("isSuccess", 3005);
			}else if(code==400){
				Log.i(tag, "参数错误" + code);
				map.put("isSuccess", 2006);
			}else if(code==404){   //错误代码 404没有绑定任何提现渠道
				Log.i(tag, "用户没有绑定任何渠道" + code);
				map.put("isSuccess", 1006);
			}else{
				Log.i(tag, "服务异常" + code);
				map.put("isSuccess", 2007);
			}
		} catch (Exception e) {
			e.printStackTrace();
			post.abort();
			Log.i(tag, "连接超时");
			map.put("isSuccess", 2007);
		} finally {
			client.getConnectionManager().shutdown();
		}
		return map;
	}

}
