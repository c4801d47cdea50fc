/*
 * Loads the leaderboard off the UI thread and, back on the UI thread, fills the given ListView
 * through a LeaderBoardAdapter. doInBackground chains the LeaderBoard fetch and AllPlayers parsing
 * and returns null on any failure. onPostExecute leaves the list untouched on null but always
 * closes the caller's progress dialog.
 */
package com.games.slots.seven.casino.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.games.slots.seven.casino.adapters.LeaderBoardAdapter;

import java.util.List;

import org.json.JSONArray;

public class AllPlayersAsync extends AsyncTask<Void, Void, List<Player>> {
	private Activity mActivity;
	private ListView mListView;
	private ProgressDialog mProgressDialog;
	
	public AllPlayersAsync(Activity activity, ListView listView, ProgressDialog progressDialog) {
		mActivity = activity;
		mListView = listView;
		mProgressDialog = progressDialog;
	}
	
	@Override
	protected List<Player> doInBackground(Void... params) {
		try {
			LeaderBoard leaderBoard = new LeaderBoard();
			JSONArray json = leaderBoard.getAllPlayers();
			AllPlayers allPlayers = new AllPlayers(json);
			return allPlayers.getPlayers();
		} catch (Exception e) {
			return null;
		}
	}
	
	@Override
	protected void onPostExecute(List<Player> players) {
		super.onPostExecute(players);
		if(players != null){			
			mListView.setAdapter(new LeaderBoardAdapter(mActivity, players));
		}
		// Runs whether or not loading succeeded, and is the only thing that closes the
		// non-cancelable progress dialog opened by Dialog.showLeaderboard.
		mProgressDialog.dismiss();
	}
	
	
}
