/*
 * Scores a spin and animates the payout. getGold maps three reel positions through Constants.items
 * to drawable ids and classifies the result as a GoldType. playSound and updateCredits each start
 * a background thread that posts one counter value every 100 ms to a Handler, which writes it into
 * a TextView. Both animations read Session when they run, so the winnings and credits must already
 * be updated, and updateCredits also needs oldCredits set first.
 */
package com.games.slots.seven.casino.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.games.slots.seven.casino.utils.Constants;
import com.games.slots.seven.casino.utils.Session;
import com.gzone.SniperAssassinslot.R;

public class Winnings 
{
	/**
	 * Each Handler is built with the no-argument constructor, so it binds to the calling thread's
	 * Looper. playSound and updateCredits must therefore be called on the UI thread for the
	 * TextView writes to happen there.
	 */
	private Handler mWinHandler;
	private Runnable mWinRunnable;
	private Thread mWinThread;
	
	private Handler mCreditHandler;
	private Runnable mCreditRunnable;
	private Thread mCreditThread;
	
	/**
	 * This is the value the credit count-up starts from; the caller sets it before calling
	 * updateCredits.
	 */
	public int oldCredits;
	
	public Winnings(Activity activity)
	{
		Session.init(activity);
	}

	/**
	 * Slot arguments are indexes into Constants.items. The result is a tier for three of a kind,
	 * DOUBLE_CHERRY for two cherries, SINGLE_CHERRY for one, otherwise null.
	 */
	public GoldType getGold(int slotOne, int slotTwo, int slotThree)
	{
		int itemOne 	= Constants.items[slotOne];
		int itemTwo 	= Constants.items[slotTwo];
		int itemThree 	= Constants.items[slotThree];
		
		// Only three identical symbols reach the tier switch. A shared symbol that is not listed
		// among the cases falls through to null.
		if (itemOne == itemTwo && itemOne == itemThree)
		{			
			switch (itemOne) 
			{
				case R.drawable.slot_cherry:
					return GoldType.TRIPLE_CHERRY;
	
				case R.drawable.slot_doublebar:
					return GoldType.DOUBLE_BAR;
	
				case R.drawable.slot_jackpot:
					return GoldType.JACKPOT;
	
				case R.drawable.slot_seven:
					return GoldType.SEVEN;
	
				case R.drawable.slot_singlebar:
					return GoldType.SINGLE_BAR;
	
				case R.drawable.slot_triplebar:
					return GoldType.TRIPLE_BAR;
			}
		} 
		else 
		{
			// Double cherry is tested before single cherry because any double cherry also
			// satisfies singleCherry and would otherwise pay the lower tier.
			if (doubleCherry(itemOne, itemTwo, itemThree))
			{
				return GoldType.DOUBLE_CHERRY;
			} 
			
			if (singleCherry(itemOne, itemTwo, itemThree))
			{
				return GoldType.SINGLE_CHERRY;
			}
			
			anyBar(itemOne, itemTwo, itemThree);
		}
		
		// Every other combination returns null, including three mixed bars.
		return null;
	}
	
	private boolean singleCherry(int slotOne, int slotTwo, int slotThree) 
	{
		// This is true when at least one reel shows a cherry.
		if (slotOne == R.drawable.slot_cherry || slotTwo == R.drawable.slot_cherry 
											  || slotThree == R.drawable.slot_cherry) 
		{
			return true;
		}
		
		return false;
	}
	
	private boolean doubleCherry(int slotOne, int slotTwo, int slotThree) 
	{
		// This is true when any two reels are cherries. getGold reaches this only when the three
		// symbols are not all equal.
		if (slotOne == slotTwo && slotOne == R.drawable.slot_cherry) 
		{
			return true;
		} 
		else if(slotOne == slotThree && slotOne == R.drawable.slot_cherry)
		{
			return true;
		} 
		else if (slotTwo == slotThree && slotTwo == R.drawable.slot_cherry)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * This is true only when each reel shows one of the three bar kinds, in any mix.
	 */
	private boolean anyBar(int slotOne, int slotTwo, int slotThree)
	{
		boolean isBarOne 	= false;
		boolean isBarTwo 	= false;
		boolean isBarThree 	= false;
		
		if(slotOne == R.drawable.slot_triplebar || slotOne == R.drawable.slot_doublebar 
												|| slotOne == R.drawable.slot_singlebar) 
		{
			isBarOne = true;
		}
		
		if(slotTwo == R.drawable.slot_triplebar || slotTwo == R.drawable.slot_doublebar 
							  					|| slotTwo == R.drawable.slot_singlebar)
		{
			isBarTwo = true;
		}
		
		if (slotThree == R.drawable.slot_triplebar || slotThree == R.drawable.slot_doublebar 
							  					   || slotThree == R.drawable.slot_singlebar) 
		{
			isBarThree = true;
		}
		
		if(isBarOne && isBarTwo && isBarThree)
		{
			return true;
		}
		
		return false;
	}
	
	@SuppressLint("HandlerLeak")
	public void playSound(final MediaPlayer player, final TextView textView)
	{
		// The winnings are read once, so a later change in Session does not alter this count. For
		// a win of 60, the values 0 through 60 are sent, which takes about 6.1 s.
		final int win = Session.getWinnings();
		
		player.start();
		
		mWinHandler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) 
			{
				try 
				{
					Bundle bundle = msg.getData();
					int i 		  = bundle.getInt("i");
					
					textView.setText(i + "");
					
					// The shown text is parsed back and compared to the win, so the sound pauses
					// on the final value. With a win of 0, it pauses on the first message.
					if (win == Integer.parseInt(textView.getText().toString()))
						player.pause();
					
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		
		mWinRunnable = new Runnable() 
		{
			@Override
			public void run() 
			{
				try
				{
					for (int i = 0; i <= win; i++) 
					{
						// Each value is sent after a 100 ms sleep. An interrupt throws out of the
						// loop into the catch and ends the count.
						Thread.sleep(100);
						
						Bundle data = new Bundle();
						data.putInt("i", i);
						
						Message message = mWinHandler.obtainMessage();
						message.setData(data);
						mWinHandler.sendMessage(message);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		
		mWinThread = new Thread(mWinRunnable);
		mWinThread.start();
	}
	
	@SuppressLint("HandlerLeak")
	public void updateCredits(final TextView textView)
	{
		mCreditHandler = new Handler() 
		{
			@Override	
			public void handleMessage(Message msg) 
			{
				try 
				{
					Bundle bundle = msg.getData();
					int i 		  = bundle.getInt("i");
					
					textView.setText(i + "");
					
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		};
		
		mCreditRunnable = new Runnable() 
		{
			@Override
			public void run() 
			{
				try 
				{
					// The bound is re-read from Session on every pass. With oldCredits at 100 and
					// 160 credits, 61 values are sent, while an oldCredits above the credits sends
					// nothing.
					for (int i = oldCredits; i <= Session.getCredits(); i++) 
					{
						Thread.sleep(100);
						
						Bundle data = new Bundle();
						data.putInt("i", i);
						
						Message message = mCreditHandler.obtainMessage();
						message.setData(data);
						mCreditHandler.sendMessage(message);
					}
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		};
		
		mCreditThread = new Thread(mCreditRunnable);
		mCreditThread.start();
	}
	
	/**
	 * This returns null until playSound has been called once.
	 */
	public Thread getWinThread()
	{
		return mWinThread;
	}
	
	/**
	 * This returns null until updateCredits has been called once.
	 */
	public Thread getCreditThread()
	{
		return mCreditThread;
	}
}
