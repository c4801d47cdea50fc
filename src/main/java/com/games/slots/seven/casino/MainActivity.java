package com.games.slots.seven.casino;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.games.slots.seven.casino.gold.Credits;
import com.games.slots.seven.casino.gold.GoldType;
import com.games.slots.seven.casino.gold.Item;
import com.games.slots.seven.casino.gold.Winnings;
import com.games.slots.seven.casino.sync.NetworkManager;
import com.games.slots.seven.casino.sync.RecordAsync;
import com.games.slots.seven.casino.sync.RestoreAsync;
import com.games.slots.seven.casino.utils.Constants;
import com.games.slots.seven.casino.utils.Dialog;
import com.games.slots.seven.casino.utils.Session;
import com.gzone.SniperAssassinslot.R;

import java.util.Random;

/**
 * The game screen: three reels, credits, bet and last winnings, with Spin, Bet and Leaderboard.
 */
public class MainActivity extends Activity
{
	private final Random mRandom = new Random();
	private ImageView[] mReels;
	private TextView mTxtCredits;
	private TextView mTxtBet;
	private TextView mTxtWinnings;
	private Credits mCredits;
	private Item mItem;
	private Winnings mWinnings;
	private Dialog mDialog;
	private MediaPlayer mPlayer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mCredits 	= new Credits(this);
		mItem 		= new Item(this);
		mWinnings 	= new Winnings(this);
		mDialog 	= new Dialog(this);
		mPlayer 	= MediaPlayer.create(this, R.raw.win);
		
		mReels = new ImageView[] { (ImageView) findViewById(R.id.img_slot_one),
				(ImageView) findViewById(R.id.img_slot_two), (ImageView) findViewById(R.id.img_slot_three) };
		mTxtCredits  = (TextView) findViewById(R.id.txt_credits);
		mTxtBet 	 = (TextView) findViewById(R.id.txt_bet);
		mTxtWinnings = (TextView) findViewById(R.id.txt_winnings);
		
		mTxtCredits.setText(Session.getCredits() + "");
		mTxtBet.setText(Session.getBet() + "");
		mTxtWinnings.setText(Session.getWinnings() + "");
		
		if (Session.getName().equals("") && NetworkManager.isConnected(this))
		{
			new RestoreAsync(this).execute();
		}
		
		findViewById(R.id.btn_spin).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				spin();
			}
		});
		
		findViewById(R.id.btn_bet).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Session.setBet(mTxtBet);
			}
		});
		
		findViewById(R.id.btn_leaderboard).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.showLeaderboard();
			}
		});
	}
	
	private void spin()
	{
		// No new spin while the winnings or the credits still count up.
		if (isAlive(mWinnings.getWinThread()) || isAlive(mWinnings.getCreditThread()))
		{
			return;
		}
		
		mTxtCredits.setText(mCredits.reduceCredits());
		mWinnings.oldCredits = Session.getCredits();
		
		Constants.shuffleItems();
		int[] slots = new int[mReels.length];
		for (int i = 0; i < mReels.length; i++)
		{
			slots[i] = mRandom.nextInt(Constants.items.length);
			mReels[i].setImageResource(Constants.items[slots[i]]);
		}
		
		GoldType gold = mWinnings.getGold(slots[0], slots[1], slots[2]);
		if (gold != null)
		{
			pay(gold);
			mWinnings.playSound(mPlayer, mTxtWinnings);
			mWinnings.updateCredits(mTxtCredits);
		}
		
		if (!Session.getName().equals("") && NetworkManager.isConnected(this))
		{
			new RecordAsync(this).execute();
		}
	}
	
	private void pay(GoldType gold)
	{
		switch (gold)
		{
			case JACKPOT:
				mItem.setJackpot();
				break;
			case SEVEN:
				mItem.setSeven();
				break;
			case TRIPLE_BAR:
				mItem.setTripleBar();
				break;
			case DOUBLE_BAR:
				mItem.setDoubleBar();
				break;
			case SINGLE_BAR:
				mItem.setSingleBar();
				break;
			case TRIPLE_CHERRY:
				mItem.setTripleCherry();
				break;
			case DOUBLE_CHERRY:
				mItem.setDoubleCherry();
				break;
			case SINGLE_CHERRY:
				mItem.setSingleCherry();
				break;
		}
	}
	
	private static boolean isAlive(Thread thread)
	{
		return thread != null && thread.isAlive();
	}
}
