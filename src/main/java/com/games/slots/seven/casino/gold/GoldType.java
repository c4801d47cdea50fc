/*
 * Lists every payout tier that Winnings.getGold can return.
 */
package com.games.slots.seven.casino.gold;

public enum GoldType 
{
	JACKPOT,
	SEVEN,
	TRIPLE_BAR,
	DOUBLE_BAR,
	SINGLE_BAR,
	TRIPLE_CHERRY,
	DOUBLE_CHERRY,
	SINGLE_CHERRY
}
