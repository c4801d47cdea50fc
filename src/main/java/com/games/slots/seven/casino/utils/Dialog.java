/*
 * Builds and runs the leaderboard dialog: it shows the stored player name and credits, lets the
 * player tap the name to edit it, and loads the remote player list into a ListView. A name edit is
 * submitted either by the keyboard Done action or by the edit field losing focus, and both paths
 * start RecordAsync with the trimmed text. The list is loaded through AllPlayersAsync after a
 * short delay, behind a progress dialog that the task dismisses.
 */
package com.games.slots.seven.casino.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.games.slots.seven.casino.sync.AllPlayersAsync;
import com.games.slots.seven.casino.sync.NetworkManager;
import com.games.slots.seven.casino.sync.RecordAsync;
import com.gzone.SniperAssassinslot.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Dialog {
	/**
	 * Static and replaced on every showLeaderboard call, so it points at the rank view of the most
	 * recently built dialog.
	 */
	public static TextView mTxtRank;
	private Activity mActivity;
	
	public Dialog(Activity activity) {
		mActivity = activity;
		// Session's static accessors fail until init has run, so every later Session call in this
		// class depends on this line.
		Session.init(activity);
	}

	public void showLeaderboard() {
		final ProgressDialog progressDialog = new ProgressDialog(mActivity);
		progressDialog.setMessage(Constants.PLEASE_WAIT);
		progressDialog.setCancelable(false);
		
		final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
		final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);
		LayoutInflater li = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.dialog_leaderboard, null);
				
		final ListView listPlayer = (ListView) view.findViewById(R.id.list_player);
		final TextView txtName = (TextView) view.findViewById(R.id.txt_name);
		TextView txtScore = (TextView) view.findViewById(R.id.txt_score);
		mTxtRank = null;
		mTxtRank =(TextView) view.findViewById(R.id.txt_rank);
		final EditText editName = (EditText) view.findViewById(R.id.edit_name);
				
		// With no stored name, Session returns an empty string, and the tap prompt is shown
		// instead.
		if (Session.getName().equals("")) {
			txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
		} else {
			txtName.setText(Session.getName());
		}		
		// Uses US grouping regardless of device locale, so 1234567 credits reads as 1,234,567.
		NumberFormat formatter = DecimalFormat.getInstance(Locale.US);
		txtScore.setText(formatter.format(Session.getCredits()));
		
		
		txtName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Swaps the label for the edit field and forces the keyboard open on it.
				txtName.setVisibility(View.GONE);
				editName.setVisibility(View.VISIBLE);
				editName.requestFocus();
				imm.showSoftInput(editName, InputMethodManager.SHOW_FORCED);
			}
		});
		
		editName.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {				
				boolean handled = false;			
				// Only the Done action is consumed; any other action returns false and falls
				// through to default handling.
				if(actionId == EditorInfo.IME_ACTION_DONE){	
					handled = true;
					// An empty or whitespace-only entry is discarded: the label returns with the
					// previous name or the prompt, and nothing is sent.
					if(TextUtils.isEmpty(editName.getText().toString().trim())){
						editName.setVisibility(View.GONE);
						txtName.setVisibility(View.VISIBLE);
						if (Session.getName().equals("")) {
							txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
						} else {
							txtName.setText(Session.getName());
						}
						imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
					} else {
						// For a non-empty entry the label text changes before the server answers
						// but stays hidden. On success RecordAsync shows it with the confirmed
						// Session name; on failure it puts an error on the still-visible field.
						if (Session.getName().equals("")) {
							txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
						} else {
							if(!TextUtils.isEmpty(editName.getText().toString().trim())){
								txtName.setText(editName.getText().toString().trim());
							}else {
								txtName.setText(Session.getName());
							}
						}
						imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
						// When offline, no request is made and the edit field stays open with its
						// text.
						if(NetworkManager.isConnected(mActivity)){
							new RecordAsync(mActivity, txtName, editName).execute(editName.getText().toString().trim());							
						} 
					}
				}
				
				return handled;
			}
		});
		
		listPlayer.setOnTouchListener(new OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				// A touch on the list outside the edit field's on-screen rectangle clears its
				// focus. That fires the focus listener below, which submits the name the same way
				// Done does.
				if(event.getAction() ==MotionEvent.ACTION_DOWN && editName.isFocused()){
					Rect outRect = new Rect();
					editName.getGlobalVisibleRect(outRect);
					if(!outRect.contains((int)event.getRawX(), (int)event.getRawY())){
						editName.clearFocus();
						imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
					}
				}
				// Returning false leaves the touch to the list, so scrolling and item taps still
				// work.
				return false;
			}
		});
		
		editName.setOnFocusChangeListener(new OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Acts only while the field is shown and has just lost focus. The branches repeat
				// the Done handler's handling of empty and non-empty text.
				if(editName.getVisibility() == View.VISIBLE && !hasFocus){
					if(TextUtils.isEmpty(editName.getText().toString().trim())){
						editName.setVisibility(View.GONE);
						txtName.setVisibility(View.VISIBLE);
						if (Session.getName().equals("")) {
							txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
						} else {
							txtName.setText(Session.getName());
						}
						imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
					} else {
						if (Session.getName().equals("")) {
							txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
						} else {
							if(!TextUtils.isEmpty(editName.getText().toString().trim())){
								txtName.setText(editName.getText().toString().trim());
							}else {
								txtName.setText(Session.getName());
							}
						}
						imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
						if(NetworkManager.isConnected(mActivity)){
							new RecordAsync(mActivity, txtName, editName).execute(editName.getText().toString().trim());							
						} 
					}
				}
			}
		});
		
		dialog.setView(view);
		dialog.show();
		
		// The list is fetched only when online. When offline the dialog still opens with name and
		// credits, but with an empty list.
		if(NetworkManager.isConnected(mActivity)){		
			progressDialog.show();
			
			// The Handler binds to the calling thread's looper, so the task starts on that thread
			// 1500 ms later, while the progress dialog is already showing.
			Handler handler = new Handler();
			
			handler.postDelayed(new Runnable() {					
				@Override
				public void run() {
					AllPlayersAsync async = new AllPlayersAsync(mActivity, listPlayer, progressDialog);
					async.execute();
					
				}
			}, 1500);
			
		}else{
			Toast.makeText(mActivity, Constants.INTERNET, Toast.LENGTH_LONG).show();
		}
		
		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
	}
	
}
