/*
 * Fetches one URL on an AsyncTask background thread and returns the response body as a single
 * string. doInBackground opens a connection to args[0], passes it through ClickTrace, and picks a
 * stream by status code. A 2xx code reads the body, a 3xx code hands off to processRedirect for
 * one follow-up request, and other codes read the error stream. Encoding, URL and I/O failures are
 * caught, and a fixed message is appended to the result text instead of being thrown.
 */
package com.zenvirix.icem.sdk.http;

import trace.ClickTrace;

import android.os.AsyncTask;

import com.zenvirix.icem.sdk.common.RetLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

// 執行SERVICE程序, 此類別需要在背景執行, 所以要繼承AsyncTask
public class HttpAsyncClient extends AsyncTask<String, Integer, String> {

	/**
	 * Milliseconds, applied to both the connect and the read timeout of the first connection, so
	 * each phase may wait up to 15 seconds.
	 */
	private static final int TIME_OUT = 15000;

	public HttpAsyncClient() {
		super();
	}

	/**
	 * 執行發送請求動作
	 *
	 * @param args = request URI + parameters
	 */
    @Override
    protected String doInBackground(String... args) {

        // The buffered reader for service's response
        BufferedReader reader = null;
        // The buffer for string builder
        final StringBuilder buffer = new StringBuilder();
        URLConnection conn = null;
        HttpURLConnection httpConn = null;
        String responseLine;

        try {
	        RetLog.info("RetChatAgent",
                    "Connecting " + args[0] + " ... "+" time: "+System.currentTimeMillis());

            // An address that can't be parsed throws MalformedURLException here, and the matching
            // catch turns it into the result text.
            URL url = new URL(args[0]);
			conn = url.openConnection();
            // The cast on the next line needs an http or https URL, because only those protocols
            // yield an HttpURLConnection.
            ClickTrace.prepare(conn);
            httpConn = (HttpURLConnection) conn;
			// Automatic redirects are turned off so that a 3xx response reaches the branch below.
			// processRedirect can then carry the Set-Cookie value into the next request by hand.
			httpConn.setInstanceFollowRedirects(false);
            httpConn.setConnectTimeout(TIME_OUT);
            httpConn.setReadTimeout(TIME_OUT);
            httpConn.connect();

            // Checking the response code from service
            int responseCode = ClickTrace.getResponseCode(httpConn);

            RetLog.debug("RetChatAgent", "Response Code: " + responseCode);

            // Any 2xx code reads the normal input stream, 3xx goes through processRedirect, and
            // every other code reads the error stream, when there is one.
            if( 200<=responseCode && responseCode<=299){
                reader = new BufferedReader(new InputStreamReader(ClickTrace.getInputStream(httpConn)));

            }else if(300<=responseCode && responseCode<=399){
                //Service responses 3xx HTTP Code... redirect to the new URL

                reader = processRedirect(httpConn);
            }else if (httpConn.getErrorStream() != null) {

                reader = new BufferedReader(new InputStreamReader(httpConn.getErrorStream()));
            }

            // Reading response line by line
            while (reader != null && (responseLine = reader.readLine()) != null) {
                buffer.append(responseLine);
            }
        }
        catch (UnsupportedEncodingException uee){
            RetLog.error("RetChatAgent", "UnsupportedEncodingException while AsyncTask" );
            buffer.append("UnsupportedEncodingException while AsyncTask");
        }
        catch(MalformedURLException mfe){
            RetLog.error("RetChatAgent", "MalformedURLException while AsyncTask" );
            buffer.append("MalformedURLException while AsyncTask");
        }
        catch(IOException ioe) {
            RetLog.error("RetChatAgent", "IOException while AsyncTask" );
            buffer.append("IOException while AsyncTask");
        }
        finally {
            // Runs on success and on every caught failure, so the chosen stream is closed and the
            // first connection is released either way.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    RetLog.error("RetChatAgent", "IOException while closing reader");
                }
            }
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        RetLog.info("RetChatAgent", "Exit doInBackground"+"   time: "+System.currentTimeMillis());
        return buffer.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    //Service responses 3xx HTTP Code... redirect to the new URL
    private BufferedReader  processRedirect(HttpURLConnection httpConn){
        // Takes the Location and Set-Cookie headers of the 3xx response, where getHeaderField
        // returns the last value if a header repeats. It then opens a connection to that location
        // and sends the cookie back as a Cookie header. A missing or invalid Location, or a
        // failure opening the body, is caught as IOException and yields null, which makes the
        // caller return an empty body.
        BufferedReader reader = null;
        URLConnection conn = null;
        String redURL = httpConn.getHeaderField("Location");
        String setcookie = httpConn.getHeaderField("Set-Cookie");

        RetLog.debug("RetChatAgent","Redirect URL: "+redURL);
        URL newUrl = null;
        try {
            newUrl = new URL(redURL);
            conn = newUrl.openConnection();
            ClickTrace.prepare(conn);

            httpConn = (HttpURLConnection)conn;
            httpConn.setRequestProperty("Cookie", setcookie);
            reader = new BufferedReader(new InputStreamReader(ClickTrace.getInputStream(httpConn)));

        } catch (IOException e) {
            e.printStackTrace();
            RetLog.error("RetChatAgent","Fail redirect URL: " + redURL);

        }
        return reader;
    }
}
