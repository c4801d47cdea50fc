/*
 * Holds the single players endpoint used for listing, registering and per-device lookup.
 */
package com.games.slots.seven.casino.sync;

public class Urls {
	private static final String ALL_PLAYERS = "https://leaderboard.example:3006/api/players";

	public static String getAllPlayersUrl() {
		return ALL_PLAYERS;
	}
}
