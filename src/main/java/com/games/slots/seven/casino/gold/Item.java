/*
 * Pays out a winning spin. Each setter reads the credits and the bet from Session, picks a fixed
 * payout for a bet of 1, 2 or 3, stores that payout as the winnings, and writes back the credits
 * with the payout added. The constructor initialises Session with the activity before any of these
 * reads happen.
 */
package com.games.slots.seven.casino.gold;

import android.app.Activity;

import com.games.slots.seven.casino.utils.Session;

public class Item
{	
	public Item(Activity activity)
	{
		Session.init(activity);
	}
	
	/**
	 * The jackpot payout rises steeply with the bet: 300, 1000 or 5000. For example, 500 credits
	 * at bet 2 become 1500 and the winnings become 1000.
	 */
	public void setJackpot()
	{
		int currentCredits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
			case 1:
				currentCredits += 300;
				Session.setWinnings(300);
				break;
	
			case 2:
				currentCredits += 1000;
				Session.setWinnings(1000);
				break;
	
			case 3:
				currentCredits += 5000;
				Session.setWinnings(5000);
				break;
		}
		
		// A bet other than 1, 2 or 3 matches no case, so the credits are written back unchanged
		// and the stored winnings keep their earlier value.
		Session.setCredits(currentCredits);
	}
	
	/**
	 * Pays 60 per bet unit, so bet 3 adds 180.
	 */
	public void setSeven()
	{		
		int currentCredits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
			case 1:
				currentCredits += 60;
				Session.setWinnings(60);
				break;
	
			case 2:
				currentCredits += 120;
				Session.setWinnings(120);
				break;
	
			case 3:
				currentCredits += 180;
				Session.setWinnings(180);
				break;
		}
		
		Session.setCredits(currentCredits);
	}
	
	/**
	 * Pays 50 per bet unit: 50, 100 or 150.
	 */
	public void setTripleBar()
	{		
		int currentCredits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
			case 1:
				currentCredits += 50;
				Session.setWinnings(50);
				break;
	
			case 2:
				currentCredits += 100;
				Session.setWinnings(100);
				break;
	
			case 3:
				currentCredits += 150;
				Session.setWinnings(150);
				break;
		}
		
		Session.setCredits(currentCredits);
	}
	
	/**
	 * Pays 40 per bet unit, so bet 2 adds 80.
	 */
	public void setDoubleBar()
	{		
		int currentCredits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
			case 1:
				currentCredits += 40;
				Session.setWinnings(40);
				break;
	
			case 2:
				currentCredits += 80;
				Session.setWinnings(80);
				break;
	
			case 3:
				currentCredits += 120;
				Session.setWinnings(120);
				break;
		}
		
		Session.setCredits(currentCredits);
	}
	
	/**
	 * Pays 25 per bet unit, so bet 3 adds 75.
	 */
	public void setSingleBar()
	{		
		int currentCredits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
			case 1:
				currentCredits += 25;
				Session.setWinnings(25);
				break;
	
			case 2:
				currentCredits += 50;
				Session.setWinnings(50);
				break;
	
			case 3:
				currentCredits += 75;
				Session.setWinnings(75);
				break;
		}
		
		Session.setCredits(currentCredits);
	}
	
	/**
	 * Pays 10 per bet unit: 10, 20 or 30.
	 */
	public void setTripleCherry()
	{		
		int currentCredits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
			case 1:
				currentCredits += 10;
				Session.setWinnings(10);
				break;
	
			case 2:
				currentCredits += 20;
				Session.setWinnings(20);
				break;
	
			case 3:
				currentCredits += 30;
				Session.setWinnings(30);
				break;
		}
		
		Session.setCredits(currentCredits);
	}
	
	/**
	 * Pays 2 per bet unit, the same table as setSingleCherry.
	 */
	public void setDoubleCherry()
	{		
		int currentCredits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
			case 1:
				currentCredits += 2;
				Session.setWinnings(2);
				break;
	
			case 2:
				currentCredits += 4;
				Session.setWinnings(4);
				break;
	
			case 3:
				currentCredits += 6;
				Session.setWinnings(6);
				break;
		}
		
		Session.setCredits(currentCredits);
	}
	
	/**
	 * Pays 2 per bet unit, so 100 credits at bet 3 become 106.
	 */
	public void setSingleCherry()
	{		
		int currentCredits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) 
		{
			case 1:
				currentCredits += 2;
				Session.setWinnings(2);
				break;
	
			case 2:
				currentCredits += 4;
				Session.setWinnings(4);
				break;
	
			case 3:
				currentCredits += 6;
				Session.setWinnings(6);
				break;
		}
		
		Session.setCredits(currentCredits);
	}
}
