/*
 * Checks the trial counter kept in the settings database, and the text of the purchase prompt,
 * answering the prompt's modal dialog through DialogAnswer.
 */
package com.garsazo.webcam.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garsazo.webcam.data.Settings;
import com.garsazo.webcam.net.Database;

import java.sql.Connection;

import javax.swing.JOptionPane;

import org.junit.Test;

public class TrialManagerTest {

	@Test
	public void trialsRunOutAfterTheLimit() throws Exception {
		Connection con = Database.connect();
		// Emptying the table and committing starts the count at zero, because a missing TRIAL row
		// counts as none used.
		con.createStatement().execute("DELETE FROM SETTINGS");
		con.commit();
		
		TrialManager trialManager = new TrialManager();
		assertTrue(trialManager.useTrial(1));
		// The values 0 here and 1 below match the count of trials used before each call, which is
		// what Settings.trialUpdate returns.
		assertEquals(0, trialManager.getTrialRemaining());
		assertTrue(trialManager.useTrial(1));
		assertEquals(1, trialManager.getTrialRemaining());
		for (int used = 2; used < TrialManager.TRIAL_LIMIT; used++)
			assertTrue(trialManager.useTrial(1));
		
		// With limit L, uses 1 to L store 1 to L; the next use finds L already used, stores
		// nothing and fails with -1.
		assertFalse(trialManager.useTrial(1));
		assertEquals(-1, trialManager.getTrialRemaining());
		Settings trial = new Settings();
		trial.setKey("TRIAL");
		trial.load(con);
		assertEquals(Integer.toString(TrialManager.TRIAL_LIMIT), trial.get());
		con.close();
	}
	
	@Test
	public void purchasePromptShowsTheTrialsLeft() {
		assertEquals("4 trial remains. Do you want to purchase now?", promptAnsweredNo(11));
		assertEquals("0 trial remains. Do you want to purchase now?", promptAnsweredNo(-1));
		// With 0 no dialog is answered, so the action never runs and the message stays null.
		assertNull(promptAnsweredNo(0));
	}
	
	private String promptAnsweredNo(int trialRemaining) {
		String[] message = new String[1];
		DialogAnswer answer = DialogAnswer.start(dialog -> {
			message[0] = (String) ((JOptionPane) DialogAnswer.find(dialog, c -> c instanceof JOptionPane)).getMessage();
			DialogAnswer.press(dialog, "No");
		});
		TrialManager trialManager = new TrialManager();
		trialManager.setTrialRemaining(trialRemaining);
		trialManager.promptPurchase();
		// Stops a poller that found no dialog, so it cannot answer a dialog shown by a later test.
		answer.interrupt();
		return message[0];
	}
}
