/*
 * Restores this device's player identity by sending a GET to the players endpoint with the IMEI
 * appended as a path segment. It copies the first returned entry's name and id into Session. Any
 * failure, including an empty array, is printed and ignored, leaving Session unchanged.
 */
package com.games.slots.seven.casino.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.games.slots.seven.casino.utils.Session;
import com.games.slots.seven.casino.utils.Utils;

import org.json.JSONArray;

public class RestoreAsync extends AsyncTask<Void, Void, Void> {
	private Utils mUtils;
	
	public RestoreAsync(Context context) {
		mUtils = new Utils(context);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			JSONParser parser = new JSONParser();
			JSONArray json = (JSONArray) parser.getJSONfromUrl(Urls.getAllPlayersUrl() + "/" + mUtils.getIMEINo(), JSONParser.Type.GET);
			
			if(json != null){
				String id = json.getJSONObject(0).getString(AllPlayers.ID);
				String name = json.getJSONObject(0).getString(AllPlayers.NAME);
				Session.setName(name);
				Session.setId(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	 
}
