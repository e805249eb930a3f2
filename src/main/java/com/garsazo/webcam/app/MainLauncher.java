/*
 * Runs the start-up once and then exits. The licence check sets the static licensed flag. The
 * trial check decides whether to go on. The language read from app.properties chooses the texts,
 * and the stored SHOW_WIZARD setting decides whether the quick-start dialog is shown.
 */
package com.garsazo.webcam.app;

import com.garsazo.webcam.data.Settings;
import com.garsazo.webcam.net.AppSettings;
import com.garsazo.webcam.net.Database;
import com.garsazo.webcam.net.DatabaseException;
import com.garsazo.webcam.net.LicenseChecker;
import com.garsazo.webcam.net.Localizer;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * The program's start: the licence check, the trial, then the quick-start dialog.
 */
public class MainLauncher {

	/**
	 * Public and static, so other classes can read it once main has set it; until then it stays
	 * false.
	 */
	public static boolean licensed = false;
	
	public static void main(String[] args) {
		LicenseChecker checker = new LicenseChecker();
		checker.load();
		licensed = LicenseChecker.VALID_TOKEN.equals(checker.getLicenseValid())
				&& LicenseChecker.VALID_TOKEN.equals(checker.getOwnerValid());
		
		TrialManager trialManager = new TrialManager();
		boolean allowed = trialManager.checkTrial();
		// The purchase prompt runs whether or not the trial is allowed, and always before the
		// exit.
		trialManager.promptPurchase();
		if (!allowed)
			System.exit(0);
		
		String language = null;
		try {
			language = AppSettings.getValue("LANGUAGE");
		} catch (IOException e) {
			
		}
		if (language == null)
			language = "EN";
		Localizer messages = new Localizer(language);
		
		Settings settings = new Settings();
		settings.setKey("SHOW_WIZARD");
		try (Connection con = Database.connect()) {
			settings.load(con);
		} catch (DatabaseException | SQLException e) {
			
		}
		// With no stored row, load throws and the value stays the empty string, so a first run
		// shows the dialog; only a stored "false" hides it.
		if (!settings.get().equals("false"))
			new WelcomeDialog(null, messages).setVisible(true);
		
		// The webcam window is not part of this program, so it ends here.
		System.exit(0);
	}
}
