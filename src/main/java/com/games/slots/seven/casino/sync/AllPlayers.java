/*
 * Turns a JSON array of players into Player objects, reading each element's _id, name and score.
 * Rank is never read here, so every Player built this way keeps rank 0.
 */
package com.games.slots.seven.casino.sync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllPlayers {
	public static final String ID = "_id";
	public static final String NAME = "name";
	public static final String SCORE = "score";
	public static final String RANK = "rank";
	private JSONArray mJson;
	
	public AllPlayers() {
		
	}
	
	public AllPlayers(JSONArray json) {
		mJson = json;
	}
	
	/**
	 * Returns null when no array was given, and also when any element lacks a field or has a
	 * non-numeric score. One bad entry therefore discards the whole list instead of returning part
	 * of it.
	 */
	public List<Player> getPlayers() {
		if(mJson !=  null){
			List<Player> players = new ArrayList<Player>();
			for (int i = 0; i < mJson.length(); i++) {
				Player player;
				try {
					String id = mJson.getJSONObject(i).getString(ID);
					String name = mJson.getJSONObject(i).getString(NAME);
					double score = mJson.getJSONObject(i).getDouble(SCORE);
					player = new Player(id, name, score);
					players.add(player);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
			return players;
		}
		return null;
	}
	
}
