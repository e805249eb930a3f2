/*
 * Each call opens a new H2 connection to data/settings under the user.dir folder and makes sure
 * the SETTINGS table exists. The caller must close the connection and commit its own writes.
 */
package com.garsazo.webcam.net;

import com.garsazo.webcam.data.Settings;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Opens the embedded settings database in data/ inside the install folder.
 */
public class Database {

	/**
	 * The settings table is created when absent. Auto-commit is off, so callers commit their own
	 * changes.
	 */
	public static Connection connect() throws DatabaseException {
		try {
			Connection con = DriverManager.getConnection("jdbc:h2:"+Settings.getDirectory("data")+File.separator+"settings");
			Statement st = con.createStatement();
			// Keys hold up to 64 characters and values up to 255; IF NOT EXISTS lets this
			// statement run on every connect without an error.
			st.execute("CREATE TABLE IF NOT EXISTS SETTINGS (SETTING_KEY VARCHAR(64) PRIMARY KEY, SETTING_VALUE VARCHAR(255))");
			st.close();
			con.setAutoCommit(false);
			return con;
		} catch (SQLException e) {
			throw new DatabaseException("Cannot open the settings database", e);
		}
	}
}
