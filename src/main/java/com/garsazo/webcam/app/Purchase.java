/*
 * Asks Windows' URL handler to open the purchase page in the browser; if the command cannot start,
 * the stack trace is printed and nothing else happens.
 */
package com.garsazo.webcam.app;

import java.io.IOException;

/**
 * Opens the purchase page in the browser through Windows' URL handler.
 */
public class Purchase {

	public static final String PURCHASE_URL = "https://www.garsazo.com/webcam/purchase";
	
	public static void openPurchase() {
		try {
			// exec splits this one string on whitespace, so the URL must hold no spaces.
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+PURCHASE_URL);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
