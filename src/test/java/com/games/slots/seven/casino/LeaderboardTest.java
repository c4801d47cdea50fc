package com.games.slots.seven.casino;

import static com.games.slots.seven.casino.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.games.slots.seven.casino.sync.JSONParser;
import com.games.slots.seven.casino.sync.Player;
import com.games.slots.seven.casino.sync.UrlSync;
import com.games.slots.seven.casino.sync.Urls;
import com.games.slots.seven.casino.utils.Dialog;
import com.games.slots.seven.casino.utils.Session;
import com.gzone.SniperAssassinslot.R;

import java.io.File;
import java.net.Socket;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The leaderboard from the game screen, against the stand-in in stubs/, started fresh for each test. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
	private static final String DEVICE = "356938035643809";
	private Process server;

	@Before
	public void setUp() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The stand-in serves with the key that the tests trust.
		server = new ProcessBuilder(java, "-Djavax.net.ssl.keyStore=" + System.getProperty("javax.net.ssl.trustStore"),
				"-Djavax.net.ssl.keyStorePassword=" + System.getProperty("javax.net.ssl.trustStorePassword"),
				"stubs/LeaderboardServer.java").inheritIO().start();
		for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(100)) {
			try (Socket socket = new Socket("127.0.0.1", 3006)) {
				break;
			} catch (Exception e) {
				if (System.currentTimeMillis() > end) throw e;
			}
		}
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
		// Background work runs at once; its results wait for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() throws Exception {
		server.destroy();
		server.waitFor();
	}

	private static String post(String name, int score, String device) throws Exception {
		return new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(), new Player().mapPlayer(name, score + "", device));
	}

	private static JSONArray players() {
		return (JSONArray) new JSONParser().getJSONfromUrl(Urls.getAllPlayersUrl(), JSONParser.Type.GET);
	}

	private static View openLeaderboard(MainActivity activity) {
		activity.findViewById(R.id.btn_leaderboard).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return Dialog.mTxtRank.getRootView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void leaderboardRanksPlayersWithTiesSharingARank() throws Exception {
		post("Ann", 500, "a");
		post("Ben", 300, "b");
		post("Me", 300, DEVICE);
		post("Cat", 100, "c");
		MainActivity activity = launch();
		Session.setCredits(1234);
		View root = openLeaderboard(activity);
		assertEquals("Me", text(root, R.id.txt_name));
		assertEquals("1,234", text(root, R.id.txt_score));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ListView list = root.findViewById(R.id.list_player);
		ListAdapter adapter = list.getAdapter();
		String[] rows = { "1 Ann 500", "2 Ben 300", "2 Me 300", "4 Cat 100" };
		for (int i = 0; i < rows.length; i++) {
			View row = adapter.getView(i, null, list);
			assertEquals(rows[i], text(row, R.id.txt_rank) + " " + text(row, R.id.txt_name) + " " + text(row, R.id.txt_score));
			int colour = activity.getColor(i % 2 == 0 ? R.color.blue : R.color.white);
			assertEquals(colour, ((TextView) row.findViewById(R.id.txt_name)).getCurrentTextColor());
		}
		assertEquals("2", text(root, R.id.txt_rank));
	}

	@Test
	public void nameIsRefusedWhenTakenKeptWhenFreeAndAnEmptyOneGoesBack() throws Exception {
		post("Taken", 10, "other");
		MainActivity activity = launch();
		Session.setCredits(42);
		View root = openLeaderboard(activity);
		TextView txtName = root.findViewById(R.id.txt_name);
		EditText editName = root.findViewById(R.id.edit_name);
		assertEquals(activity.getString(R.string.tap_to_enter), txtName.getText().toString());

		txtName.performClick();
		editName.setText("Taken");
		editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Name already taken!", editName.getError().toString());
		assertEquals("", Session.getName());

		editName.setText("Ace");
		editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Player name updated!", ShadowToast.getTextOfLatestToast());
		assertEquals("Ace", txtName.getText().toString());
		assertEquals(View.GONE, editName.getVisibility());
		assertEquals("Ace", Session.getName());
		assertEquals(players().getJSONObject(1).getString("_id"), Session.getId());
		assertEquals(42, players().getJSONObject(1).getInt("score"));

		txtName.performClick();
		editName.setText("  ");
		editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(View.VISIBLE, txtName.getVisibility());
		assertEquals("Ace", txtName.getText().toString());
		assertEquals("Ace", players().getJSONObject(1).getString("name"));
	}

	@Test
	public void spinUploadsTheCreditsAsTheScore() throws Exception {
		post("Me", 0, DEVICE);
		MainActivity activity = launch();
		Session.setName("Me");
		Session.setCredits(50);
		activity.findViewById(R.id.btn_spin).performClick();
		assertEquals(Session.getCredits(), players().getJSONObject(0).getInt("score"));
	}

	@Test
	public void startRestoresTheDevicesPlayer() throws Exception {
		post("Zed", 7, DEVICE);
		launch();
		assertEquals("Zed", Session.getName());
		assertEquals(players().getJSONObject(0).getString("_id"), Session.getId());
	}

	@Test
	public void noNetworkShowsOwnDataAndSendsNothing() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		post("Me", 5, DEVICE);
		MainActivity activity = launch();
		assertEquals("", Session.getName());
		Session.setName("Me");
		Session.setCredits(10);
		View root = openLeaderboard(activity);
		assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
		assertEquals("Me", text(root, R.id.txt_name));
		assertEquals("10", text(root, R.id.txt_score));
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		root.findViewById(R.id.txt_name).performClick();
		((EditText) root.findViewById(R.id.edit_name)).setText("New");
		((EditText) root.findViewById(R.id.edit_name)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		activity.findViewById(R.id.btn_spin).performClick();
		assertEquals("Me", players().getJSONObject(0).getString("name"));
		assertEquals(5, players().getJSONObject(0).getInt("score"));
	}
}
