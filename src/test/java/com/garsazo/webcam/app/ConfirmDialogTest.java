/*
 * Checks what ConfirmDialog.show returns for each way of answering it. A DialogAnswer thread is
 * started before each modal show, so it can press a localized button or close the window once the
 * dialog appears.
 */
package com.garsazo.webcam.app;

import static org.junit.Assert.assertEquals;

import com.garsazo.webcam.net.Localizer;

import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import org.junit.Test;

public class ConfirmDialogTest {

	@Test
	public void showReturnsTheButtonPressedWithLocalizedLabelsAndNotYesOnClose() {
		Localizer messages = new Localizer("EN");
		DialogAnswer.start(dialog -> DialogAnswer.press(dialog, messages.getText("button.yes")));
		// The yes button gives 0 and the no button gives 1.
		assertEquals(0, new ConfirmDialog(null, messages, "Continue?", "Confirm").show());
		DialogAnswer.start(dialog -> DialogAnswer.press(dialog, messages.getText("button.no")));
		assertEquals(1, new ConfirmDialog(null, messages, "Continue?", "Confirm").show());
		DialogAnswer.start(dialog -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		// Closing the window gives JOptionPane.CLOSED_OPTION rather than the yes value 0.
		assertEquals(JOptionPane.CLOSED_OPTION, new ConfirmDialog(null, messages, "Continue?", "Confirm").show());
	}
}
