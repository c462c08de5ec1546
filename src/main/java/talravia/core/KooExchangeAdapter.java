/*
 * Exposes a redemption-code check as a module method registered under the name "exchange". Start
 * stores the device and game identifiers. Execute finds the named method and hands it, with its
 * args and callback name, to AyncTaskManager as an AyncTask. Exchange.Execute posts the code with
 * those identifiers to EXCHANGE_URL, then passes the response body to the named callback through
 * ChannelExport. Results arrive only through that callback; both Execute methods return an empty
 * string.
 */
package talravia.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import talravia.export.ChannelExport;
import talravia.export.Method;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class KooExchangeAdapter extends talravia.export.Module {
	private static final String TAG = KooExchangeAdapter.class.getSimpleName();
	/**
	 * 兑换码校验地址
	 */
	public static final String EXCHANGE_URL = "http://redeem.example:9003/RedemptionCodeCheck/Redemption";

	/**
	 * Values are in milliseconds: connecting may take up to 3 s, and each wait for response data
	 * up to 5 s.
	 */
	private static final int CONNECT_TIMEOUT = 3000;  //连接超时
	private static final int REQUEST_TIMEOUT = 5000; //请求超时

	class Exchange implements Method {

		/**
		 * arg is the code to check and callBack is the name handed to ChannelExport; the
		 * identifiers come from Start, so before Start they are null.
		 */
		public String Execute(String arg, String callBack) {

			BasicHttpParams httpParameters = new BasicHttpParams(); 
			HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECT_TIMEOUT);  //连接超时
			HttpConnectionParams.setSoTimeout(httpParameters, REQUEST_TIMEOUT); //请求超时

			HttpClient client = new  DefaultHttpClient(httpParameters);
			StringBuilder contentBuffer = new StringBuilder();
			try {
				HttpPost httpPost = new HttpPost(EXCHANGE_URL);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("code", arg));
				params.add(new BasicNameValuePair("imei", mImei));
				params.add(new BasicNameValuePair("gameId", mGameId));
				params.add(new BasicNameValuePair("channelId", mChannelid));
				params.add(new BasicNameValuePair("version", mVersion));
				HttpEntity httpentity = new UrlEncodedFormEntity(params, "utf-8");

				httpPost.setEntity(httpentity);

				HttpResponse httpResponse = client.execute(httpPost);
				// Only a 200 response is read; any other status, or a protocol or I/O error, still
				// calls back, with an empty or partly read body.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					InputStream inputStream = httpResponse.getEntity()
							.getContent();
					InputStreamReader inputStreamReader = new InputStreamReader(
							inputStream);
					BufferedReader bufferedReader = new BufferedReader(
							inputStreamReader);
					String tmp = "";
					// readLine strips line breaks, so a multi-line body reaches the callback
					// joined into one line.
					while ((tmp = bufferedReader.readLine()) != null) {
						contentBuffer.append(tmp);
					}
					bufferedReader.close();

				}
			} catch (ClientProtocolException e) {
				Log.e(TAG, e.getMessage());
			} catch (IOException e) {
				Log.e(TAG, "error : " + e.getMessage());
			} finally {
				// The client is shut down on every path, since each call builds its own client.
				client.getConnectionManager().shutdown();
			}
			Log.i(TAG, "callback--->" + contentBuffer.toString());
			ChannelExport.SharedChannelExport().executeAyncMethod(callBack, contentBuffer.toString());
			return "";
		}

	}

	public KooExchangeAdapter() {
		super(null, "KooExchange");
		Register("exchange", new Exchange());
		Log.i(TAG, "Init");
	}

	private String mImei = null;
	private String mGameId = null;
	private String mChannelid = null;
	private String mVersion = null;

	public void Start(String imei, String gameId, String channelId,
			String version) {
		mImei = imei;
		mGameId = gameId;
		mChannelid = channelId;
		mVersion = version;
	}

	public String Execute(String function, String args, String callBack) {
		Method method = FindMethod(function);
		// An unknown function name queues nothing and triggers no callback; the empty return is
		// the same either way.
		if (method != null) {
			AyncTaskManager.SharedAyncTaskManager().addTask(
					new AyncTask(method, args, callBack));
		}
		return "";
	}
}
