/*
 * Checks that LicenseChecker reports both the licence and the owner as invalid when app.properties
 * is missing and when its keys are malformed.
 */
package com.garsazo.webcam.net;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class LicenseCheckerTest {

	@Test
	public void missingOrBrokenKeysAreInvalid() throws Exception {
		File file = new File(AppSettings.FILE_NAME);
		// Removing the file makes the first check run with no app.properties in the working
		// directory.
		file.delete();
		assertInvalid();
		// Wrong start and wrong length, then no BM and no EAM.
		String[][] keys = {{"XEAMBMM", "TEAMBMXM"}, {"TEAMXXM", "TEABMXM"}};
		try {
			for (String[] pair : keys) {
				FileWriter writer = new FileWriter(file);
				writer.write("LICENSE_ID="+pair[0]+"\nOWNER="+pair[1]+"\n");
				writer.close();
				assertInvalid();
			}
		} finally {
			// The file is deleted afterwards as well, so later reads find no file.
			file.delete();
		}
	}
	
	private void assertInvalid() {
		LicenseChecker checker = new LicenseChecker();
		checker.load();
		// Both getter pairs are checked, so a result with only one of the two marked invalid
		// fails.
		assertEquals(LicenseChecker.INVALID_TOKEN, checker.getLicenseInvalid());
		assertEquals(LicenseChecker.INVALID_TOKEN, checker.getOwnerInvalid());
		assertEquals("", checker.getLicenseValid());
		assertEquals("", checker.getOwnerValid());
	}
}
