package com.games.slots.seven.casino.sync;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONParser {
	public enum Type { GET }
	
	/**
	 * Fetches the URL and returns its body as a JSONArray or a JSONObject, or null when the request
	 * or the parsing fails.
	 */
	public Object getJSONfromUrl(String url, Type type) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(type.name());
			String body = readBody(connection).trim();
			connection.disconnect();
			return body.startsWith("[") ? new JSONArray(body) : new JSONObject(body);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	static String readBody(HttpURLConnection connection) throws Exception {
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
