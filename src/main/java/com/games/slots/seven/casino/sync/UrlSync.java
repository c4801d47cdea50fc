package com.games.slots.seven.casino.sync;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class UrlSync {
	
	/**
	 * POSTs the params form-encoded to the URL and returns the response body.
	 */
	public String getUrlResponse(String url, List<NameValuePair> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : params) {
			if (form.length() > 0) form.append('&');
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
				.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		String body = JSONParser.readBody(connection);
		connection.disconnect();
		return body;
	}
}
