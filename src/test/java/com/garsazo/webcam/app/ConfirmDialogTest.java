package com.garsazo.webcam.app;

import static org.junit.Assert.assertEquals;

import com.garsazo.webcam.net.Localizer;

import org.junit.Test;

public class ConfirmDialogTest {

	@Test
	public void showReturnsTheButtonPressedWithLocalizedLabels() {
		Localizer messages = new Localizer("EN");
		DialogAnswer.start(dialog -> DialogAnswer.press(dialog, messages.getText("button.yes")));
		assertEquals(0, new ConfirmDialog(null, messages, "Continue?", "Confirm").show());
		DialogAnswer.start(dialog -> DialogAnswer.press(dialog, messages.getText("button.no")));
		assertEquals(1, new ConfirmDialog(null, messages, "Continue?", "Confirm").show());
	}
}
