/*
 * Fetches the full player list with a GET to the players endpoint and casts the parsed result to a
 * JSONArray.
 */
package com.games.slots.seven.casino.sync;

import org.json.JSONArray;

public class LeaderBoard {
	private JSONParser parser;
	
	public LeaderBoard() {
		parser = new JSONParser();
	}
	
	public JSONArray getAllPlayers() {
		Object obj = parser.getJSONfromUrl(Urls.getAllPlayersUrl(), JSONParser.Type.GET);
		return ((JSONArray) obj);
	}
	
	
}
