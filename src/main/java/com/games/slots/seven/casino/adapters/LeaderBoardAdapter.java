/*
 * Binds leaderboard players to list rows. The constructor sorts the caller's list in place by
 * descending score, assigns ranks where tied scores share a rank, URL-decodes each name, and shows
 * the session player's rank in Dialog.mTxtRank. getView then draws each row's name, US-formatted
 * score and rank, with alternating row colours, reusing inflated rows through ViewHolder.
 */
package com.games.slots.seven.casino.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.games.slots.seven.casino.sync.Player;
import com.games.slots.seven.casino.utils.Dialog;
import com.games.slots.seven.casino.utils.Session;
import com.gzone.SniperAssassinslot.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter
{
	/**
	 * This is the same list object the caller passed in, so the sort and the rank and name writes
	 * below are visible to the caller.
	 */
	private List<Player> mPlayers;
	private LayoutInflater mInflater;
	private Resources mRes;
	/**
	 * Uses US grouping, so 1234567 is shown as 1,234,567.
	 */
	private NumberFormat mFormat;
	
	/**
	 * Holds a row's three TextViews in the view's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	static class ViewHolder
	{
		TextView txtName;
		TextView txtRank;
		TextView txtScore;
	}
	
	@SuppressWarnings("static-access")
	public LeaderBoardAdapter(Activity activity, List<Player> players)
	{
		mPlayers	= players;
		mInflater	= (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
		mRes 		= activity.getResources();
		mFormat 	= DecimalFormat.getInstance(Locale.US);
		
		// Returning right minus left puts the highest score first.
		Collections.sort(mPlayers, new Comparator<Player>() 
		{
			@Override
			public int compare(Player left, Player right)
			{
				return (int) (right.score - left.score);
			}
		});
		
		int currentScore = 0;
		int preScore = 0;
		Player playerCurr;
		Player playerPre = null;
		int playerRank = 0;
		
		// Each player gets rank i + 1 unless its score, cast to int, equals the previous player's,
		// in which case it copies that rank; scores 900, 900, 700 give ranks 1, 1, 3.
		for (int i = 0; i < mPlayers.size(); i++) 
		{
			playerCurr = mPlayers.get(i);
			try { playerPre = mPlayers.get(i-1); } catch (Exception e) { e.printStackTrace(); }
			
			currentScore = (int) playerCurr.score;
			try { preScore = (int) playerPre.score; } catch (Exception e) { e.printStackTrace(); }
			
			// The i > 0 guard matters because on the first pass preScore is still 0, so a leading
			// player with score 0 would otherwise match it and copy a rank that has not been set.
			if(i > 0 && preScore == currentScore)
			{
				try { mPlayers.get(i).rank = playerPre.rank; } catch (Exception e) { }
			}
			else
			{
				mPlayers.get(i).rank = i + 1;
			}
			
			// Decoding name.
			try { mPlayers.get(i).name = URLDecoder.decode(mPlayers.get(i).name, "utf-8"); } catch (UnsupportedEncodingException e) { e.printStackTrace(); }
			
			// The name is matched after decoding and ignoring case. If several entries match, the
			// last one's rank is kept, and 0 means no entry matched.
			if(mPlayers.get(i).name.equalsIgnoreCase(Session.getName())) playerRank = mPlayers.get(i).rank;
		}
		
		// The dialog's rank text is only changed when the session player was found in the list.
		if(playerRank != 0) Dialog.mTxtRank.setText(playerRank + "");
	}

	@Override
	public int getCount()
	{
		return mPlayers.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mPlayers.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		
		// A row is inflated and its views are looked up only when the list has no recycled view to
		// hand back.
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.list_player, null);
			
			holder = new ViewHolder();
			holder.txtName = (TextView)convertView.findViewById(R.id.txt_name);
			holder.txtScore = (TextView)convertView.findViewById(R.id.txt_score);
			holder.txtRank = (TextView)convertView.findViewById(R.id.txt_rank);
			
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		Player player = mPlayers.get(position);
		
		holder.txtName.setText(player.name);
		holder.txtScore.setText(mFormat.format(player.score));
		holder.txtRank.setText(player.rank + "");
		
		// Row colors.
		if (position % 2 == 0) 
		{
			holder.txtName.setTextColor(mRes.getColor(R.color.blue));
			holder.txtScore.setTextColor(mRes.getColor(R.color.blue));
			holder.txtRank.setTextColor(mRes.getColor(R.color.blue));
			convertView.setBackgroundResource(R.drawable.list_lightblue);
		}
		else
		{
			holder.txtName.setTextColor(mRes.getColor(R.color.white));
			holder.txtScore.setTextColor(mRes.getColor(R.color.white));
			holder.txtRank.setTextColor(mRes.getColor(R.color.white));
			convertView.setBackgroundResource(R.drawable.list_darkblue);
		}
		
		return convertView;
	}
}
