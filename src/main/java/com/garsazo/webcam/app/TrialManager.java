/*
 * Counts trial uses against a database-held counter unless the application is licensed, and offers
 * a purchase prompt when the trial is used up or close to it. useTrial stores the counter result
 * in trialRemaining, which promptPurchase reads, so promptPurchase reflects the last use call.
 */
package com.garsazo.webcam.app;

import com.garsazo.webcam.data.Settings;
import com.garsazo.webcam.net.Database;
import com.garsazo.webcam.net.DatabaseException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * It manages the trial system.
 */
public class TrialManager {
	
	public static final int TRIAL_LIMIT = 16;
	private int trialRemaining=0;
	
	protected boolean checkTrial() {
		return useTrial(1);
	}
	
	protected boolean useTrial(int trial) {
		Connection con;
		try {
			
			if (MainLauncher.licensed) {
				return true;
			} else {
				
				con = Database.connect();
				// A result of -1 makes the method return false; any other value counts as success
				// and is kept for promptPurchase.
				trialRemaining = Settings.trialUpdate(con, trial);
				con.commit();
				con.close();
				
				if (trialRemaining == -1)
					return false;
				else 
					return true;

			}
			
		} catch (SQLException e) {
			// Database errors deny the use, like an exhausted trial, but leave trialRemaining
			// unchanged.
			return false;
		} catch (DatabaseException e) {
			return false;
		}
		
	}
	
	protected void promptPurchase() {
		
		if (trialRemaining == -1) {
			
			ConfirmDialog confirm = new ConfirmDialog(null,null,"0 trial remains. Do you want to purchase now?","Trial Version");
			int result = confirm.show();
			if (result == 0) {
				Purchase.openPurchase();			
			}
			
		} else if (trialRemaining != -1 && (TRIAL_LIMIT-trialRemaining) <=5) {
			
			// Example: trialRemaining 12 gives 16-12=4, which is within 5, so the message reads
			// 16-12-1=3 trials remain.
			ConfirmDialog confirm = new ConfirmDialog(null,null,(TRIAL_LIMIT-trialRemaining-1)+" trial remains. Do you want to purchase now?","Trial Version");
			int result = confirm.show();
			if (result == 0) {
				Purchase.openPurchase();			
			}
			
		}
		
	}
	
	public int getTrialRemaining() {
		return this.trialRemaining;
	}
	
	public void setTrialRemaining(int trialRemaining) {
		this.trialRemaining = trialRemaining;
	}
	
}
