/*
 * Wraps the server's payment endpoints for a courier: withdrawing cash, listing past withdrawals,
 * listing reward records, and fetching income and withdrawal totals. Each method creates its own
 * HTTP client with 14-second connect and read timeouts, sends cid and mac (as form fields or query
 * parameters), maps the HTTP status to a numeric code, and shuts the client down in finally.
 * withdraw returns that code directly, while the other three return a map whose "isSuccess" entry
 * holds the code plus any parsed data. The codes differ per method, so a caller must check each
 * method's own set.
 */
package zenlador.express.api;

import android.util.Log;

import java.io.BufferedReader;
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
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenlador.express.config.AppConstants;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.CashRecord;
import zenlador.express.model.RewardRecord;

public class PaymentApi {

	public final static String baseUrl = AppConstants.serverUrl + "/pingpp";
	private static String tag =PaymentApi.class.getSimpleName();
	
	/**
	 * Returns a status code, not a map: 1005 success, 3005, 2006, 1006, 1008, 1009, 2001, and 2007
	 * for unmapped statuses and exceptions.
	 */
	public static int withdraw(String cid,String mac,double amount,String cash_pw,String channel){
		// Starts as 2007 so that any unmapped status and any exception both return 2007 without
		// setting it again.
		int isSuccess = 2007;//未知异常
		
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 14000);  //设置超时时间
		httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 14000);  //设置socket连接时间
		String url = baseUrl + "/withdraw";
		HttpPost httpPost = new HttpPost(url);
		
		List nameValuePairs = new ArrayList(); //创建表单集合，用于将需要提交到后台的数据放入集合中
		BasicNameValuePair paramMac = new BasicNameValuePair("mac",mac);
		BasicNameValuePair paramCid = new BasicNameValuePair("cid",cid);
		// The amount is sent as Java's double text, e.g. 10 becomes "10.0" and 12.5 becomes
		// "12.5".
		BasicNameValuePair paramAmount = new BasicNameValuePair("amount",amount+"");
		BasicNameValuePair paramCashPw = new BasicNameValuePair("cash_pw",cash_pw);
		BasicNameValuePair paramChannel = new BasicNameValuePair("channel",channel);//选择提现为微信还是支付宝
		nameValuePairs.add(paramMac);
		nameValuePairs.add(paramCid);
		nameValuePairs.add(paramAmount);
		nameValuePairs.add(paramCashPw);
		nameValuePairs.add(paramChannel);
		
		Log.i(tag, "[" + paramMac + ", " + paramCid + ", " + paramAmount + ", " + paramChannel + "]");// 不记录提现密码
		try{
			// The form is UTF-8 encoded; an unsupported-encoding failure here is caught like a
			// network error and returns 2007.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf8"));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if(statusCode == 200){
				//提现成功
				Log.i(tag, "提现成功" + statusCode);
				isSuccess = 1005;
			}else if(statusCode == 401){
				//mac错误
				Log.i(tag, "mac错误" + statusCode);
				isSuccess = 3005;
			}else if(statusCode == 400){
				//参数错误
				Log.i(tag, "参数错误" + statusCode);
				isSuccess = 2006;
			}else if(statusCode == 403){
				//未绑定账户
				Log.i(tag, "未绑定账户" + statusCode);
				isSuccess = 1006;
			}else if(statusCode == 404){
				//不能提现
				Log.i(tag, "今日不能提现了" + statusCode);
				isSuccess = 1008;
			}else if(statusCode == 405){
				//余额不足
				Log.i(tag, "余额不足，提现失败");
				isSuccess = 1009;
			}else if(statusCode == 406){
				//密码错误
				Log.i(tag, "密码错误" + statusCode);
				isSuccess = 2001;
			}else{
				//服务器异常
				Log.i(tag, "服务器异常" + statusCode);
			}
		}catch(Exception e){
			e.printStackTrace();
			// Aborting releases the request on failure; the finally still shuts the client down.
			httpPost.abort();  //断开连接
			Log.i(tag, "连接超时");
		}finally{
			httpClient.getConnectionManager().shutdown();
		}
		return isSuccess;
	}
	
	//提现历史
	public static Map withdrawHistory(String cid,String mac){
		// On success the map holds "records" (a list of CashRecord) and "isSuccess" 502; on other
		// outcomes only "isSuccess" is set.
		Map map = new HashMap();
		List<CashRecord> lists = new ArrayList<CashRecord>();
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 14000);  //设置超时时间
		httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 14000);  //设置socket连接时间
		
		String url = baseUrl + "/withdraw_history";
		List nameValuePairs = new ArrayList();
		BasicNameValuePair paramCid = new BasicNameValuePair("cid", cid);
		BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);
		nameValuePairs.add(paramMac);
		nameValuePairs.add(paramCid);
		Log.i(tag, "url："+url+"  "+nameValuePairs.toString());
		HttpPost httpPost = new HttpPost(url);
		try{
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf8"));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if(statusCode == 200){
				// AppUtils.readStream reads the body into one string, so unlike cashInfo this is
				// not limited to the first line.
				String json = AppUtils.readStream(httpResponse.getEntity().getContent());
				// The body must be a JSON array; an object or malformed text throws JSONException,
				// which gives 2006.
				JSONArray array = new JSONArray(json.toString());
				for(int i=0;i<array.length();i++){
					// A non-object element throws JSONException, so one bad entry discards the
					// whole list.
					JSONObject jo = array.getJSONObject(i);
					CashRecord cr = new CashRecord();
					// The opt getters fill absent fields with defaults instead of failing: "" for
					// strings, 0 for status and NaN for amount.
					cr.setCid(jo.optString("cid"));
					cr.setTime(jo.optString("time"));
					cr.setAmount(jo.optDouble("amount"));
					cr.setChannel(jo.optString("channel"));
					cr.setStatus(jo.optInt("status"));
					cr.setAccount(jo.optString("account"));
					cr.setCname(jo.optString("cname"));
					cr.setConfirmTime(jo.optString("confirm_time"));
					cr.setReason(jo.optString("reason"));
					lists.add(cr);
				}
				map.put("records", lists);
				map.put("isSuccess", 502);
			}else if(statusCode == 401){
				map.put("isSuccess", 3005);
				Log.i(tag, "mac错误" + statusCode);
			}else if(statusCode == 400){
				//参数错误
				map.put("isSuccess", 2006);
				Log.i(tag, "参数错误" + statusCode);
			}else{
				//服务器异常
				map.put("isSuccess", 2007);
				Log.i(tag, "服务错误" + statusCode);
			}
			
		}catch(JSONException e){
			e.printStackTrace();
			map.put("isSuccess", 2006);
		}catch(Exception e){
			// Network and other non-JSON failures give 4444, which is distinct from the 2007 used
			// for unexpected HTTP statuses.
			map.put("isSuccess", 4444);
		}finally{
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}
	
	//快递员获取奖励记录
	public static Map chargeHistory(String cid,String mac){
		// On success the map holds "reward_records" (a list of RewardRecord) and "isSuccess" 503.
		Map map = new HashMap();
		List<RewardRecord> lists = new ArrayList<RewardRecord>();
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 14000);  //设置超时时间
		httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 14000);  //设置socket连接时间
		
		String url = baseUrl + "/charge_history";
		List nameValuePairs = new ArrayList();
		BasicNameValuePair paramCid = new BasicNameValuePair("cid", cid);
		BasicNameValuePair paramMac = new BasicNameValuePair("mac", mac);
		nameValuePairs.add(paramMac);
		nameValuePairs.add(paramCid);
		Log.i(tag, "url："+url+"  "+nameValuePairs.toString());
		HttpPost httpPost = new HttpPost(url);
		try{
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf8"));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if(statusCode == 200){
				String json = AppUtils.readStream(httpResponse.getEntity().getContent());
				Log.i(tag, "获取奖励记录："+json.toString()+"------"+statusCode);
				// Parses like withdrawHistory, but a JSON error here falls into the general catch
				// and gives 100001 instead of 2006.
				JSONArray array = new JSONArray(json.toString());
				for(int i=0;i<array.length();i++){
					JSONObject jo = array.getJSONObject(i);
					RewardRecord chargeRecord = new RewardRecord();
					chargeRecord.setCid(jo.optString("cid"));
					chargeRecord.setUid(jo.optString("uid"));
					chargeRecord.setAmount(jo.optDouble("amount"));
					chargeRecord.setChannel(jo.optString("channel"));
					chargeRecord.setStatus(jo.optInt("status"));
					chargeRecord.setBody(jo.optString("body"));
					chargeRecord.setSubject(jo.optString("subject"));
					// The server's "oid" field becomes the record's order number.
					chargeRecord.setOrderNo(jo.optString("oid"));
					// A missing "bonus" or "amount" becomes NaN, so callers that add these up
					// should check for it.
					chargeRecord.setBonus(jo.optDouble("bonus"));
					chargeRecord.setTime(jo.optString("time"));
					lists.add(chargeRecord);
				}
				map.put("reward_records", lists);
				map.put("isSuccess", 503);
			}else if(statusCode == 401){
				map.put("isSuccess", 3005);
				Log.i(tag, "mac错误" + statusCode);
			}else if(statusCode == 400){
				//参数错误
				map.put("isSuccess", 2006);
				Log.i(tag, "参数错误" + statusCode);
			}else{
				//服务器异常
				map.put("isSuccess", 2007);
				Log.i(tag, "服务错误" + statusCode);
			}
			
		}catch(Exception e){
			e.printStackTrace();
			map.put("isSuccess", 100001);
			Log.i(tag, "网络超时");
		}finally{
			httpClient.getConnectionManager().shutdown();
		}
		Log.e(tag, map.toString() + "------------------");
		return map;
	}
	
	//获取收入与提现总额
	public static Map cashInfo(String cid,String mac){
		// On success the map holds "isSuccess" 2000 plus "cash_in" and "cash_out" as Doubles.
		HttpClient httpClient = new DefaultHttpClient();
		Map map = new HashMap();
		httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 14000);  //设置超时时间
		httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 14000);  //设置socket连接时间
		// Unlike the other methods, this one sends cid and mac as query parameters of a GET, added
		// to the URL as given.
		String url = baseUrl + "/cash_info?" + "cid=" + cid + "&mac=" + mac;
		HttpGet httpGet = new HttpGet(url);
		try{
			HttpResponse httpResponse = httpClient.execute(httpGet);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if(statusCode == 200){
				HttpEntity entity = httpResponse.getEntity();
				BufferedReader is = new BufferedReader(new InputStreamReader(entity.getContent()));
				// Only the first line of the body is parsed.
				String json = is.readLine();
				JSONObject jo = new JSONObject(json);
				// The server's "withdraw_sum" is the amount paid out and its "charge_sum" is the
				// amount paid in; a missing field gives NaN.
				double cash_out = jo.optDouble("withdraw_sum");
				double cash_in = jo.optDouble("charge_sum");
				//返回成功的map
				map.put("isSuccess", 2000);//获取成功
				map.put("cash_in", cash_in);//收入
				map.put("cash_out", cash_out);//提现
				Log.d(tag,jo.toString());
			}else if(statusCode == 400){
				//参数错误
				Log.i(tag, "------------参数错误" + statusCode);
				map.put("isSuccess", 2006);
			}else{
				//服务器异常
				Log.i(tag, "---------------服务异常" + statusCode);
				map.put("isSuccess", 2007);
			}
		}catch(Exception e){
			e.printStackTrace();
			httpGet.abort();  //断开连接
			Log.i(tag, "----------------连接超时");
			map.put("isSuccess", 4444);
		}finally{
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}


}
