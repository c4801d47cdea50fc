/*
 * Deducts the stored bet from the stored credits through Session and returns the new balance as
 * text, so 50 credits with a bet of 3 gives "47".
 */
package com.games.slots.seven.casino.gold;

import android.app.Activity;

import com.games.slots.seven.casino.utils.Session;

public class Credits
{
	public Credits(Activity activity)
	{
		Session.init(activity);
	}
	
	public String reduceCredits()
	{
		int bet 	 = Session.getBet();
		int credits  = Session.getCredits();
		
		Session.setCredits(credits - bet);
		
		return Session.getCredits() + "";
	}
}
