/*
 * Looks up one key of a properties file and reads the whole file again on every call, with nothing
 * cached between calls.
 */
package com.garsazo.webcam.net;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads the program's settings from app.properties in the install folder.
 */
public class AppSettings {

	public static final String FILE_NAME = "app.properties";
	
	/**
	 * A missing file throws IOException; a missing key returns null.
	 */
	public static String getValue(String key) throws IOException {
		Properties properties = new Properties();
		// The name is relative, so it resolves against the process's working directory.
		FileInputStream in = new FileInputStream(FILE_NAME);
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		return properties.getProperty(key);
	}
}
