/*
 * Polls every 50 ms for a showing JDialog. It then runs the test's action, followed by dispose, on
 * the Swing event thread through invokeAndWait, so both calls happen where Swing expects them. The
 * static find and press let actions locate and click components.
 */
package com.garsazo.webcam.app;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Answers the next modal dialog from another thread, as a person would, then disposes it, so no
 * test waits on a person.
 */
class DialogAnswer extends Thread {

	private final Consumer<JDialog> action;
	private JDialog dialog;
	
	private DialogAnswer(Consumer<JDialog> action) {
		this.action = action;
		// Being a daemon, a thread still polling for a dialog that never appears does not keep the
		// JVM alive.
		setDaemon(true);
	}
	
	static DialogAnswer start(Consumer<JDialog> action) {
		DialogAnswer answer = new DialogAnswer(action);
		answer.start();
		return answer;
	}
	
	public void run() {
		// Any exception, an interrupt during the sleep included, ends the thread without a report.
		try {
			while (dialog == null) {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing())
						dialog = (JDialog) window;
				}
				Thread.sleep(50);
			}
			SwingUtilities.invokeAndWait(() -> {
				try {
					action.accept(dialog);
				} finally {
					// Disposing in finally ends the modal show even when the action throws.
					dialog.dispose();
				}
			});
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Searches depth first, testing each child before its own children; the parent itself is never
	 * tested, and the result is null when nothing matches.
	 */
	static Component find(Container parent, Predicate<Component> test) {
		for (Component child : parent.getComponents()) {
			if (test.test(child))
				return child;
			if (child instanceof Container) {
				Component found = find((Container) child, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}
	
	/**
	 * Clicks the first button, in find's order, whose text equals text; doClick fires its action
	 * listeners as a real click would.
	 */
	static void press(Container parent, String text) {
		((AbstractButton) find(parent, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))).doClick();
	}
}
