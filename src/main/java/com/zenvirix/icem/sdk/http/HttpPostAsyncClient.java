/*
 * Sends a form-encoded POST in the background. doInBackground takes the target URL and a JSON
 * object string, and postData flattens the JSON into name/value pairs, encodes them as UTF-8 form
 * data and runs the request through ClickTrace with a new Apache HTTP client. The response body is
 * consumed and discarded and only the status line is logged, so the task's Double result is null.
 * JSON and I/O errors are printed rather than rethrown.
 */
package com.zenvirix.icem.sdk.http;

import trace.ClickTrace;

import android.os.AsyncTask;

import com.zenvirix.icem.sdk.common.RetLog;
import com.zenvirix.icem.sdk.common.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostAsyncClient extends AsyncTask<String, Integer, Double>{
	
	// constructor
	public HttpPostAsyncClient(){
		super();
	}
	
	@Override
	protected Double doInBackground(String... args) {
		// args[0] is the URL and args[1] the JSON text, so both elements must be present.
		postData(args[0],args[1]);
		return null;
	}

    @Override
    protected void onProgressUpdate(Integer... progress) {
    }

    @Override
    protected void onPostExecute(Double result) {
    }

    
	public void postData(String postURL, String postParam) {
		
		HttpPost httpPost = new HttpPost(postURL);
        ClickTrace.applyDefaults(httpPost);
        HttpResponse response = null;
		try {
			
			JSONObject dataMap = new JSONObject(postParam);
			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			
			// Each map entry becomes one form field whose value is the entry's toString(). For
			// example {"a":1,"b":"x"} posts a=1&b=x, in the map's iteration order.
			for (Map.Entry<String, Object> json : Utils.jsonToMap(dataMap).entrySet()){
				nameValuePairs
						.add(new BasicNameValuePair(json.getKey(), json.getValue().toString()));
			}
			
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
			
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				// Consuming the entity frees the connection, and the finally block shuts the
				// client's connection manager down even when execute throws, so each call creates
				// and disposes of its own client.
				response = ClickTrace.execute(httpClient, httpPost);
				if (response != null && response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (ClientProtocolException e2) {
			e2.printStackTrace();
		} catch (IOException e3) {
			e3.printStackTrace();
		}

		// response stays null if any exception occurred before or during execute, and in that case
		// nothing is logged.
		if (response != null) {
			RetLog.debug("RetChatAgent", response.getStatusLine().toString());
		}

	}

}
