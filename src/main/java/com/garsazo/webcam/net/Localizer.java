/*
 * Wraps the resource bundle named messages for one language code; getText throws
 * MissingResourceException when a key is absent.
 */
package com.garsazo.webcam.net;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The program's texts in one language, from the messages bundle.
 */
public class Localizer {

	private String language;
	private ResourceBundle bundle;
	
	public Localizer(String language) {
		this.language = language;
		this.bundle = ResourceBundle.getBundle("messages", new Locale(language));
	}
	
	public String getText(String key) {
		return bundle.getString(key);
	}
	
	public String getFontFamily() {
		// Always the same family, whatever the language.
		return "SansSerif";
	}
	
	public String getLanguage() {
		return language;
	}
}
