/*
 * A checked exception, so every caller of Database.connect and of Settings' load and store must
 * catch or declare it.
 */
package com.garsazo.webcam.net;

/**
 * Raised when the settings database cannot be opened, read or written.
 */
public class DatabaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public DatabaseException(String message, Throwable cause) {
		// cause can be null, as it is when a setting has no stored row.
		super(message, cause);
	}
}
