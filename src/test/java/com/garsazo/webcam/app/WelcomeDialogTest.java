/*
 * Drives WelcomeDialog through its title and guide text, its don't-show check box, and the icon
 * label the tests click as Go. DialogAnswer handles the modal shows, and the settings database
 * shows what was stored under SHOW_WIZARD.
 */
package com.garsazo.webcam.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsazo.webcam.data.Settings;
import com.garsazo.webcam.net.Database;
import com.garsazo.webcam.net.Localizer;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.junit.Test;

public class WelcomeDialogTest {

	private final Localizer messages = new Localizer("EN");
	
	@Test
	public void showsTheQuickStartTextFromMessages() {
		WelcomeDialog dialog = new WelcomeDialog(null, messages);
		assertEquals("Quick Start Guide", dialog.getTitle());
		// The guide is the label whose text is HTML, and statements 1 to 8 from the bundle must
		// all appear in it.
		JLabel text = (JLabel) DialogAnswer.find(dialog, c -> c instanceof JLabel && ((JLabel) c).getText().startsWith("<html>"));
		for (int i = 1; i <= 8; i++)
			assertTrue(text.getText().contains(messages.getText("welcomeScreen.qsgStmt"+i)));
		dialog.dispose();
	}
	
	@Test
	public void dontShowChoiceIsStoredOnCloseAndOnGo() throws Exception {
		Connection con = Database.connect();
		// Starting from an empty table means the first dialog has no stored choice.
		con.createStatement().execute("DELETE FROM SETTINGS");
		con.commit();
		
		DialogAnswer.start(dialog -> {
			DialogAnswer.press(dialog, messages.getText("welcomeScreen.dontShowWizard"));
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		});
		new WelcomeDialog(null, messages).setVisible(true);
		assertEquals("false", storedShowWizard(con));
		
		WelcomeDialog again = new WelcomeDialog(null, messages);
		// The second dialog reads the stored "false" and starts ticked; unticking it and clicking
		// Go stores "true".
		assertTrue(((JCheckBox) DialogAnswer.find(again, c -> c instanceof JCheckBox)).isSelected());
		DialogAnswer.start(dialog -> {
			DialogAnswer.press(dialog, messages.getText("welcomeScreen.dontShowWizard"));
			Component go = DialogAnswer.find(dialog, c -> c instanceof JLabel && ((JLabel) c).getIcon() != null);
			// A click with count 1 at point (1, 1) and no modifiers; it is dispatched on the event
			// thread, where the action runs.
			go.dispatchEvent(new MouseEvent(go, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
		again.setVisible(true);
		assertEquals("true", storedShowWizard(con));
		con.close();
	}
	
	@Test
	public void goStartsTheGuideFromAnInstallFolderWithASpace() throws Exception {
		String userDir = System.getProperty("user.dir");
		// The temporary folder's name holds a space, and the guide file sits at qsg/CmsQsg.EXE
		// below it as an executable shell script.
		File guide = new File(Files.createTempDirectory("install dir").toFile(), "qsg"+File.separator+"CmsQsg.EXE");
		guide.getParentFile().mkdirs();
		Files.write(guide.toPath(), "#!/bin/sh\n".getBytes());
		guide.setExecutable(true);
		// The finally puts user.dir back, because Settings.getDirectory and later tests read it.
		System.setProperty("user.dir", guide.getParentFile().getParent());
		try {
			boolean[] closedByGo = new boolean[1];
			DialogAnswer.start(dialog -> {
				Component go = DialogAnswer.find(dialog, c -> c instanceof JLabel && ((JLabel) c).getIcon() != null);
				go.dispatchEvent(new MouseEvent(go, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
				// Read right after the click and before DialogAnswer's own dispose, so true means
				// the Go click itself closed the dialog.
				closedByGo[0] = !dialog.isDisplayable();
			});
			new WelcomeDialog(null, messages).setVisible(true);
			assertTrue(closedByGo[0]);
		} finally {
			System.setProperty("user.dir", userDir);
		}
	}
	
	private String storedShowWizard(Connection con) throws Exception {
		Settings settings = new Settings();
		settings.setKey("SHOW_WIZARD");
		settings.load(con);
		return settings.get();
	}
}
