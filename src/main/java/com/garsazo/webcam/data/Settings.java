/*
 * Keeps text settings as key/value rows of the SETTINGS table, through a connection the caller
 * passes in. An instance holds one key and its value, and load and store move that value from and
 * to the table. The static trialUpdate keeps the trial counter under the key TRIAL. Every write is
 * an upsert; store commits, while trialUpdate leaves the commit to its caller.
 */
package com.garsazo.webcam.data;

import com.garsazo.webcam.app.TrialManager;
import com.garsazo.webcam.net.DatabaseException;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One setting of the settings table: a key and its text value.
 */
public class Settings {

	private static final String TRIAL_KEY = "TRIAL";
	
	private String key;
	/**
	 * Replaced only by save or by a load that found a row, so get returns null only if null was
	 * saved.
	 */
	private String value = "";
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public void save(String value) {
		this.value = value;
	}
	
	public String get() {
		return value;
	}
	
	/**
	 * A key with no stored row is an error too, and the value in memory is left as it was.
	 */
	public void load(Connection con) throws DatabaseException {
		String stored;
		try {
			stored = read(con, key);
		} catch (SQLException e) {
			throw new DatabaseException("Cannot read setting "+key, e);
		}
		if (stored == null)
			throw new DatabaseException("No setting stored for "+key, null);
		value = stored;
	}
	
	public void store(Connection con) throws DatabaseException {
		try {
			write(con, key, value);
			con.commit();
		} catch (SQLException e) {
			throw new DatabaseException("Cannot store setting "+key, e);
		}
	}
	
	public static String getDirectory(String name) {
		// user.dir is read on every call, so changing that property moves the data folder; for
		// example, /opt/cam with the name data gives /opt/cam/data.
		return System.getProperty("user.dir")+File.separator+name;
	}
	
	/**
	 * Returns the number of trials used before this call and adds trial to it, or -1 without
	 * using any once TrialManager.TRIAL_LIMIT have been used. The caller commits.
	 */
	public static int trialUpdate(Connection con, int trial) throws SQLException {
		String stored = read(con, TRIAL_KEY);
		// A missing row counts as zero used, and text that is not a number throws
		// NumberFormatException; for example, a stored "3" with trial 1 writes "4" and returns 3.
		int used = (stored == null) ? 0 : Integer.parseInt(stored);
		if (used >= TrialManager.TRIAL_LIMIT)
			return -1;
		write(con, TRIAL_KEY, Integer.toString(used+trial));
		return used;
	}
	
	private static String read(Connection con, String key) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT SETTING_VALUE FROM SETTINGS WHERE SETTING_KEY=?");
		ps.setString(1, key);
		ResultSet rs = ps.executeQuery();
		// The key is the primary key, so at most one row comes back; closing the statement also
		// closes this result set.
		String stored = rs.next() ? rs.getString(1) : null;
		ps.close();
		return stored;
	}
	
	private static void write(Connection con, String key, String value) throws SQLException {
		// H2's MERGE ... KEY updates the row with this key if it exists and inserts one otherwise.
		PreparedStatement ps = con.prepareStatement("MERGE INTO SETTINGS (SETTING_KEY, SETTING_VALUE) KEY (SETTING_KEY) VALUES (?, ?)");
		ps.setString(1, key);
		ps.setString(2, value);
		ps.executeUpdate();
		ps.close();
	}
}
