package com.games.slots.seven.casino.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.games.slots.seven.casino.utils.Constants;
import com.games.slots.seven.casino.utils.Session;
import com.gzone.SniperAssassinslot.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoldRulesTest {
	private Winnings winnings;
	private Item item;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		winnings = new Winnings(activity);
		item = new Item(activity);
	}

	private GoldType gold(int one, int two, int three) {
		return winnings.getGold(index(one), index(two), index(three));
	}

	private static int index(int drawable) {
		for (int i = 0; i < Constants.items.length; i++) {
			if (Constants.items[i] == drawable) return i;
		}
		throw new AssertionError("no such item");
	}

	@Test
	public void getGoldNamesTheTierOfEachResult() {
		assertEquals(GoldType.JACKPOT, gold(R.drawable.slot_jackpot, R.drawable.slot_jackpot, R.drawable.slot_jackpot));
		assertEquals(GoldType.SEVEN, gold(R.drawable.slot_seven, R.drawable.slot_seven, R.drawable.slot_seven));
		assertEquals(GoldType.TRIPLE_BAR, gold(R.drawable.slot_triplebar, R.drawable.slot_triplebar, R.drawable.slot_triplebar));
		assertEquals(GoldType.DOUBLE_BAR, gold(R.drawable.slot_doublebar, R.drawable.slot_doublebar, R.drawable.slot_doublebar));
		assertEquals(GoldType.SINGLE_BAR, gold(R.drawable.slot_singlebar, R.drawable.slot_singlebar, R.drawable.slot_singlebar));
		assertEquals(GoldType.TRIPLE_CHERRY, gold(R.drawable.slot_cherry, R.drawable.slot_cherry, R.drawable.slot_cherry));
		assertEquals(GoldType.DOUBLE_CHERRY, gold(R.drawable.slot_seven, R.drawable.slot_cherry, R.drawable.slot_cherry));
		assertEquals(GoldType.SINGLE_CHERRY, gold(R.drawable.slot_seven, R.drawable.slot_singlebar, R.drawable.slot_cherry));
		assertNull(gold(R.drawable.slot_triplebar, R.drawable.slot_doublebar, R.drawable.slot_singlebar));
		assertNull(gold(R.drawable.slot_jackpot, R.drawable.slot_seven, R.drawable.slot_jackpot));
	}

	@Test
	public void itemPaysTheTableForBetsOneToThree() {
		Runnable[] tiers = { item::setJackpot, item::setSeven, item::setTripleBar, item::setDoubleBar,
				item::setSingleBar, item::setTripleCherry, item::setDoubleCherry, item::setSingleCherry };
		int[][] payouts = { { 300, 1000, 5000 }, { 60, 120, 180 }, { 50, 100, 150 }, { 40, 80, 120 },
				{ 25, 50, 75 }, { 10, 20, 30 }, { 2, 4, 6 }, { 2, 4, 6 } };
		for (int tier = 0; tier < tiers.length; tier++) {
			for (int bet = 1; bet <= 3; bet++) {
				Session.setBet(bet);
				Session.setCredits(100);
				tiers[tier].run();
				assertEquals(payouts[tier][bet - 1], Session.getWinnings());
				assertEquals(100 + payouts[tier][bet - 1], Session.getCredits());
			}
		}
	}

	@Test
	public void aBetOutsideOneToThreeLeavesCreditsAndWinnings() {
		Session.setBet(4);
		Session.setCredits(100);
		Session.setWinnings(7);
		item.setJackpot();
		assertEquals(100, Session.getCredits());
		assertEquals(7, Session.getWinnings());
	}
}
