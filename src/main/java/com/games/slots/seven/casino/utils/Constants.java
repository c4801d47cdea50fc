/*
 * Holds shared preference keys, user-facing strings and the slot symbol drawables, plus an
 * in-place reshuffle of that symbol array.
 */
package com.games.slots.seven.casino.utils;

import com.gzone.SniperAssassinslot.R;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class Constants {
	public static final String HIGHSCORE = "highScore";
	public static final String WINNINGS = "winnings";
	public static final String BET = "bet";
	public static final String MAX = "max";
	public static final String CREDITS = "credits";
	public static final String APP_COUNT = "count";
	public static final String NAME = "name";
	public static final String ID = "id";
	
	public static final String RATE_APP = "Would you like to rate our app?";
	public static final String INTERNET = "No Internet Connection Found";	
	public static final String NUMBER_FORMAT = "#,##,###";
	public static final CharSequence PLEASE_WAIT = "Please Wait...";
	
	/**
	 * Mutable and static, so shuffleItems reorders it for every reader at once.
	 */
	public static int[] items = { R.drawable.slot_jackpot, R.drawable.slot_seven, R.drawable.slot_triplebar, R.drawable.slot_doublebar, R.drawable.slot_singlebar, R.drawable.slot_cherry };
	
	/**
	 * Loops until every index has been drawn at least once. Each draw swaps the drawn slot with
	 * the slot whose position equals the count of distinct indices seen so far. Example with six
	 * items: drawing 3 swaps items[3] and items[0]; drawing 3 again swaps items[3] and items[1]
	 * while the count stays 1.
	 */
	public static void shuffleItems() {
		Random rgenerator = new Random();
		Set<Integer> drawn = new LinkedHashSet<Integer>();
		while(drawn.size() < items.length){
			Integer index = rgenerator.nextInt(items.length);
			int a = items[index];
			items[index] = items[drawn.size()];
			items[drawn.size()] = a;
			drawn.add(index);
		}
	}
}
