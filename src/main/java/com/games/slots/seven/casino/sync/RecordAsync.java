/*
 * Sends the player's name to the server and reports on the UI whether it was accepted.
 * doInBackground posts the name, current credits and device IMEI, treats several response shapes
 * as success and writes the id and name into Session. onPostExecute swaps the edit field back to a
 * label on success, or shows an error on failure.
 */
package com.games.slots.seven.casino.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.games.slots.seven.casino.utils.Session;
import com.games.slots.seven.casino.utils.Utils;

import org.json.JSONObject;

public class RecordAsync extends AsyncTask<String, Void, Boolean> {
	private Activity mActivity;
	private TextView mTextView;
	private EditText mEditText;
	
	/**
	 * With this constructor both views stay null, so onPostExecute shows nothing.
	 */
	public RecordAsync(Activity activity) {
		mActivity = activity;
	}
	
	public RecordAsync(Activity activity, TextView textView, EditText editText) {
		mActivity = activity;
		mTextView = textView;
		mEditText = editText;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		boolean isNameAvailable = false;
		String name = null;
		try {
			// If no argument was passed, the index access throws and name stays null, so the
			// stored Session name is sent instead.
			name = params[0];
		}catch (Exception e) {
			e.printStackTrace();
		}
		try {
			String response = new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(), new Player().mapPlayer(name == null ? Session.getName() : name, Session.getCredits()+"", new Utils(mActivity).getIMEINo()));
			try {
				// First success shape: a JSON object carrying _id, whose value is stored as the
				// player id.
				JSONObject json = new JSONObject(response);
				String id = json.getString(AllPlayers.ID);
				Session.setId(id);
				Session.setName(name);
				isNameAvailable = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				// Second success shape: a message field containing 1. The third shape, handled in
				// the catch, is a raw response body of exactly 1. Both require a name supplied by
				// the caller.
				JSONObject json = new JSONObject(response);
				if(json.getString("message").contains("1") && name != null){
					Session.setName(name);
					isNameAvailable = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if(response.equals("1") && name != null){
					Session.setName(name);
					isNameAvailable = true;
				}
			}

			System.out.println("add player: "+response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isNameAvailable;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// mEditText is used without its own check, so both views must come from the three-argument
		// constructor.
		if(mTextView != null){
			if(!result){
				mEditText.setError("Name already taken!");
				mEditText.requestFocus();
			}else {
				Toast.makeText(mActivity, "Player name updated!", Toast.LENGTH_LONG).show();
				mEditText.setVisibility(View.GONE);
				mTextView.setVisibility(View.VISIBLE);
				mTextView.setText(Session.getName());
				
			}
		}
	}
	
}
