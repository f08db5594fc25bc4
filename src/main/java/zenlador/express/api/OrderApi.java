/*
 * Sends a courier's request to take an order and turns the HTTP reply into a map of result codes.
 * grabOrder builds a fresh HTTP client with 14-second connect and read timeouts for each call,
 * sends a PUT, and always puts an "isSuccess" code in the returned map. Only a 200 reply also
 * carries "msg"; every client is shut down in the finally block.
 */
package zenlador.express.api;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONObject;

import zenlador.express.config.AppConstants;

public class OrderApi {
	private static String orderUrl = AppConstants.serverUrl + "/order";

	public static Map grabOrder(int oid,String cid, String mac){
		Map map = new HashMap();
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 14000);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 14000);
		
		// The order id is a path segment; cid and mac go into the query string as given.
		String url = orderUrl+"/"+oid+"?cid=" + cid + "&mac=" + mac;
		Log.d("order","抢单地址："+url);
		HttpPut put = new HttpPut(url); //路径参数
		
		try{
			HttpResponse httpResponse = httpClient.execute(put);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			Log.d("order","抢单相应码："+statusCode);
			if(statusCode == 200){
				Log.d("order", "抢单成功！");
				HttpEntity entity = httpResponse.getEntity();  //获取相应结果中的实体
				//使用IO流读取网络资源文件
				BufferedReader is = new BufferedReader(new InputStreamReader(entity.getContent()));
				// Only the first line of the body is read, so the JSON reply must be on one line.
				String json = is.readLine(); //读取第一行数据
				Log.d("order","下载完成："+json);
				//解析得到的json数据
				JSONObject jo = new JSONObject(json);
				Log.d("order","-->"+jo.toString());
				//将取到的数据放到map之中，返回map给调用方法
				if(jo.optString("status").equals("ok")){
					map.put("isSuccess", 600);//抢单成功
				}else{
					map.put("isSuccess", 601);//订单有异常
				}
				// If "msg" is missing, get throws JSONException, the catch below overwrites
				// "isSuccess" with 2007, and "msg" is left out.
				map.put("msg", jo.get("msg"));
			}else if(statusCode == 401){
				//验证错误
				Log.d("order", "验证出出错:" + statusCode);
				map.put("isSuccess", 2001);
			}else if(statusCode == 403){
				Log.d("order", "抢单失败，订单状态不可抢" + statusCode);
				map.put("isSuccess", 602);
			}else if(statusCode == 404){
				//用户未激活
				Log.d("order", "快递员未激活，不能抢单");
				map.put("isSuccess", -1);
			}else if(statusCode == 406){
				//订单失效
				Log.d("order", "抢单失败，订单不存在！" + statusCode);
				map.put("isSuccess", 603);
			}else if(statusCode == 400){
				//参数错误
				Log.d("order", "抢单失败，参数错误！" + statusCode);
				map.put("isSuccess", 2006);
			}else if(statusCode == 405){
				//订单数量达到上限
				Log.d("order", "订单太多！" + statusCode);
				map.put("isSuccess", 604);
			}else{
				//未知异常
				Log.d("order", "服务器异常！" + statusCode);
				map.put("isSuccess", 2007);
			}
		}catch(Exception e){
			e.printStackTrace();
			Log.d("order", "服务器异常！");
			map.put("isSuccess", 2007);
		}finally{
			// The request is aborted and the client shut down on every path, so the connection is
			// released even after a success.
			put.abort();
			httpClient.getConnectionManager().shutdown();
		}
		return map;
	}
	
}
