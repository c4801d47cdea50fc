package com.games.slots.seven.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.games.slots.seven.casino.utils.Session;
import com.gzone.SniperAssassinslot.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final List<MediaPlayer> players = new ArrayList<>();

	/** Starts the game as the launcher does; the host answers for the win sound's data source. */
	static MainActivity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.win), new MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<?> launcher = Class.forName(intent.getComponent().getClassName());
		return (MainActivity) Robolectric.buildActivity(launcher.asSubclass(MainActivity.class), intent).setup().get();
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int shown(MainActivity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensWithTheSessionsValues() throws Exception {
		launch();
		Session.setCredits(500);
		Session.setBet(2);
		Session.setWinnings(7);
		MainActivity activity = launch();
		assertEquals("500", text(activity, R.id.txt_credits));
		assertEquals("2", text(activity, R.id.txt_bet));
		assertEquals("7", text(activity, R.id.txt_winnings));
		assertEquals("Spin", text(activity, R.id.btn_spin));
		assertEquals("Bet", text(activity, R.id.btn_bet));
		assertEquals("Leaderboard", text(activity, R.id.btn_leaderboard));
		assertEquals(R.drawable.slot_jackpot, shown(activity, R.id.img_slot_one));
	}

	@Test
	public void betCyclesOneToThreeAndIsKept() throws Exception {
		MainActivity activity = launch();
		StringBuilder bets = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			activity.findViewById(R.id.btn_bet).performClick();
			bets.append(text(activity, R.id.txt_bet));
		}
		assertEquals("2312", bets.toString());
		assertEquals("2", text(launch(), R.id.txt_bet));
	}

	@Test
	public void spinTakesTheBetAndPaysTheTierCountingUp() throws Exception {
		MainActivity activity = launch();
		Session.setCredits(1000);
		Map<Integer, Integer> triples = Map.of(R.drawable.slot_jackpot, 300, R.drawable.slot_seven, 60,
				R.drawable.slot_triplebar, 50, R.drawable.slot_doublebar, 40, R.drawable.slot_singlebar, 25, R.drawable.slot_cherry, 10);
		for (int spin = 0; spin < 100; spin++) {
			int before = Session.getCredits();
			activity.findViewById(R.id.btn_spin).performClick();
			int[] reels = { shown(activity, R.id.img_slot_one), shown(activity, R.id.img_slot_two), shown(activity, R.id.img_slot_three) };
			int cherries = 0;
			for (int reel : reels) {
				assertTrue(triples.containsKey(reel));
				if (reel == R.drawable.slot_cherry) cherries++;
			}
			int pay = reels[0] == reels[1] && reels[1] == reels[2] ? triples.get(reels[0]) : cherries > 0 ? 2 : 0;
			assertEquals(before - 1 + pay, Session.getCredits());
			if (pay == 0) {
				assertEquals(before - 1 + "", text(activity, R.id.txt_credits));
				continue;
			}
			MediaPlayer player = players.get(players.size() - 1);
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

			// A spin while the count-up runs is ignored.
			activity.findViewById(R.id.btn_spin).performClick();
			assertEquals(before - 1 + pay, Session.getCredits());

			String winnings = pay + "", credits = before - 1 + pay + "";
			for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end
					&& !(text(activity, R.id.txt_winnings).equals(winnings) && text(activity, R.id.txt_credits).equals(credits)); ) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(credits, text(activity, R.id.txt_credits));
			assertEquals(winnings, text(activity, R.id.txt_winnings));
			assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
			return;
		}
		throw new AssertionError("no win in 100 spins");
	}
}
