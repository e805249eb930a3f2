/*
 * Loads a license ID and owner from AppSettings, uppercases them, and checks each against one
 * fixed key pattern, storing the result as token strings in separate valid and invalid fields. The
 * getters only reflect a check after load() has run. Each check sets just one of its two fields,
 * so the other keeps its earlier value, empty at first.
 */
package com.garsazo.webcam.net;

public class LicenseChecker {
	public static final String VALID_TOKEN = "CHING_PK";
	public static final String INVALID_TOKEN = "YAT_GOR_HO_YAN";
	
	private String licenseId;
	private String owner;
	private String licenseValid = "";
	private String ownerValid = "";
	private String licenseInvalid = "";
	private String ownerInvalid = "";
	
	public void load() {
		try {
			// Both values are uppercased before the check, so lowercase input passes; any
			// exception, including a null value, leaves both empty, which fails.
			licenseId = AppSettings.getValue("LICENSE_ID").toUpperCase();
			owner     = AppSettings.getValue("OWNER").toUpperCase();
		} catch (Exception e) {
			licenseId = "";
			owner = "";
		}
		validateLicense();
		validateOwner();
	}
	
	private void validateLicense() {
		if(isValidKey(licenseId)) {
			licenseValid = VALID_TOKEN;
		} else {
			licenseInvalid = INVALID_TOKEN;
		}
	}
	
	private void validateOwner() {
		if(isValidKey(owner)) {
			ownerValid = VALID_TOKEN;
		} else {
			ownerInvalid = INVALID_TOKEN;
		}
	}
	
	/* VALIDATING LOGIC:
	 * a key is valid when it contains BM and EAM, starts with TEA,
	 * ends with M and is 7 characters long
	 */
	private boolean isValidKey(String key) {
		// For example, "TEAMABM" passes: it starts with TEA, ends with M, has EAM at index 1 and
		// BM at index 5, and is 7 long; the key must not be null.
		boolean valid = false;
		// 1.check if contains BM and EAM
		if(key.indexOf("BM")>=0&&key.indexOf("EAM")>=0) {
			// 2.starts with TEA and ends with M
			if(key.startsWith("TEA")&&key.endsWith("M")) {
				// 3.length==7
				if(key.length()==7) {
					valid = true;
				}
			}
		}
		return valid;
	}
	
	public String getOwnerInvalid() {
		return ownerInvalid;
	}

	public void setOwnerInvalid(String ownerInvalid) {
		this.ownerInvalid = ownerInvalid;
	}

	public String getLicenseInvalid() {
		return licenseInvalid;
	}

	public void setLicenseInvalid(String licenseInvalid) {
		this.licenseInvalid = licenseInvalid;
	}

	public String getOwnerValid() {
		return ownerValid;
	}

	public void setOwnerValid(String ownerValid) {
		this.ownerValid = ownerValid;
	}

	public String getLicenseValid() {
		return licenseValid;
	}

	public void setLicenseValid(String licenseValid) {
		this.licenseValid = licenseValid;
	}
	
	public String getLicenseId() {
		return licenseId;
	}

	public void setLicenseId(String licenseId) {
		this.licenseId = licenseId;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

}
